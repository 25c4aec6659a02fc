package app.media.capture;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.o_2;

/**
 * Thin wrappers over the typed platform calls for back callbacks and parcelable extras.
 */
public abstract class BackCallbackCompat {
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getBitmapExtra(Intent intent) {
        Object parcelableExtra;
        parcelableExtra = intent.getParcelableExtra("data", Bitmap.class);
        return parcelableExtra;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, o_2 callback) {
        // 1000000 is the priority the callback is registered with; the dispatcher runs
        // higher-priority callbacks first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getChosenComponent(Intent intent) {
        Object parcelableExtra;
        parcelableExtra = intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
        return parcelableExtra;
    }
}
