// Stand-in for ConstraintLayout's SolverVariable (invented name solver.Variable): one unknown of the
// equation system and the value computed for it.
package solver;

public final class Variable {
    public float computedValue;
    public boolean isFinalValue;

    @Override
    public String toString() {
        return "Variable(" + computedValue + ')';
    }
}
