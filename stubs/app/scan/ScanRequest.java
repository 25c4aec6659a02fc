// Stand-in for zxing-android-embedded's BarcodeResult (invented name app.scan.ScanRequest): the
// decoded result and the camera frame it was decoded from.
package app.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.RawImageData;

import java.util.Map;

public final class ScanRequest {
    public final Decoded result;
    public final Frame frame;

    public ScanRequest(Result result, Frame frame) {
        this.result = new Decoded(result);
        this.frame = frame;
    }

    /** The zxing Result, under the member names the app reads; hands on to it. */
    public static final class Decoded {
        public final Result zxingResult;

        public Decoded(Result zxingResult) {
            this.zxingResult = zxingResult;
        }

        public String getText() {
            return zxingResult.getText();
        }

        public BarcodeFormat getFormat() {
            return zxingResult.getBarcodeFormat();
        }

        public byte[] getRawBytes() {
            return zxingResult.getRawBytes();
        }

        /** Null when the decoder gave no metadata. */
        public Map<ResultMetadataType, Object> getMetadata() {
            return zxingResult.getResultMetadata();
        }
    }

    /** A camera preview frame (zxing-android-embedded's SourceData). */
    public static final class Frame {
        /** The YUV data with its width and height. */
        public final RawImageData luminance;
        /** The android.graphics.ImageFormat of the data. */
        public final int format;
        /** Degrees the frame must turn to be upright. */
        public final int rotation;

        public Frame(RawImageData luminance, int format, int rotation) {
            this.luminance = luminance;
            this.format = format;
            this.rotation = rotation;
        }
    }
}
