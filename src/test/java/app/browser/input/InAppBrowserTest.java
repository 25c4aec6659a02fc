package app.browser.input;

import static org.junit.Assert.assertEquals;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    private static String open(String id, String url, String options) {
        return "{\"className\":\"InAppBrowser\",\"methodName\":\"open\",\"callbackId\":\"" + id
                + "\",\"options\":{\"url\":\"" + url + "\",\"options\":\"" + options + "\"}}";
    }

    @Test
    public void browserShowsLoadsReportsMovesInHistoryAndCloses() {
        Host host = Host.start(null);
        assertEquals(Arrays.asList("url: https://a.test/",
                "dialog: [Close Button] [Back Button] [Forward Button] \"https://a.test/\""),
                host.run(open("IAB1", "https://a.test/", "location=yes")));
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB1\", 1, {\"type\":\"loadstart\",\"url\":\"https:\\/\\/a.test\\/\"}, true)",
                "js: bridge.callback(\"IAB1\", 1, {\"type\":\"loadstop\",\"url\":\"https:\\/\\/a.test\\/\"}, true)"),
                host.run("pageload"));

        host.run("type b.test/news");
        assertEquals(Arrays.asList("url: http://b.test/news", "key ENTER: handled"), host.run("key ENTER"));
        host.run("pageload");
        host.run("button back");
        assertEquals("dialog: [Close Button] [Back Button] [Forward Button] \"https://a.test/\"", last(host.run("pageload")));
        host.run("button forward");
        assertEquals("dialog: [Close Button] [Back Button] [Forward Button] \"http://b.test/news\"", last(host.run("pageload")));
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB1\", 1, {\"type\":\"exit\"}, false)"), host.run("button close"));

        assertEquals("dialog: hidden", last(host.run(open("IAB2", "https://c.test/", "hideurlbar=yes,hidenavigationbuttons=yes,hidden=yes"))));
        assertEquals(Arrays.asList("dialog: [Close Button]"),
                host.run("{\"className\":\"InAppBrowser\",\"methodName\":\"show\",\"callbackId\":\"IAB3\",\"options\":{}}"));
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB2\", 1, {\"type\":\"exit\"}, false)"),
                host.run("{\"className\":\"InAppBrowser\",\"methodName\":\"close\",\"callbackId\":\"IAB4\",\"options\":{}}"));
    }

    private static String last(java.util.List<String> shown) {
        return shown.get(shown.size() - 1);
    }
}
