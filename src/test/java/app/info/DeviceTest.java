package app.info;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import host.Host;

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
        String androidId = Settings.Secure.getString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        List<String> shown = host.run("{\"className\":\"Device\",\"methodName\":\"getInfo\",\"callbackId\":\"D1\",\"options\":{}}");
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            shown = host.run("wait 100");
        }
        assertEquals(Arrays.asList("js: bridge.callback(\"D1\", 1, {\"uuid\":\"" + androidId + "\",\"version\":\"15\",\"sdkVersion\":35,"
                + "\"platform\":\"Android\",\"model\":\"robolectric\",\"manufacturer\":\"robolectric\",\"isVirtual\":false}, false)"), shown);
    }
}
