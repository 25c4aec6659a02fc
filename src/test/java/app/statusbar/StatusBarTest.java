/*
 * Checks the StatusBar style and colour calls: each answers success, then the host shows the bar's
 * colour and its light-bars flag. An invalid or missing hexString logs a message instead, and no
 * new colour is shown.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

    private static String post(String action, String callbackId, String options) {
        return PageCalls.message("StatusBar", action, callbackId, options);
    }

    @Test
    public void styleSetsColourAndLightBarsAndABadColourChangesNothing() {
        Host host = Host.start(null);
        // lightContent gives a black bar with light bars off, and styleDefault gives a white one
        // with them on.
        assertEquals(Arrays.asList("js: bridge.callback(\"S1\", 1, null, false)", "status bar: #FF000000, light bars false"),
                host.run(post("setStyle", "S1", "{\"style\":\"lightContent\"}")));
        assertEquals(Arrays.asList("js: bridge.callback(\"S2\", 1, null, false)", "status bar: #FFFFFFFF, light bars true"),
                host.run(post("setStyle", "S2", "{\"style\":\"styleDefault\"}")));
        // #336699 gets full alpha, and the light-bars flag stays as styleDefault left it.
        assertEquals(Arrays.asList("js: bridge.callback(\"S3\", 1, null, false)", "status bar: #FF336699, light bars true"),
                host.run(post("setBackgroundColor", "S3", "{\"hexString\":\"#336699\"}")));
        assertEquals(Arrays.asList("js: bridge.callback(\"S4\", 1, null, false)",
                "log: STATUS BAR CAPABILITY: Invalid hexString argument, use f.i. '#777777'"),
                host.run(post("setBackgroundColor", "S4", "{\"hexString\":\"blue-ish\"}")));
        // Without any hexString, the call logs the same message and still answers success.
        assertEquals(Arrays.asList("js: bridge.callback(\"S5\", 1, null, false)",
                "log: STATUS BAR CAPABILITY: Invalid hexString argument, use f.i. '#777777'"),
                host.run(post("setBackgroundColor", "S5", "{}")));
    }
}
