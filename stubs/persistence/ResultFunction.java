// Stand-in for the transport runtime's store Function (invented name persistence.ResultFunction).
package persistence;

public interface ResultFunction {
    Object apply(Object value);
}
