// Stand-in for ConstraintLayout's ConstraintWidgetContainer (invented name
// layout.guideline.WidgetContainer): the widget that is the parent of other widgets.
package layout.guideline;

public class WidgetContainer extends LayoutWidget {
}
