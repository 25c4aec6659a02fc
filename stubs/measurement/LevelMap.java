// Stand-in for the generated switch map of measurement's log levels (invented name
// measurement.LevelMap): index (see util.Codes) to case 1 error, 2 analytics, 3 ad, 4 info,
// 5 verbose.
package measurement;

public final class LevelMap {
    public static final int[] INDEX = {1, 2, 3, 4, 5};

    private LevelMap() {
    }
}
