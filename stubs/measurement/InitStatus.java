// Stand-in for Play services measurement's consent state (invented name measurement.InitStatus);
// code is the character the state is stored as.
package measurement;

public enum InitStatus {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    InitStatus(char code) {
        this.code = code;
    }
}
