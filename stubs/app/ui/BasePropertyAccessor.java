// Stand-in for androidx.core's ViewCompat.AccessibilityViewProperty base (invented name
// app.ui.BasePropertyAccessor): a view property kept under a tag key, with a value type, a content
// change type and the first framework level that has the property.
package app.ui;

import android.view.View;

public abstract class BasePropertyAccessor {
    public final int kind;
    public int byteOffsetInRecord;
    public Class type;
    public int count;
    public int index;

    public BasePropertyAccessor(int kind) {
        this.kind = kind;
    }

    public abstract Object readValue(View view);

    public abstract void writeValue(View view, Object value);

    public abstract boolean isChanged(Object right, Object left);
}
