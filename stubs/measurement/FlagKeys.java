// Stand-in for Play services measurement's flag list (invented name measurement.FlagKeys): the test
// flags, with no remote supplier here, so they resolve to their defaults.
package measurement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FlagKeys {
    public static final RemoteFlag testStringFlag = new RemoteFlag("measurement.test.string_flag", "---", null);
    public static final RemoteFlag testLongFlag = new RemoteFlag("measurement.test.long_flag", -1L, null);
    public static final RemoteFlag testIntFlag = new RemoteFlag("measurement.test.int_flag", -2, null);
    public static final RemoteFlag testDoubleFlag = new RemoteFlag("measurement.test.double_flag", -3.0, null);

    public static final List all = Collections.unmodifiableList(Arrays.asList(testStringFlag, testLongFlag, testIntFlag, testDoubleFlag));

    private FlagKeys() {
    }
}
