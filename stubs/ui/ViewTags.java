// Stand-in for androidx.core ViewCompat's per-view property map (invented name ui.ViewTags).
package ui;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap TAGS = new WeakHashMap();

    private ViewTags() {
    }
}
