/*
 * Registers a recording plugin in PluginRegistry beside the app's plugins, then steps the host
 * through pause, stop, start, resume, a page load, a new intent and destroy. It checks that each
 * event reaches the plugin in that order, and that pause and resume also fire document events on
 * the page.
 */
package app.bridge2;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import android.content.Intent;

import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /** A plugin of the test's own, registered beside the app's. */
    static final class Recorder extends Capability {
        /**
         * Holds each callback's name in the order the host delivered it.
         */
        final List<String> events = new ArrayList<>();
        @Override public void onStart() { events.add("start"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onDestroy() { events.add("destroy"); }
        @Override public void onNewIntent(Intent intent) { events.add("intent " + intent.getData()); }
        /**
         * Records the action and payload, which after a page load is "onPageFinished" with the
         * page URL.
         */
        @Override public void onMessage(Object message, String action) { events.add(action + " " + message); }
    }

    @Test
    public void lifecycleReachesEveryPluginAndPauseResumeReachThePage() {
        Host host = Host.start(null);
        Recorder recorder = new Recorder();
        // The recorder is added after the host has started, so it sees only the events that
        // follow.
        PluginRegistry.INSTANCE.plugins.put("Recorder", recorder);
        assertEquals(Arrays.asList("js: bridge.fireDocumentEvent('pause', null, true)"), host.run("pause"));
        host.run("stop");
        host.run("start");
        // hasItem is used because resume may produce other output besides the document event.
        assertThat(host.run("resume"), hasItem("js: bridge.fireDocumentEvent('resume')"));
        // The URL is read before the page load, so the expected onPageFinished entry can be built.
        String page = host.activity.appView.getUrl();
        host.run("pageload");
        host.run("intent other://x");
        host.run("destroy");
        assertEquals(Arrays.asList("pause", "stop", "start", "resume",
                "onPageFinished " + page, "intent other://x", "destroy"), recorder.events);
    }
}
