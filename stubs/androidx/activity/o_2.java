// Stand-in for androidx.activity's platform back callback (generated name androidx.activity.o_2):
// an OnBackInvokedCallback that runs the back action it was made with.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class o_2 implements OnBackInvokedCallback {
    public final Runnable onBack;

    public o_2(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        onBack.run();
    }
}
