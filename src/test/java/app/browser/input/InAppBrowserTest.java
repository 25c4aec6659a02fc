/*
 * Drives in-app browser sessions through a started Host, feeding it bridge calls and simulated
 * user lines, and compares the lines the host shows: URL loads, dialog layouts and callbacks the
 * page receives. Callbacks carry the call's id, a status and a flag; events of an open browser
 * keep the flag true, while the exit event sets it false. The steps depend on one another, since
 * history, the open browser and the held link carry over between runs.
 */
package app.browser.input;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    /**
     * Builds the bridge message for open; the values are pasted in unescaped, so they must not
     * hold a double quote or a backslash.
     */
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
        // Loading the page sends loadstart and then loadstop to IAB1, with the slashes in the URL
        // escaped as in JSON output.
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB1\", 1, {\"type\":\"loadstart\",\"url\":\"https:\\/\\/a.test\\/\"}, true)",
                "js: bridge.callback(\"IAB1\", 1, {\"type\":\"loadstop\",\"url\":\"https:\\/\\/a.test\\/\"}, true)"),
                host.run("pageload"));

        host.run("type b.test/news");
        assertEquals(Arrays.asList("url: http://b.test/news", "key ENTER: handled"), host.run("key ENTER"));
        host.run("pageload");
        host.run("button back");
        // After going back, the dialog's address field shows the previous page once it has loaded.
        assertEquals("dialog: [Close Button] [Back Button] [Forward Button] \"https://a.test/\"", last(host.run("pageload")));
        host.run("button forward");
        assertEquals("dialog: [Close Button] [Back Button] [Forward Button] \"http://b.test/news\"", last(host.run("pageload")));
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB1\", 1, {\"type\":\"exit\"}, false)"), host.run("button close"));

        // With hidden=yes the dialog stays hidden until show, and with the URL bar and navigation
        // buttons hidden, show then lists only the close button.
        assertEquals("dialog: hidden", last(host.run(open("IAB2", "https://c.test/", "hideurlbar=yes,hidenavigationbuttons=yes,hidden=yes"))));
        assertEquals(Arrays.asList("dialog: [Close Button]"),
                host.run("{\"className\":\"InAppBrowser\",\"methodName\":\"show\",\"callbackId\":\"IAB3\",\"options\":{}}"));
        // close answers the exit event to IAB2, the id the browser was opened with, not to the
        // close call's own id IAB4.
        assertEquals(Arrays.asList("js: bridge.callback(\"IAB2\", 1, {\"type\":\"exit\"}, false)"),
                host.run("{\"className\":\"InAppBrowser\",\"methodName\":\"close\",\"callbackId\":\"IAB4\",\"options\":{}}"));

        // beforeload=get: each GET link is held and reported until the page loads it; a POST link is not held.
        host.run(open("IAB5", "https://d.test/", "beforeload=get"), "pageload");
        assertEquals(Arrays.asList(event("{'type':'beforeload','url':'https:\\/\\/d.test\\/next'}")), host.run("link https://d.test/next"));
        // loadAfterBeforeload releases the held link, and only then is it loaded.
        assertEquals(Arrays.asList("url: https://d.test/next"), host.run(PageCalls.message("InAppBrowser", "loadAfterBeforeload", "IAB6", "{'url':'https://d.test/next'}")));
        host.run("pageload");
        assertEquals(Arrays.asList(event("{'type':'beforeload','url':'https:\\/\\/d.test\\/more'}")), host.run("link https://d.test/more"));
        assertEquals(Arrays.asList("url: https://d.test/form"), host.run("link https://d.test/form POST"));
        // The browser's page posts to native_iab (JSON only) and its load fails.
        assertEquals(Arrays.asList(event("{'type':'message','data':{'a':1}}")), host.run("iab {\"a\":1}"));
        assertEquals(Arrays.asList("log: IN APP BROWSER CAPABILITY: postMessage() -> data is not a JSON object: hello"), host.run("iab hello"));
        assertEquals(Arrays.asList(event("{'type':'loaderror','url':'https:\\/\\/d.test\\/form','code':-2,'message':'net::ERR_NAME_NOT_RESOLVED'}")),
                host.run("loaderror -2 net::ERR_NAME_NOT_RESOLVED"));
    }

    /**
     * Turns single quotes into double quotes so the expected JSON reads easily, and wraps it as an
     * IAB5 event that keeps the callback open.
     */
    private static String event(String json) {
        return "js: bridge.callback(\"IAB5\", 1, " + json.replace('\'', '"') + ", true)";
    }

    private static String last(java.util.List<String> shown) {
        return shown.get(shown.size() - 1);
    }
}
