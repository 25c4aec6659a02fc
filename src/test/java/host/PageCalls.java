package host;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The page's side of a plugin call, for tests: posts the message, lets background work run until
 * the answer comes, and reads the answers back as the page's bridge.callback gets them.
 */
public final class PageCalls {

    private PageCalls() {
    }

    /** The page's message; OPTIONS is JSON written with ' for ". */
    public static String message(String className, String method, String callbackId, String options) {
        // Every ' in any argument becomes ", so values must not hold one.
        return ("{'className':'" + className + "','methodName':'" + method + "','callbackId':'" + callbackId
                + "','options':" + options + "}").replace('\'', '"');
    }

    /** Posts the message and answers every result sent to its callback (up to the last one). */
    public static List<JSONArray> call(Host host, String className, String method, String callbackId, String options) {
        // The prefix has no comma after the id, so it matches any result sent to this callback.
        return answers(runUntil(host, message(className, method, callbackId, options), "js: bridge.callback(\"" + callbackId + "\""), callbackId);
    }

    /** Runs LINE, then lets background work run until a shown line starts with UNTIL and, past UNTIL,
     *  keeps no callback (10 s at most), and a little longer; returns what was shown. */
    public static List<String> runUntil(Host host, String line, String until) {
        List<String> shown = new ArrayList<>(host.run(line));
        long end = System.currentTimeMillis() + 10_000;
        // A result ending ", true)" keeps its callback, so more may follow; only a result without
        // it stops the wait. At the deadline this returns what was shown, without failing.
        while (shown.stream().noneMatch(s -> s.startsWith(until) && !s.substring(until.length()).endsWith(", true)")) && System.currentTimeMillis() < end) {
            shown.addAll(host.run("wait 20"));
        }
        // The extra 100 ms also catches lines posted just after the last answer.
        shown.addAll(host.run("wait 100"));
        return shown;
    }

    /** The results sent to CALLBACKID among the shown lines, each as [status, message, keepCallback]. */
    public static List<JSONArray> answers(List<String> shown, String callbackId) {
        String prefix = "js: bridge.callback(\"" + callbackId + "\", ";
        List<JSONArray> answers = new ArrayList<>();
        for (String line : shown) {
            if (line.startsWith(prefix)) {
                try {
                    // This drops the prefix and the closing parenthesis. For example,
                    // bridge.callback("K1", 1, null, true) gives [1, null, true].
                    answers.add(new JSONArray("[" + line.substring(prefix.length(), line.length() - 1) + "]"));
                } catch (JSONException e) {
                    // A result that is not valid JSON fails the test rather than being skipped.
                    throw new AssertionError(line, e);
                }
            }
        }
        return answers;
    }
}
