package app.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * Kind 0 reads and writes a view's text; every other kind reads and writes its flag.
 */
public final class PropertyAccessor extends BasePropertyAccessor {

    public final int kind;

    public PropertyAccessor(int byteOffsetInRecord, Class type, int count, int index, int kind) {
        super(0);
        this.byteOffsetInRecord = byteOffsetInRecord;
        this.type = type;
        this.count = count;
        this.index = index;
        this.kind = kind;

    }

    @Override
    public final Object readValue(View view) {
        return switch (kind) {
            case 0 -> ViewProperties.getText(view);
            default -> ViewProperties.getFlag(view);
        };
    }

    @Override
    public final void writeValue(View view, Object value) {
        switch (kind) {
            case 0 -> ViewProperties.setText(view, (CharSequence) value);
            // The cast fails when value is not a Boolean, so callers must pass the matching type for
            // the kind.
            default -> ViewProperties.setFlag(view, (Boolean) value);
        }
    }

    // Returns true when the two values differ; a null flag counts as false.
    @Override
    public final boolean isChanged(Object right, Object left) {
        return (switch (kind) {
            // TextUtils.equals treats two nulls as equal, so null and null count as unchanged.
            case 0 -> !TextUtils.equals((CharSequence) right, (CharSequence) left);
            default ->
                    !((right != null && (Boolean) right) == (left != null && (Boolean) left));
        });
    }
}
