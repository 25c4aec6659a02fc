// Stand-in for a unit of work that computes a value (invented name app.task.ResultTask).
package app.task;

public interface ResultTask<T> {
    T compute() throws Exception;
}
