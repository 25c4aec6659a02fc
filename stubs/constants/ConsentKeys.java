// Stand-in for a generated table of names (invented name constants.ConsentKeys); each name is its
// own key.
package constants;

import names.Name;

public final class ConsentKeys {
    public static final Name KEY_A = new Name("KEY_A");
    public static final Name KEY_C = new Name("KEY_C");
    public static final Name KEY_D = new Name("KEY_D");
    public static final Name KEY_F = new Name("KEY_F");
    public static final Name KEY_G = new Name("KEY_G");
    public static final Name KEY_H = new Name("KEY_H");
    public static final Name KEY_I = new Name("KEY_I");

    private ConsentKeys() {
    }
}
