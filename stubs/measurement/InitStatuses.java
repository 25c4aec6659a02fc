// Stand-in for the lookup of measurement.InitStatus by its stored character (invented name
// measurement.InitStatuses); an unknown character gives UNINITIALIZED.
package measurement;

public final class InitStatuses {
    private InitStatuses() {
    }

    public static InitStatus fromCode(char code) {
        for (InitStatus status : InitStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return InitStatus.UNINITIALIZED;
    }
}
