// Stand-in for kotlinx.coroutines' Job under the invented name jobs.Task.
package jobs;

public interface Task extends kotlinx.coroutines.Job {
}
