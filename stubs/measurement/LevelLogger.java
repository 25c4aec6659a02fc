// Stand-in for Play services measurement's logger of one level (invented name
// measurement.LevelLogger): each call writes the message and its arguments to the Android log.
package measurement;

import android.util.Log;

public final class LevelLogger {
    public static final String TAG = "FA";
    public final int priority;

    public LevelLogger(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        write(message);
    }

    public final void log(Object arg, String message) {
        write(message, arg);
    }

    public final void log(String message, Object arg1, Object arg2) {
        write(message, arg1, arg2);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        write(message, arg1, arg2, arg3);
    }

    public final void logWithValue(Object value, String message) {
        write(message, value);
    }

    public final void logWithValues(String message, Object value1, Object value2) {
        write(message, value1, value2);
    }

    /** Same as logWithValue. */
    public final void logWithArg(Object value, String message) {
        write(message, value);
    }

    /** Same as logWithValues. */
    public final void logWithArgs(String message, Object value1, Object value2) {
        write(message, value1, value2);
    }

    private void write(String message, Object... args) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object arg : args) {
            text.append(separator).append(arg);
            separator = ", ";
        }
        Log.println(priority, TAG, text.toString());
    }
}
