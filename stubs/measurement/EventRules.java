// Stand-in for Play services measurement's event name table (invented name measurement.EventRules):
// map gives the target name at the index of the source name, or null.
package measurement;

public final class EventRules {
    // No table of names is known here, so no name is mapped.
    public static String[] sourceNames = {};
    public static String[] targetNames = {};

    private EventRules() {
    }

    public static String map(String name, String[] from, String[] to) {
        if (name == null) {
            return null;
        }
        int size = Math.min(from.length, to.length);
        for (int i = 0; i < size; i++) {
            if (name.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
