/*
 * Checks that the page's alert, confirm and prompt dialogs answer it: a positive button confirms,
 * with the typed text for a prompt, while the negative button, back and cancel all cancel.
 */
package bridge;

import static org.junit.Assert.assertEquals;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {

    @Test
    public void alertConfirmAndPromptAnswerThePage() {
        Host host = Host.start(null);
        assertEquals(Arrays.asList("dialog: Alert | Hi | [OK]"), host.run("alert Hi"));
        // An alert's OK counts as confirmed, with no value.
        assertEquals(Arrays.asList("page dialog: confirmed null"), host.run("button positive"));

        host.run("confirm Sure?");
        assertEquals(Arrays.asList("page dialog: confirmed null"), host.run("button positive"));
        host.run("confirm Sure?");
        assertEquals(Arrays.asList("page dialog: cancelled"), host.run("button negative"));
        host.run("confirm Sure?");
        assertEquals(Arrays.asList("page dialog: cancelled"), host.run("back"));

        // The prompt line splits the message and the default at the bar, and typing Bob sets the
        // answer.
        assertEquals(Arrays.asList("dialog: Prompt | Name? | [OK] [Cancel]"), host.run("prompt Name?|Ann"));
        host.run("type Bob");
        assertEquals(Arrays.asList("page dialog: confirmed Bob"), host.run("button positive"));
        host.run("prompt Name?|Ann");
        assertEquals(Arrays.asList("page dialog: cancelled"), host.run("cancel"));
    }
}
