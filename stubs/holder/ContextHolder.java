// Stand-in for Dagger's InstanceFactory holding the datatransport runtime's Context (invented
// name holder.ContextHolder): get gives the Context.
package holder;

import android.content.Context;

import provider.ValueProvider;

public final class ContextHolder implements ValueProvider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
