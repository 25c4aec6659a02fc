// Stand-in for the generated ordinal lookup of measurement's log levels (invented name util.Codes):
// level codes 1 to 5 give the indexes 0 to 4 of measurement.LevelMap.INDEX.
package util;

public final class Codes {
    private Codes() {
    }

    public static int toIndex(int code) {
        if (code < 1 || code > 5) {
            throw new IllegalArgumentException("Unknown level code " + code);
        }
        return code - 1;
    }
}
