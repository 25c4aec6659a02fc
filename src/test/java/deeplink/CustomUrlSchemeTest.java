/*
 * Checks how a custom-scheme data URI reaches the page: the app asks document.readyState, and only
 * once the host answers "complete" does it run a script passing the URL, with slashes and quotes
 * backslash-escaped, to handleOpenURL.
 */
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

    /** The call with URL as it stands in the script (its quotes and slashes escaped). */
    private static String openUrl(String url) {
        // The guard inside the listener makes the script do nothing on a page that defines no
        // handleOpenURL.
        return "js: document.addEventListener('deviceready',function(){if (typeof handleOpenURL === 'function') { handleOpenURL(\""
                + url + "\");}});";
    }

    @Test
    public void dataUriWaitsForCompletePageThenCallsHandleOpenUrl() {
        Host host = Host.start(null, "myapp://start");
        assertEquals(Arrays.asList(openUrl("myapp:\\/\\/start")), host.run("ready complete"));

        // A new intent runs nothing at once; it only queries readyState again.
        assertEquals(Arrays.asList("js: document.readyState"), host.run("intent myapp://later?id=1"));
        // "loading" answers the query but runs nothing; a new query appears only after background
        // time passes.
        assertEquals(Collections.emptyList(), host.run("ready loading"));
        assertEquals(Arrays.asList("js: document.readyState"), PageCalls.runUntil(host, "wait 10", "js: document.readyState"));
        assertEquals(Arrays.asList(openUrl("myapp:\\/\\/later?id=1")), host.run("ready complete"));

        // A quote in the link stays inside the string handed to handleOpenURL.
        host.run("intent myapp://find?q=\"tea\"");
        // In the script the quotes become \" inside the string literal, written here as \\\" in
        // Java.
        assertEquals(Arrays.asList(openUrl("myapp:\\/\\/find?q=\\\"tea\\\"")), host.run("ready complete"));
    }
}
