// Stand-in for ConstraintLayout's ConstraintAnchor (invented name layout.guideline.WidgetAnchor): one
// side of a widget, of a type code (see solver.AnchorTypes), with an optional fixed final value.
package layout.guideline;

public class WidgetAnchor {
    public final LayoutWidget owner;
    public final int type;
    public boolean hasFinalValue;
    private int finalValue;

    public WidgetAnchor(LayoutWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public void setFinalValue(int value) {
        finalValue = value;
        hasFinalValue = true;
    }

    public int getFinalValue() {
        return hasFinalValue ? finalValue : 0;
    }
}
