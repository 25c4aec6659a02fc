// Stand-in for a generated holder class (generated name androidx.fragment.app.u_2): b is the object
// it carries (a scan session, or a task completion).
package androidx.fragment.app;

public class u_2 {
    public final Object b;

    public u_2(Object b) {
        this.b = b;
    }
}
