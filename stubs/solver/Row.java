// Stand-in for ConstraintLayout's ArrayRow (invented name solver.Row): a linear row, each variable
// with its coefficient, that sums to zero once it is added to the system.
package solver;

import java.util.LinkedHashMap;

public final class Row {
    public final LinkedHashMap<Variable, Float> variables = new LinkedHashMap<>();
    public float constantValue;
}
