// Stand-in for a generated table of class keys (invented name constants.Classes).
package constants;

import names.ClassKey;
import names.Name;

public final class Classes {
    public static final ClassKey CONSENT = ClassKey.of(new Name("CONSENT"));

    private Classes() {
    }
}
