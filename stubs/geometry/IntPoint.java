// Stand-in for an integer x/y pair of the carried layout library (invented name geometry.IntPoint).
package geometry;

public final class IntPoint {
    public final int x;
    public final int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntPoint && ((IntPoint) obj).x == x && ((IntPoint) obj).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "IntPoint(x=" + x + ", y=" + y + ')';
    }
}
