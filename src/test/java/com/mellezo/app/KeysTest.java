/*
 * Checks key handling on the activity's web view: BACK goes back in its history, intercepted keys
 * fire document events to the page instead, and an unknown keycode is refused when asked to
 * intercept it.
 */
package com.mellezo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

    @Test
    public void interceptedKeysFirePageEventsBackGoesBackOtherCodesRefused() {
        Host host = Host.start(null);
        // The page has moved on once: there is a page to go back to.
        shadowOf(host.activity.appView).pushEntryToHistory("file:///android_asset/www/loader.html");
        shadowOf(host.activity.appView).pushEntryToHistory("file:///android_asset/www/loader.html#next");
        assertEquals(Arrays.asList("key BACK: handled"), host.run("key BACK"));
        // The shadow counts goBack calls, so the count shows whether BACK reached the web view.
        assertEquals(1, shadowOf(host.activity.appView).getGoBackInvocations());

        host.run("intercept BACK on");
        host.run("intercept VOLUME_UP on");
        host.run("intercept VOLUME_DOWN on");
        // An intercepted BACK fires backbutton and is handled without going back, as the unchanged
        // count below shows.
        assertEquals(Arrays.asList("js: bridge.fireDocumentEvent('backbutton')", "key BACK: handled"), host.run("key BACK"));
        assertEquals("js: bridge.fireDocumentEvent('volumeupbutton')", host.run("key VOLUME_UP").get(0));
        assertEquals("js: bridge.fireDocumentEvent('volumedownbutton')", host.run("key VOLUME_DOWN").get(0));
        assertEquals(1, shadowOf(host.activity.appView).getGoBackInvocations());

        host.run("intercept BACK off");
        // A new entry is pushed so there is again a page to go back to once interception is off.
        shadowOf(host.activity.appView).pushEntryToHistory("file:///android_asset/www/loader.html#again");
        host.run("key BACK");
        assertEquals(2, shadowOf(host.activity.appView).getGoBackInvocations());
        assertEquals(Arrays.asList("refused: Unsupported keycode: 42"), host.run("intercept 42 on"));
    }
}
