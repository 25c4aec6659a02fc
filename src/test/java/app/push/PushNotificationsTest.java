/*
 * Checks that notification data reaches the page's listener, both the data the app was started
 * with and data from later intents, and that tokens fetched off the main thread stay the same
 * until deleted. An intent without google.message_id shows nothing.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import host.Host;
import host.PageCalls;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    private static String call(String method, String id) {
        return "{\"className\":\"PushNotifications\",\"methodName\":\"" + method + "\",\"callbackId\":\"" + id + "\",\"options\":{}}";
    }

    /** What the page got for the call, once the work off the main thread is done. */
    private static List<String> answer(Host host, String line) {
        // Runs until a callback line shows, so work on other threads has time to answer.
        return PageCalls.runUntil(host, line, "js: bridge.callback(");
    }

    /** The token getToken answered (the answer must be a string). */
    private static String token(Host host, String id) {
        // The answer must be the only line shown, a success callback with a word-character token;
        // matches() fails on any extra line.
        Matcher answer = Pattern.compile("js: bridge.callback\\(\"" + id + "\", 1, \"(\\w+)\", false\\)")
                .matcher(String.join("\n", answer(host, call("getToken", id))));
        assertTrue(answer.matches());
        return answer.group(1);
    }

    @Test
    public void notificationsReachTheListenerAndTokensComeFromOffTheMainThread() {
        // The host starts with launch extras, which are delivered once a listener is added.
        Host host = Host.start(null, "google.message_id=m0", "title=Launched");
        assertEquals(Arrays.asList("js: bridge.callback(\"L\", 1, {\"title\":\"Launched\",\"google.message_id\":\"m0\"}, true)"),
                host.run(call("addListener", "L")));
        assertEquals(Arrays.asList("js: bridge.callback(\"L\", 1, {\"body\":\"Hi\",\"google.message_id\":\"m1\"}, true)"),
                host.run("intent google.message_id=m1 body=Hi"));
        assertEquals(Collections.emptyList(), host.run("intent body=Plain"));

        String first = token(host, "T1");
        assertEquals(first, token(host, "T2"));
        // deleteToken answers null, and the next getToken gives a new token.
        assertEquals(Arrays.asList("js: bridge.callback(\"D\", 1, null, false)"), answer(host, call("deleteToken", "D")));
        assertNotEquals(first, token(host, "T3"));
    }
}
