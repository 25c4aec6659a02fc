/*
 * Checks the page's file chooser: choose opens a GET_CONTENT activity, with ALLOW_MULTIPLE when
 * multiple is asked for, and the picked URIs come back to the page as a list, or as null when
 * cancelled.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Host;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    @Test
    public void pickedUrisOrNothingComeBackToThePage() {
        Host host = Host.start(null);
        List<String> opened = host.run("choose");
        assertEquals(1, opened.size());
        assertTrue(opened.get(0), opened.get(0).startsWith("activity: #Intent;action=android.intent.action.GET_CONTENT"));
        assertEquals(Arrays.asList("page files: [content://media/1]"), host.run("result ok content://media/1"));

        assertTrue(host.run("choose multiple").get(0).contains("ALLOW_MULTIPLE=true"));
        assertEquals(Arrays.asList("page files: [content://media/1, content://media/2]"),
                host.run("result ok content://media/1 content://media/2"));

        host.run("choose");
        // A cancelled chooser still answers the page, with null rather than an empty list.
        assertEquals(Arrays.asList("page files: null"), host.run("result canceled"));
    }
}
