// Stand-in for kotlinx.coroutines' CompletableJob under the invented name jobs.CompletableTask.
package jobs;

public interface CompletableTask extends Task, kotlinx.coroutines.CompletableJob {
}
