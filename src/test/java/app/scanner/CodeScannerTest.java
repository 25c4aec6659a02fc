/*
 * Checks the scan call: the camera permission is asked for first, a grant starts the capture
 * activity with the configured options as extras, and the activity's result is answered as text,
 * format and a cancelled flag.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeScannerTest {

    /**
     * The configs ask for the front camera, QR codes, a prompt and no beep; the extras checked
     * below show how each is passed on.
     */
    private static final String SCAN = "{\"className\":\"CodeScanner\",\"methodName\":\"scan\",\"callbackId\":\"%s\",\"options\":{\"configs\":"
            + "{\"preferFrontCamera\":true,\"formats\":\"QR_CODE\",\"prompt\":\"Hold\",\"disableSuccessBeep\":true}}}";

    @Test
    public void scanAsksForTheCameraAndAnswersTheCodeOrTheCancel() {
        Host host = Host.start(null);
        host.run(String.format(SCAN, "S1"));
        // A denied permission answers status 3 with 'Illegal access'.
        assertEquals("js: bridge.callback(\"S1\", 3, \"Illegal access\", false)", host.run("deny").get(0));

        host.run(String.format(SCAN, "S2"));
        String started = host.run("grant").get(0);
        for (String extra : new String[] {"component=com.mellezo.app/capabilities.codeScanner.CustomCaptureActivity",
                "i.SCAN_CAMERA_ID=1", "S.SCAN_FORMATS=QR_CODE", "S.promptText=Hold", "B.beepEnabled=false"}) {
            assertTrue(started, started.contains(extra));
        }
        assertEquals("js: bridge.callback(\"S2\", 1, {\"text\":\"abc\",\"format\":\"QR_CODE\",\"cancelled\":false}, false)",
                host.run("result ok SCAN_RESULT=abc SCAN_RESULT_FORMAT=QR_CODE").get(0));

        host.run(String.format(SCAN, "S3"));
        // A cancel still answers status 1, with empty text and format and cancelled true.
        assertEquals("js: bridge.callback(\"S3\", 1, {\"text\":\"\",\"format\":\"\",\"cancelled\":true}, false)",
                host.run("result canceled").get(0));
    }
}
