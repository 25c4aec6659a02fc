// Stand-in for Play services' latch listener (invented name tasks.CountDownListener): counts the
// latch down when the task completes.
package tasks;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener implements OnTaskCompleteListener {
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(TaskImpl task) {
        latch.countDown();
    }
}
