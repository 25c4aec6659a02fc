/*
 * Checks that Device.getInfo answers one callback describing the device, with the uuid taken from
 * the Android ID setting and the other fields as the test runtime reports them.
 */
package app.info;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import host.Host;
import host.PageCalls;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void getInfoAnswersTheDeviceDescription() {
        Host host = Host.start(null);
        // This is read through the activity's own content resolver, so the expected uuid matches
        // whatever value the runtime assigns.
        String androidId = Settings.Secure.getString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        List<String> shown = PageCalls.runUntil(host, PageCalls.message("Device", "getInfo", "D1", "{}"), "js: bridge.callback(\"D1\"");
        assertEquals(Arrays.asList("js: bridge.callback(\"D1\", 1, {\"uuid\":\"" + androidId + "\",\"version\":\"15\",\"sdkVersion\":35,"
                + "\"platform\":\"Android\",\"model\":\"robolectric\",\"manufacturer\":\"robolectric\",\"isVirtual\":false}, false)"), shown);
    }
}
