/*
 * Holds two integers, start and end, printed according to kind: kind 1 gives <start end>, kind 6
 * gives MutableRange(start=…, end=…), and other kinds use Object's form.
 */
package app.ui;

import android.view.View;

import geometry.IntPoint;
import list.ItemHolder;

public final class PositionRange {
    public final int kind;
    public int start;
    public int end;

    public PositionRange(int kind) {
        this.kind = kind;
    }

    public PositionRange(int start, int end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    public final void captureBounds(ItemHolder holder) {
        View view = holder.itemView;
        // captureBounds stores the item view's left edge in start and its top edge in end, so
        // toPoint then gives an IntPoint of left and top.
        start = view.getLeft();
        end = view.getTop();
        view.getRight();
        view.getBottom();

    }

    public final IntPoint toPoint() {
        return new IntPoint(start, end);
    }

    public final String toString() {
        return switch (kind) {
            case 1 -> "<" + start + ' ' + end + '>';
            case 6 -> "MutableRange(start=" + start + ", end=" + end + ')';
            default -> super.toString();
        };
    }
}
