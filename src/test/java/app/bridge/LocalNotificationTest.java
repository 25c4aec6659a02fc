/*
 * Walks LocalNotification through a permission grant, then schedules one notification that is due
 * at once and one far in the future. It fires the due alarm and taps the posted notification, then
 * checks that the click event reaches the page only after the page reports capabilityReady.
 */
package app.bridge;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import host.Host;
import host.PageCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    /**
     * Builds a page message addressed to the LocalNotification plugin.
     */
    private static String post(String action, String callbackId, String options) {
        return PageCalls.message("LocalNotification", action, callbackId, options);
    }

    @Test
    public void dueAlarmPostsTheNotificationWhoseTapIsQueuedUntilCapabilityReady() {
        Host host = Host.start(null);
        host.run(post("requestPermission", "L1", "{}"));
        // The "grant" answer completes the pending permission request with true.
        assertEquals(Arrays.asList("js: bridge.callback(\"L1\", 1, true, false)"), host.run("grant"));
        assertEquals(Arrays.asList("js: bridge.callback(\"L2\", 1, true, false)"), host.run(post("hasPermission", "L2", "{}")));

        // One alarm due now (the device clock starts near 0), one in 2100.
        host.run(post("schedule", "L3", "{\"notifications\":\"[{\\\"id\\\":1,\\\"title\\\":\\\"Tea\\\",\\\"text\\\":\\\"Brewed\\\","
                + "\\\"data\\\":\\\"{\\\\\\\"cup\\\\\\\":2}\\\",\\\"trigger\\\":\\\"{\\\\\\\"at\\\\\\\":50}\\\"},"
                + "{\\\"id\\\":2,\\\"title\\\":\\\"Later\\\",\\\"trigger\\\":\\\"{\\\\\\\"at\\\\\\\":4102444800000}\\\"}]\"}"));
        // Only notification 1, whose time has passed, is posted. hasItem allows other output
        // lines.
        assertThat(host.run("alarms"), hasItem("notifications: [1 Tea | Brewed]"));

        // The tap removes the notification from the list.
        assertEquals(Arrays.asList("notifications: []"), host.run("tap"));
        // The queued click carries the notification with its data string parsed into an object,
        // marked queued true and foreground false.
        assertEquals(Arrays.asList("js: bridge.capabilities.notification.local.fireEvent(\"click\",{\"data\":{\"cup\":2},\"id\":1,"
                + "\"title\":\"Tea\",\"text\":\"Brewed\"},{\"event\":\"click\",\"foreground\":false,\"queued\":true,\"notification\":1})"),
                host.run(post("capabilityReady", "L4", "{}")));
    }
}
