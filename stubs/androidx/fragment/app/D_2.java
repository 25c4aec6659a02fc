// Stand-in for the activity result contracts under the generated name androidx.fragment.app.D_2:
// kind 2 is androidx.activity's StartActivityForResult (an intent in, an ActivityResult out), kind 4
// zxing-android-embedded's ScanContract (an app.scan.ScanConfig in, a scanning.ScanResult out). The
// served contracts do the work.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import app.scan.ScanConfig;

import com.journeyapps.barcodescanner.ScanContract;

import scanning.ScanResult;

public final class D_2 extends ActivityResultContract<Object, Object> {
    public final int kind;

    public D_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 4) {
            return new ScanContract().createIntent(context, ((ScanConfig) input).toScanOptions());
        }
        return new ActivityResultContracts.StartActivityForResult().createIntent(context, (Intent) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 4) {
            return new ScanResult(new ScanContract().parseResult(resultCode, intent));
        }
        return new ActivityResultContracts.StartActivityForResult().parseResult(resultCode, intent);
    }
}
