// Stand-in for Firebase components' LazySet (invented name app.components.Collector): values added
// before values exists wait in pending, unresolved.
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class Collector {
    public final Set pending = new HashSet();
    public volatile Set values;
}
