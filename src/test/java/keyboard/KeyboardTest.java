package keyboard;

import static org.junit.Assert.assertEquals;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    @Test
    public void initReportsTheKeyboardOpeningAndClosingAndShowNeedsAFocusedView() {
        Host host = Host.start(null);
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, null, true)"),
                host.run("{\"className\":\"Keyboard\",\"methodName\":\"init\",\"callbackId\":\"K1\",\"options\":{}}", "wait 300"));
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, {\"event\":\"show\",\"keyboardHeight\":300}, true)"),
                host.run("keyboard 300"));
        assertEquals(Arrays.asList("js: bridge.callback(\"K1\", 1, {\"event\":\"hide\"}, true)"), host.run("keyboard 0"));

        assertEquals(Arrays.asList("js: bridge.callback(\"K2\", 1, null, false)"),
                host.run("focus", "{\"className\":\"Keyboard\",\"methodName\":\"show\",\"callbackId\":\"K2\",\"options\":{}}", "wait 300"));
    }
}
