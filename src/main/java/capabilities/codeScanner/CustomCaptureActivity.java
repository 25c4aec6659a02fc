package capabilities.codeScanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.scanner.FlashToggleListener;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The code scanner's capture screen: zxing's capture activity around a DecoratedBarcodeView, with
 * an optional button that flips between the back (0) and front (1) camera and an optional torch
 * button, shown only while a camera with a flash is in use.
 *
 * ScanPlugin's extras: "cameraId" the camera to start with, "beepEnabled", "promptText",
 * "showFlipCameraButton" and "showTorchButton".
 */
public class CustomCaptureActivity extends CaptureActivity {
    public int cameraId;
    public boolean hasFlash;
    public boolean torchOn;
    public DecoratedBarcodeView barcodeScannerView;
    public Button flipButton;
    public Button torchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without the extra the scan starts on the back camera (0).
        cameraId = intent.getIntExtra("cameraId", 0);
        // The plugin's own extras are handed on under the names zxing's capture manager reads.
        intent.putExtra(Intents.Scan.BEEP_ENABLED, intent.getBooleanExtra("beepEnabled", true));
        String prompt = intent.getStringExtra("promptText");
        if (prompt != null) {
            intent.putExtra(Intents.Scan.PROMPT_MESSAGE, prompt);
        }
        // A zxing camera id already in the intent takes precedence over cameraId.
        if (!intent.hasExtra(Intents.Scan.CAMERA_ID)) {
            intent.putExtra(Intents.Scan.CAMERA_ID, cameraId);
        }
        // super.onCreate builds the capture from the intent, so the extras must be in place before
        // it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DecoratedBarcodeView initializeContent() {
        Intent intent = getIntent();
        // The feature is device-wide; it does not say which camera has the flash.
        hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        FrameLayout root = new FrameLayout(this);
        barcodeScannerView = new DecoratedBarcodeView(this);
        root.addView(barcodeScannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams buttonsParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Added after the scanner view, so the buttons are drawn over it at the bottom centre.
        root.addView(buttons, buttonsParams);

        torchButton = new Button(this);
        torchButton.setText("Torch on");
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // torchOn is changed only by the torch listener, so the label always follows the
                // real torch state.
                if (torchOn) {
                    barcodeScannerView.setTorchOff();
                } else {
                    barcodeScannerView.setTorchOn();
                }
            }
        });
        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                torchOn = true;
                torchButton.setText("Torch off");
            }

            @Override
            public void onTorchOff() {
                torchOn = false;
                torchButton.setText("Torch on");
            }
        });
        // The torch only works on a camera with a flash, which here is the back camera.
        torchButton.setVisibility(hasFlash && cameraId == 0 ? View.VISIBLE : View.GONE);
        if (intent.getBooleanExtra("showTorchButton", false)) {
            buttons.addView(torchButton);
        }

        if (intent.getBooleanExtra("showFlipCameraButton", false)) {
            flipButton = new Button(this);
            flipButton.setText("Flip camera");
            flipButton.setOnClickListener(new FlashToggleListener(this, torchButton));
            buttons.addView(flipButton);
        }

        // The capture manager drives the view this method returns.
        setContentView(root);
        return barcodeScannerView;
    }
}
