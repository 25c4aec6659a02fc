// Stand-in for zxing-android-embedded's ScanIntentResult (invented name scanning.ScanResult): the
// scanned contents as text (null when the scan was cancelled) and the barcode format's name.
package scanning;

import com.journeyapps.barcodescanner.ScanIntentResult;

public final class ScanResult {
    public final String text;
    public final String format;

    public ScanResult(ScanIntentResult result) {
        this.text = result.getContents();
        this.format = result.getFormatName();
    }
}
