package deeplink;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomUrlSchemeTest {

    private static String openUrl(String url) {
        return "js: document.addEventListener('deviceready',function(){if (typeof handleOpenURL === 'function') { handleOpenURL(\""
                + url + "\");}});";
    }

    @Test
    public void dataUriWaitsForCompletePageThenCallsHandleOpenUrl() {
        Host host = Host.start(null, "myapp://start");
        assertEquals(Arrays.asList(openUrl("myapp://start")), host.run("ready complete"));

        assertEquals(Arrays.asList("js: document.readyState"), host.run("intent myapp://later?id=1"));
        assertEquals(Collections.emptyList(), host.run("ready loading"));
        assertEquals(Arrays.asList("js: document.readyState"), PageCalls.runUntil(host, "wait 10", "js: document.readyState"));
        assertEquals(Arrays.asList(openUrl("myapp://later?id=1")), host.run("ready complete"));
    }
}
