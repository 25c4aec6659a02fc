/*
 * Checks the Notifications dialogs against simulated button presses and typed text, and checks
 * that beep plays the notification sound the given number of times. Each dialog answers its
 * callback once, with the pressed button's index or, for a prompt, the index together with the
 * text.
 */
package app.prompt;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static String post(String action, String callbackId, String options) {
        return PageCalls.message("Notifications", action, callbackId, options);
    }

    @Test
    public void dialogsAnswerTheButtonAndBeepPlaysTheDefaultSoundCountTimes() {
        Host host = Host.start(null);
        assertEquals(Arrays.asList("dialog: T | Hi | [Okay]"),
                host.run(post("alert", "N1", "{\"message\":\"Hi\",\"title\":\"T\",\"buttonLabel\":\"Okay\"}")));
        // alert answers 0 for its single button.
        assertEquals(Arrays.asList("js: bridge.callback(\"N1\", 1, 0, false)"), host.run("button positive"));

        // Labels go to the negative, neutral and positive buttons, answered as 1, 2 and 3.
        host.run(post("confirm", "N2", "{\"message\":\"Sure?\",\"title\":\"C\",\"buttonLabels\":[\"No\",\"Maybe\",\"Yes\"]}"));
        // Neutral carries the second label, so it answers 2.
        assertEquals(Arrays.asList("js: bridge.callback(\"N2\", 1, 2, false)"), host.run("button neutral"));

        // A prompt left blank answers its default text.
        host.run(post("prompt", "N3", "{\"message\":\"Name?\",\"title\":\"P\",\"buttonLabels\":[\"Cancel\",\"OK\"],\"defaultText\":\"Ann\"}"));
        // The typed text is blank, so the answer carries the defaultText Ann instead.
        host.run("type  ");
        assertEquals(Arrays.asList("js: bridge.callback(\"N3\", 1, {\"buttonIndex\":2,\"input1\":\"Ann\"}, false)"),
                host.run("button neutral"));

        // beep answers nothing on success; the plays come one after the other.
        List<String> shown = new ArrayList<>(host.run(post("beep", "N4", "{\"defaultedCount\":2}")));
        // Polls in 100 ms steps, up to 100 times, until both plays show, then waits one more
        // second so a third play would be caught.
        for (int i = 0; i < 100 && shown.size() < 2; i++) {
            shown.addAll(host.run("wait 100"));
        }
        shown.addAll(host.run("wait 1000"));
        String sound = "sound: content://settings/system/notification_sound";
        assertEquals(Collections.nCopies(2, sound), shown);
    }
}
