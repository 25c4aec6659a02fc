/*
 * Converts an activity result into the Uri array that a WebView file chooser callback expects, and
 * hands it to the stored ValueCallback. Each call to onActivityResult delivers exactly one value,
 * which is null when nothing usable was picked.
 */
package app.bridge2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FileChooserCapability extends Capability {

    public final ValueCallback callback;

    public FileChooserCapability(ValueCallback valueCallback) {
        super(0);
        this.callback = valueCallback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] dataUris = null;

        // Any result code other than RESULT_OK sends null to the callback.
        if (resultCode == Activity.RESULT_OK) {
            List urisList = new ArrayList();

            // A single picked file arrives through getData and takes priority; several picked
            // files arrive as ClipData, which is read only when getData is null.
            if (data != null && data.getData() != null) {
                urisList.add(data.getData());
            } else if (data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                Intrinsics.checkNotNull(clipData);
                int count = clipData.getItemCount();

                for (int i = 0; i < count; ++i) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        urisList.add(uri);
                    }
                }
            }

            // An OK result with no URIs gives null rather than an empty array; for example,
            // ClipData with two items that both have null URIs yields null.
            dataUris = !urisList.isEmpty() ? (Uri[]) urisList.toArray(new Uri[0]) : null;
        }

        this.callback.onReceiveValue(dataUris);
    }

}
