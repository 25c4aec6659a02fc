package dialogs;

import android.app.Activity;

/**
 * The target of the dialog listeners' closing kinds: answering such a dialog finishes this
 * activity.
 */
public final class ExitHandler {
    public final Activity activity;

    public ExitHandler(Activity activity) {
        this.activity = activity;
    }
}
