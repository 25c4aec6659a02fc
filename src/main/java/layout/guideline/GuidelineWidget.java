/*
 * Models a guide line inside a layout container that positions itself along one axis by adding its
 * position to an equation system. Orientation picks the single anchor it uses: 1 uses the left
 * anchor and spans the parent's height, and 0 uses the top anchor and spans the parent's width.
 * addToSolver places that anchor in this order of precedence: a fixed final value, a margin from
 * the parent's begin anchor, a margin from its end anchor, or a fraction of the end anchor.
 * updateFromSolver then reads the solved value back into x or y.
 */
package layout.guideline;

import solver.AnchorTypes;
import solver.EquationSystem;
import solver.Row;
import solver.Variable;

public final class GuidelineWidget extends LayoutWidget {
    /**
     * Fraction of the end anchor's value; -1 means unset.
     */
    public float percent;
    /**
     * Distance from the parent's begin anchor; -1 means unset.
     */
    public int beginMargin;
    /**
     * Distance back from the parent's end anchor; -1 means unset.
     */
    public int endMargin;
    /**
     * Set by setFinalValue and cleared by addToSolver once it has applied the fixed value.
     */
    public boolean resolved;
    /**
     * The one anchor for the current orientation; the anchors list and every slot point to it.
     */
    public WidgetAnchor anchor;
    public int orientation;

    public GuidelineWidget() {
        this.percent = -1.0f;
        this.beginMargin = -1;
        this.endMargin = -1;
        this.anchor = topAnchor;
        this.orientation = 0;
        // The anchors list and every slot are reset to the top anchor, so only that anchor takes
        // part for the default orientation 0.
        anchors.clear();
        anchors.add(anchor);
        int length = slotAnchors.length;
        for (int i = 0; i < length; i++) {
            slotAnchors[i] = anchor;
        }
    }

    @Override
    public boolean isResolvedHorizontally() {
        // Both axes report the resolved flag, which setFinalValue sets and addToSolver clears after
        // applying the fixed value.
        return resolved;
    }

    @Override
    public boolean isResolvedVertically() {
        return resolved;
    }

    @Override
    public void updateFromSolver(EquationSystem system, boolean optimize) {
        // Without a parent there is no size to span, so the position is left unchanged.
        if (parent == null) {
            return;
        }
        // Reads the solved position of the guide's anchor from the system.
        int value = EquationSystem.getObjectValue(anchor);
        // A guide with orientation 1 takes the value as x, with zero width and the parent's full
        // height; otherwise the value goes to y, with the parent's width and zero height.
        if (orientation == 1) {
            x = value;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
            return;
        }
        x = 0;
        y = value;
        setWidth(parent.getWidth());
        setHeight(0);
    }

    /**
     * Fixes the anchor at position. The next addToSolver applies this instead of margins or percent,
     * provided the anchor has a final value.
     */
    public final void setFinalValue(int position) {
        anchor.setFinalValue(position);
        resolved = true;
    }

    public final void setOrientation(int orientation) {
        // Setting the same orientation returns early and leaves the anchors untouched.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        anchors.clear();
        // Any value other than 1 selects the top anchor, just as 0 does.
        anchor = orientation == 1 ? leftAnchor : topAnchor;
        anchors.add(anchor);
        WidgetAnchor[] slots = slotAnchors;
        int length = slots.length;
        for (int i = 0; i < length; i++) {
            slots[i] = anchor;
        }
    }

    @Override
    public void addToSolver(EquationSystem system, boolean optimize) {
        // The cast requires the parent to be a WidgetContainer or null; with no parent, nothing is
        // added.
        LayoutWidget container = (WidgetContainer) this.parent;
        if (container == null) {
            return;
        }
        // Types 2 and 4 serve as begin and end for orientation 1; orientation 0 replaces them
        // below with types 3 and 5.
        WidgetAnchor begin = container.getAnchor(2);
        WidgetAnchor end = container.getAnchor(4);
        LayoutWidget currentParent = this.parent;
        boolean parentWraps = false;
        // parentWraps holds when the parent's behaviour on the guide's axis is 2; index 0 is
        // checked here and index 1 for orientation 0.
        if (currentParent != null && currentParent.dimensionBehaviors[0] == 2) {
            parentWraps = true;
        }
        if (this.orientation == 0) {
            begin = container.getAnchor(3);
            end = container.getAnchor(5);
            LayoutWidget verticalParent = this.parent;
            parentWraps = verticalParent != null && verticalParent.dimensionBehaviors[1] == 2;
        }
        // A fixed value from setFinalValue wins over margins and percent. When parentWraps is set,
        // strength-5 inequalities keep the guide inside the parent.
        if (this.resolved && this.anchor.hasFinalValue) {
            Variable guide = system.createObjectVariable(this.anchor);
            system.setValue(guide, this.anchor.getFinalValue());
            // A begin margin adds only the end bound, an end margin adds both bounds, and with
            // neither margin set no inequality is added.
            if (this.beginMargin != -1) {
                if (parentWraps) {
                    system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
                }
            } else if (this.endMargin != -1 && parentWraps) {
                Variable endVar = system.createObjectVariable(end);
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(endVar, guide, 0, 5);
            }
            // Clearing the flag limits the fixed value to one addToSolver pass; the next pass
            // falls back to margins or percent unless setFinalValue runs again.
            this.resolved = false;
            return;
        }
        // A begin margin wins over an end margin and percent, and ties the guide to begin offset
        // by beginMargin at strength 8.
        if (this.beginMargin != -1) {
            Variable guide = system.createObjectVariable(this.anchor);
            system.addEquality(guide, system.createObjectVariable(begin), this.beginMargin, 8);
            if (parentWraps) {
                system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
                return;
            }
            return;
        }
        if (this.endMargin != -1) {
            Variable guide = system.createObjectVariable(this.anchor);
            Variable endVar = system.createObjectVariable(end);
            // The offset is -endMargin, so with end at 400 and endMargin 50 the guide sits at 350.
            system.addEquality(guide, endVar, -this.endMargin, 8);
            if (parentWraps) {
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(endVar, guide, 0, 5);
                return;
            }
            return;
        }
        // Percent is used only when no fixed value or margin applies. The row gives the guide
        // coefficient -1 and end coefficient percent, so with end at 400 and percent 0.25 the
        // guide relates to 100. When percent is also unset, no constraint is added.
        if (this.percent != -1.0f) {
            Variable guide = system.createObjectVariable(this.anchor);
            Variable endVar = system.createObjectVariable(end);
            float ratio = this.percent;
            Row row = system.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(endVar, ratio);
            system.addConstraint(row);
        }
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final WidgetAnchor getAnchor(int type) {
        // Anchor types 1 and 3 belong to orientation 1, types 2 and 4 to orientation 0.
        switch (AnchorTypes.ordinalOf(type)) {
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                return null;
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                return null;
            default:
                // Any other type, including those of the other orientation, gives null, so callers
                // must handle a missing anchor.
                return null;
        }
    }
}
