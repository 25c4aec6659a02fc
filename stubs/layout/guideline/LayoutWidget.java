// Stand-in for ConstraintLayout's ConstraintWidget (invented name layout.guideline.LayoutWidget): a
// widget's anchors, parent, position, size and dimension behaviours (1 fixed, 2 wrap content), and the
// solver hooks that subclasses override.
package layout.guideline;

import java.util.ArrayList;

import solver.AnchorTypes;
import solver.EquationSystem;

/**
 * Keeps only the four side anchors and plain size fields; unlike ConstraintWidget, the solver
 * hooks add and read nothing.
 */
public class LayoutWidget {
    public final WidgetAnchor leftAnchor = new WidgetAnchor(this, AnchorTypes.LEFT);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this, AnchorTypes.TOP);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this, AnchorTypes.RIGHT);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this, AnchorTypes.BOTTOM);
    public final ArrayList<WidgetAnchor> anchors = new ArrayList<>();
    public final WidgetAnchor[] slotAnchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    public final int[] dimensionBehaviors = {1, 1};
    public LayoutWidget parent;
    public int x;
    public int y;
    private int width;
    private int height;

    public LayoutWidget() {
        anchors.add(leftAnchor);
        anchors.add(topAnchor);
        anchors.add(rightAnchor);
        anchors.add(bottomAnchor);
    }

    public WidgetAnchor getAnchor(int type) {
        switch (type) {
            case AnchorTypes.LEFT:
                return leftAnchor;
            case AnchorTypes.TOP:
                return topAnchor;
            case AnchorTypes.RIGHT:
                return rightAnchor;
            case AnchorTypes.BOTTOM:
                return bottomAnchor;
            default:
                return null;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Stays false even when both anchors have final values, unlike ConstraintWidget.
     */
    public boolean isResolvedHorizontally() {
        return false;
    }

    public boolean isResolvedVertically() {
        return false;
    }

    public boolean allowedInBarrier() {
        return true;
    }

    public void addToSolver(EquationSystem system, boolean optimize) {
    }

    public void updateFromSolver(EquationSystem system, boolean optimize) {
    }
}
