/*
 * Checks that a permission result goes back only to the capability that asked for it, under that
 * capability's own request code. A result under an unknown code reaches none of them.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;

import host.Host;
import host.PageCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionResultTest {

    /**
     * Records each result it receives as "code [permissions] [grant results]".
     */
    static final class Asker extends Capability {
        final List<String> results = new ArrayList<>();
        @Override
        public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            results.add(requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        }
    }

    @Test
    public void resultReachesTheCapabilityThatAskedWithItsOwnCode() {
        Host host = Host.start(null);
        Asker camera = new Asker();
        Asker location = new Asker();
        ActivityWrapper.instance.requestPermissions(camera, 42, new String[] {"android.permission.CAMERA"});
        // The request appears in host output as a "permission: " line listing the permissions
        // asked for.
        assertEquals(Arrays.asList("permission: [android.permission.CAMERA]"), PageCalls.runUntil(host, "wait 10", "permission: "));
        // "grant" answers with 0, PERMISSION_GRANTED, and "deny" later answers with -1,
        // PERMISSION_DENIED.
        host.run("grant");
        // The second request is made only after the first has been answered.
        ActivityWrapper.instance.requestPermissions(location, 7, new String[] {"android.permission.ACCESS_FINE_LOCATION"});
        PageCalls.runUntil(host, "wait 10", "permission: ");
        host.run("deny");
        // A result under a code nobody asked with reaches no capability.
        host.activity.onRequestPermissionsResult(99, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // Each capability received exactly one result, under its own code, and the result under
        // code 99 is in neither list.
        assertEquals(Arrays.asList("42 [android.permission.CAMERA] [0]"), camera.results);
        assertEquals(Arrays.asList("7 [android.permission.ACCESS_FINE_LOCATION] [-1]"), location.results);
    }
}
