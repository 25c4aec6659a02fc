package host;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: Robolectric starts MainActivity as Android would, then each line of the file
 * named by -Dapp.script is handed to the app (see Host for the words) and everything the app shows
 * the host is printed.
 */
public final class AppHost {

    public static void main(String[] args) {
        // The session runs through JUnit so Robolectric sets up Android. Each failure prints its
        // trace and makes the exit code 1.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Session {
        @Test
        public void run() throws Exception {
            List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("app.script"))));
            // Blank and # lines are dropped before launch is looked for, so comments may come
            // before it.
            lines.removeIf(line -> line.trim().isEmpty() || line.trim().startsWith("#"));
            // A first line "launch [URI] [KEY=VALUE..]" is the intent that launches the app.
            String[] launch = {};
            if (!lines.isEmpty() && lines.get(0).trim().startsWith("launch")) {
                // The words after "launch" are split on whitespace. A bare "launch" gives [""],
                // which intent skips as empty.
                launch = lines.remove(0).trim().substring("launch".length()).trim().split("\\s+");
            }
            Host host = Host.start(System.out, launch);
            for (String line : lines) {
                host.run(line);
            }
        }
    }
}
