// Stand-in for the common base of androidx.core's SoftwareKeyboardControllerCompat
// implementations (invented name base.TypedBase); the generated code passes its kind number.
package base;

public abstract class TypedBase {
    public final int kind;

    public TypedBase(int kind) {
        this.kind = kind;
    }
}
