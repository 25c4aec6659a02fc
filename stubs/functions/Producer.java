// Stand-in for a no-argument function under the invented name functions.Producer; its method is
// named produce rather than invoke.
package functions;

public interface Producer {
    Object produce();
}
