/*
 * Handles a click in the code-scanner capture activity by flipping the activity's cameraId between
 * 0 and 1 and restarting the barcode view on the other camera. The activity's cameraId field is
 * shared state: this listener both reads and writes it, and the new value is written into the
 * view's camera settings before the view resumes. One second later it posts a TaskRunnable built
 * from the activity, the value 16 and the button to the main thread.
 */
package app.scanner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import app.bridge.TaskRunnable;

import capabilities.codeScanner.CustomCaptureActivity;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kotlin.jvm.internal.Intrinsics;

public final class FlashToggleListener implements View.OnClickListener {
    public final Button flashButton;
    public final CustomCaptureActivity activity;

    public FlashToggleListener(CustomCaptureActivity activity, Button button) {
        this.activity = activity;
        this.flashButton = button;
    }

    @Override
    public final void onClick(View view) {
        CustomCaptureActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Switch between camera 0 and 1 and restart the preview with the new camera.
        activity.cameraId = activity.cameraId == 0 ? 1 : 0;
        DecoratedBarcodeView decoratedBarcodeView = activity.barcodeScannerView;
        // barcodeScannerView is a late-initialized property, so if the activity has not set it yet
        // the click throws here, after cameraId has already been flipped.
        if (decoratedBarcodeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("barcodeScannerView");
            throw null;
        }
        // Pausing stops the preview from the current camera before the requested camera id
        // changes.
        decoratedBarcodeView.pause();
        DecoratedBarcodeView decoratedBarcodeView2 = activity.barcodeScannerView;
        if (decoratedBarcodeView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("barcodeScannerView");
            throw null;
        }
        // Keep this settings write between pause and resume, so the resume runs with the new
        // camera id.
        decoratedBarcodeView2.getBarcodeView().getCameraSettings().setRequestedCameraId(activity.cameraId);
        DecoratedBarcodeView decoratedBarcodeView3 = activity.barcodeScannerView;
        if (decoratedBarcodeView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("barcodeScannerView");
            throw null;
        }
        decoratedBarcodeView3.resume();
        // Posting through the main looper runs the TaskRunnable on the UI thread, 1000 ms after
        // resume returns.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity, 16, this.flashButton), 1000);
    }
}
