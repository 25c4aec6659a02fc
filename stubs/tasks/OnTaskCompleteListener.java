// Stand-in for Play services' OnCompleteListener (invented name tasks.OnTaskCompleteListener).
package tasks;

public interface OnTaskCompleteListener {
    void onComplete(TaskImpl task);
}
