// Stand-in for kotlinx.coroutines' JobSupport (a Job's implementation; invokeOnCompletion is the
// member used) under the invented name jobs.TaskSupport.
package jobs;

public interface TaskSupport extends Task {
}
