// Stand-in for a one-argument function under the invented name functions.Mapper; its method is
// named map rather than invoke.
package functions;

public interface Mapper {
    Object map(Object value);
}
