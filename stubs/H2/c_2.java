// Stand-in for a generated library class (generated name H2.c_2); FirebaseMessaging.k is typed by
// it. In app.support.DispatchLambda's case 8 it is a served HTTP call: `b` is its request (G3.d).
package H2;

public class c_2 {
    public Object b;
}
