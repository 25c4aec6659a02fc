// Stand-in for androidx.collection's SimpleArrayMap (generated name n.i_2); the served
// androidx.collection class does the work.
package n;

import androidx.collection.SimpleArrayMap;

public class i_2 extends SimpleArrayMap<Object, Object> {
    public i_2() {
        super();
    }
}
