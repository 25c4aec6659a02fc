/*
 * Checks the wiring of plugins that have no methods of their own. Six names each answer a message
 * with the shared log line. The splash screen plugin holds the activity's own splash screen. The
 * sharing file provider maps cache files to a content URI. The chooser's broadcast receiver keeps
 * the component the user picked.
 */
package sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.bridge2.PluginRegistry;

import capabilities.socialSharing.ShareChooserPendingIntent;

import host.Host;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import splashscreen.SplashScreenPlugin;

@RunWith(RobolectricTestRunner.class)
public class RegisteredOnlyPluginsTest {

    @Test
    public void commandsAreLoggedAndSharingsProviderAndChooserReceiverAreJoined() throws PendingIntent.CanceledException {
        Host host = Host.start(null);
        // Method x is not handled by any of these plugins, so each one falls through to the same
        // log line instead of answering a callback.
        for (String name : new String[] {"SplashScreen", "SocialSharing", "FirebaseAnalytics", "Diagnostic", "NetworkInformation", "Advertiser"}) {
            assertEquals(Arrays.asList("log: CAPABILITY: Capability.exec not implemented!"),
                    host.run("{\"className\":\"" + name + "\",\"methodName\":\"x\",\"callbackId\":\"c\",\"options\":{}}"));
        }
        // assertSame checks that this is the very object the activity holds, not an equal one.
        assertSame(host.activity.splashScreen, ((SplashScreenPlugin) PluginRegistry.INSTANCE.plugins.get("SplashScreen")).getSplashScreen());

        Context app = host.activity.getApplication();
        Uri uri = FileProvider.getUriForFile(app, "com.mellezo.app.sharing.fileprovider", new File(app.getCacheDir(), "shared.txt"));
        // The provider maps the cache directory to the shared_cache path segment, so
        // cache/shared.txt becomes …/shared_cache/shared.txt under the authority.
        assertEquals("content://com.mellezo.app.sharing.fileprovider/shared_cache/shared.txt", uri.toString());

        // The share sheet sends the chooser's intent with the component the user picked.
        PendingIntent chooser = PendingIntent.getBroadcast(app, 0, new Intent(app, ShareChooserPendingIntent.class), PendingIntent.FLAG_MUTABLE);
        // Because the PendingIntent is FLAG_MUTABLE, the extras of the intent passed to send are
        // filled into the broadcast.
        chooser.send(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.mail", "com.example.mail.Compose")));
        // The broadcast reaches the receiver only when background work runs, so the static field
        // is read after this wait.
        host.run("wait 10");
        // ComponentName.toString gives ComponentInfo{package/class}.
        assertEquals("ComponentInfo{com.example.mail/com.example.mail.Compose}", ShareChooserPendingIntent.chosenComponent);
    }
}
