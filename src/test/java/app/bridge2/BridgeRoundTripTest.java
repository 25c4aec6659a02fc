/*
 * Checks that a well-formed page message reaches the Keyboard plugin and comes back as a
 * bridge.callback script. Malformed messages yield only a log line.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Host;
import host.PageCalls;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeRoundTripTest {

    @Test
    public void pageMessageReachesPluginAndBadMessagesAreLoggedAndDropped() {
        Host host = Host.start(null);
        List<String> result = PageCalls.runUntil(host, "{\"className\":\"Keyboard\",\"methodName\":\"show\",\"callbackId\":\"Keyboard7\",\"options\":{}}",
                "js: bridge.callback(\"Keyboard7\"");
        // show with no focused view answers status 9 with "No current focus".
        assertEquals(Arrays.asList("js: bridge.callback(\"Keyboard7\", 9, \"No current focus\", false)"), result);

        List<String> unknown = host.run("{\"className\":\"Nope\",\"methodName\":\"x\",\"callbackId\":\"c1\",\"options\":{}}");
        List<String> missing = host.run("{\"className\":\"Keyboard\",\"methodName\":\"show\",\"options\":{}}");
        List<String> broken = host.run("{\"className\":");
        // An unknown class, a missing callbackId and truncated JSON each produce exactly one
        // output line, a log entry, and no callback.
        for (List<String> dropped : Arrays.asList(unknown, missing, broken)) {
            assertEquals(1, dropped.size());
            assertTrue(dropped.get(0), dropped.get(0).startsWith("log: "));
        }
    }
}
