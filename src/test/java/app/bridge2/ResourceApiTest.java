/*
 * Checks how ResourceApi derives MIME types from a path's extension, from a file or asset URI, and
 * from the header of a data URI, and that it refuses a URI with no scheme.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceApiTest {

    @Test
    public void mimeTypeRulesForPathsAndDataUris() {
        // The extension is upper case here and still maps, so the lookup must not depend on case.
        assertEquals("audio/3gpp", ResourceApi.getMimeTypeFromPath("/sdcard/voice.3GA"));
        assertEquals("text/javascript", ResourceApi.getMimeTypeFromPath("www/app.js"));
        assertEquals("text/javascript", ResourceApi.getMimeType(Uri.parse("file:///android_asset/www/a.js")));
        assertEquals("text/plain", ResourceApi.getMimeType(Uri.parse("data:text/plain;base64,QUJD")));
        // A data URI with no comma has no end to its header, so no type is found.
        assertNull(ResourceApi.getMimeType(Uri.parse("data:nocomma")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void relativeUriIsRefused() {
        ResourceApi.getMimeType(Uri.parse("www/a.js"));
    }
}
