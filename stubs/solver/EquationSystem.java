// Stand-in for ConstraintLayout's LinearSystem (invented name solver.EquationSystem). Each anchor
// object gets one variable; equalities, inequalities and rows are applied to the variables' values as
// they are added, in order (no optimisation pass).
package solver;

import java.util.IdentityHashMap;

public final class EquationSystem {
    /**
     * Shared by all systems, so an anchor keeps one variable across instances; LinearSystem keeps
     * it on the anchor.
     */
    private static final IdentityHashMap<Object, Variable> OBJECT_VARIABLES = new IdentityHashMap<>();

    public Variable createObjectVariable(Object anchor) {
        if (anchor == null) {
            return null;
        }
        synchronized (OBJECT_VARIABLES) {
            Variable variable = OBJECT_VARIABLES.get(anchor);
            if (variable == null) {
                variable = new Variable();
                OBJECT_VARIABLES.put(anchor, variable);
            }
            return variable;
        }
    }

    /** The solved value of an anchor's variable, rounded; 0 when the anchor has none. */
    public static int getObjectValue(Object anchor) {
        Variable variable;
        synchronized (OBJECT_VARIABLES) {
            variable = OBJECT_VARIABLES.get(anchor);
        }
        return variable != null ? (int) (variable.computedValue + 0.5f) : 0;
    }

    public void setValue(Variable variable, int value) {
        variable.computedValue = value;
        variable.isFinalValue = true;
    }

    /** a = b + margin. */
    public void addEquality(Variable a, Variable b, int margin, int strength) {
        if (!a.isFinalValue) {
            a.computedValue = b.computedValue + margin;
        }
    }

    /** a >= b + margin. */
    public void addGreaterThan(Variable a, Variable b, int margin, int strength) {
        float bound = b.computedValue + margin;
        if (a.computedValue < bound) {
            if (!a.isFinalValue) {
                a.computedValue = bound;
            } else if (!b.isFinalValue) {
                b.computedValue = a.computedValue - margin;
            }
        }
    }

    public Row createRow() {
        return new Row();
    }

    /** Solves the row for its first variable with coefficient -1: it becomes the sum of the others. */
    public void addConstraint(Row row) {
        Variable pivot = null;
        float sum = row.constantValue;
        for (java.util.Map.Entry<Variable, Float> entry : row.variables.entrySet()) {
            if (pivot == null && entry.getValue() == -1.0f) {
                pivot = entry.getKey();
            } else {
                sum += entry.getValue() * entry.getKey().computedValue;
            }
        }
        if (pivot != null && !pivot.isFinalValue) {
            pivot.computedValue = sum;
        }
    }
}
