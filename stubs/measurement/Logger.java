// Stand-in for Play services measurement's logger (invented name measurement.Logger): one
// LevelLogger per kind of message.
package measurement;

import android.util.Log;

public final class Logger {
    public final LevelLogger errors = new LevelLogger(Log.ERROR);
    public final LevelLogger analyticsGranted = new LevelLogger(Log.WARN);
    public final LevelLogger analyticsDenied = new LevelLogger(Log.WARN);
    public final LevelLogger analyticsUnset = new LevelLogger(Log.WARN);
    public final LevelLogger adGranted = new LevelLogger(Log.WARN);
    public final LevelLogger adDenied = new LevelLogger(Log.WARN);
    public final LevelLogger adUnset = new LevelLogger(Log.WARN);
    public final LevelLogger info = new LevelLogger(Log.INFO);
    public final LevelLogger verbose = new LevelLogger(Log.VERBOSE);
    public final LevelLogger defaultStateLogger = new LevelLogger(Log.DEBUG);
    public final LevelLogger defaultMismatchLogger = new LevelLogger(Log.DEBUG);
    /** Errors, under the name DispatchTask reads. */
    public final LevelLogger error = errors;
    public final LevelLogger warning = new LevelLogger(Log.WARN);
    public final LevelLogger debug = new LevelLogger(Log.DEBUG);

    /** An app id as it is shown in logs. */
    public static AppIdLabel appIdLabel(String appId) {
        return new AppIdLabel(appId);
    }
}
