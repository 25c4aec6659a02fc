/*
 * Runs camera picture and video captures through a started Host, answering the permission prompt
 * and the camera activity with simulated results, and checks the callback each capture sends to
 * the page. Status 9 callbacks carry errors, while status 1 carries the file URL or the list of
 * clips. Each picture is checked for where it lands and, when a target size is given, for the
 * width of the saved image.
 */
package app.media.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.net.Uri;

import host.Host;
import host.PageCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCaptureTest {

    /**
     * Builds a takePicture call with a square target of SIZE; with 0, the P3 case answers the
     * unchanged file.
     */
    private static String picture(String id, int size) {
        return "{\"className\":\"MediaCapture\",\"methodName\":\"takePicture\",\"callbackId\":\"" + id + "\",\"options\":"
                + "{\"destinationType\":1,\"sourceType\":1,\"quality\":50,\"targetWidth\":" + size + ",\"targetHeight\":" + size
                + ",\"encodingType\":0,\"mediaType\":0,\"allowEdit\":false,\"correctOrientation\":false,\"saveToPhotoAlbum\":false}}";
    }

    /** The first line starting with UNTIL that LINE, or the work in the background after it, shows. */
    private static String answer(Host host, String line, String until) {
        // Unescapes JSON slashes so the file URL can be matched; get throws when no such line
        // shows.
        return PageCalls.runUntil(host, line, until).stream().filter(s -> s.startsWith(until)).findFirst().get().replace("\\/", "/");
    }

    @Test
    public void cameraPicturesVideosAndErrorsComeBackToThePage() {
        Host host = Host.start(null);
        // A call with only sourceType fails at once with an argument error, before any permission
        // prompt.
        assertEquals("js: bridge.callback(\"M1\", 9, \"Illegal Argument Exception\", false)", host.run(
                "{\"className\":\"MediaCapture\",\"methodName\":\"takePicture\",\"callbackId\":\"M1\",\"options\":{\"sourceType\":1}}").get(0));

        host.run(picture("P1", 0));
        assertEquals("js: bridge.callback(\"P1\", 9, \"Permission denied\", false)", host.run("deny").get(0));
        host.run(picture("P2", 0));
        assertTrue(host.run("grant").get(0).contains("action=android.media.action.IMAGE_CAPTURE"));
        assertEquals("js: bridge.callback(\"P2\", 9, \"Camera cancelled.\", false)", host.run("result canceled").get(0));

        // The camera writes the picture into the file it was handed; unchanged, that file is the answer.
        host.run(picture("P3", 0));
        assertTrue(answer(host, "result ok examples/photo.jpg", "js: ").matches("js: bridge.callback\\(\"P3\", 1, \"file:.*/captures/IMG_\\d+\\.jpg\", false\\)"));
        host.run(picture("P4", 100));
        // The resized answer carries a query number after the file URL, and the pattern keeps only
        // the URL.
        String resized = answer(host, "result ok examples/photo.jpg", "js: ").replaceAll(".*\"(file:.*)\\?\\d+\".*", "$1");
        assertEquals(100, BitmapFactory.decodeFile(Uri.parse(resized).getPath()).getWidth());

        // Two 5-second clips with a 2-second limit: each one measured, and each sent to the trim.
        host.run("{\"className\":\"MediaCapture\",\"methodName\":\"captureVideo\",\"callbackId\":\"V1\",\"options\":{\"limit\":2,\"duration\":2}}");
        answer(host, "result ok examples/clip5s.mp4", "activity: ");
        String clips = answer(host, "result ok examples/clip5s.mp4", "js: ");
        assertTrue(clips, clips.startsWith("js: bridge.callback(\"V1\", 1, [{\"name\":\"VID_"));
        // Splitting and subtracting one counts the clips that report 5 seconds, untrimmed, with
        // TRIM_FAILED; the -1 limit keeps trailing empty pieces, so a match at the very end still
        // counts.
        assertEquals(2, clips.split("\"duration\":5,\"trimmed\":false,\"trimError\":\"TRIM_FAILED\"", -1).length - 1);

        // The camera answers ok but recorded nothing: one error, and no further capture.
        host.run("{\"className\":\"MediaCapture\",\"methodName\":\"captureVideo\",\"callbackId\":\"V2\",\"options\":{}}");
        assertEquals(Arrays.asList("js: bridge.callback(\"V2\", 9, {\"code\":3,\"message\":\"Error: data is null\"}, false)"),
                PageCalls.runUntil(host, "result ok", "js: "));
    }
}
