// Stand-in for Play services measurement's consent sources (invented name
// measurement.ConsentStatus); code is the character the status is stored as.
package measurement;

public enum ConsentStatus {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
