// Stand-in for zxing-android-embedded's ScanOptions (invented name app.scan.ScanConfig): the capture
// activity, the wanted barcode formats and extra intent values; toScanOptions hands them on to the
// served ScanOptions, which builds the scan intent.
package app.scan;

import com.journeyapps.barcodescanner.ScanOptions;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ScanConfig {
    public Class<?> captureActivity;
    public Collection<String> formats;
    public final Map<String, Object> extras = new LinkedHashMap<>();

    /** Adds an extra for the scan intent (ScanOptions.addExtra(key, value)). */
    public ScanConfig put(Object value, String key) {
        extras.put(key, value);
        return this;
    }

    public ScanOptions toScanOptions() {
        ScanOptions options = new ScanOptions();
        if (captureActivity != null) {
            options.setCaptureActivity(captureActivity);
        }
        if (formats != null) {
            options.setDesiredBarcodeFormats(formats);
        }
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            options.addExtra(extra.getKey(), extra.getValue());
        }
        return options;
    }
}
