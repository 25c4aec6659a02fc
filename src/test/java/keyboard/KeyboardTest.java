/*
 * Drives the Keyboard plugin through page messages: init keeps callback K1 open, each keyboard
 * height the host reports comes back on K1 as an event, and show, sent after a view takes focus,
 * answers K2 once and closes it.
 */
package keyboard;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    @Test
    public void initReportsTheKeyboardOpeningAndClosingAndShowNeedsAFocusedView() {
        Host host = Host.start(null);
        // The whole expected line is passed as UNTIL, so the text past it is empty and the kept
        // callback still ends the wait; with only the prefix, runUntil would wait the full 10 s.
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, null, true)"),
                PageCalls.runUntil(host, "{\"className\":\"Keyboard\",\"methodName\":\"init\",\"callbackId\":\"K1\",\"options\":{}}",
                        "js: bridge.callback(\"K1\", 1, null, true)"));
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, {\"event\":\"show\",\"keyboardHeight\":300}, true)"),
                host.run("keyboard 300"));
        // A height of 0 is reported as a hide event, with no height.
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, {\"event\":\"hide\"}, true)"), host.run("keyboard 0"));

        host.run("focus");
        assertEquals(Arrays.asList("js: bridge.callback(\"K2\", 1, null, false)"),
                PageCalls.runUntil(host, "{\"className\":\"Keyboard\",\"methodName\":\"show\",\"callbackId\":\"K2\",\"options\":{}}", "js: bridge.callback(\"K2\""));
    }
}
