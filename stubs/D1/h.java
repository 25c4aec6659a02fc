// Stand-in for Play services' TaskCompletionSource (generated name D1.h): a is the task it
// completes.
package D1;

public final class h {
    public final q_2 a = new q_2();

    public final void setResult(Object value) {
        // A second outcome is ignored here, while Play services' setResult throws.
        a.setResult(value);
    }

    public final void setException(Exception e) {
        a.setException(e);
    }
}
