/*
 * Static helpers for the platform back and intent APIs. They cast an object to a back callback,
 * register a back callback on a dispatcher at overlay priority, and read a typed Bitmap or
 * ComponentName extra from an intent using the class-typed getParcelableExtra.
 */
package app.media.capture;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.o_2;

public abstract class BackCallbackCompat {
    /**
     * The cast throws ClassCastException when the object is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object getBitmapExtra(Intent intent) {
        return intent.getParcelableExtra("data", Bitmap.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, o_2 callback) {
        // The dispatcher runs higher-priority callbacks first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getChosenComponent(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }
}
