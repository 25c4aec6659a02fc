package host;

import java.nio.file.Files;
import java.nio.file.Paths;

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
            Host host = Host.start(System.out);
            for (String line : Files.readAllLines(Paths.get(System.getProperty("app.script")))) {
                host.run(line);
            }
        }
    }
}
