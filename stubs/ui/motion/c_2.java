// Stand-in for Material Components' MotionTiming (generated name ui.motion.c_2): a is the start
// delay, b the duration, c the interpolator, d the repeat count, e the repeat mode.
package ui.motion;

import android.animation.TimeInterpolator;

public final class c_2 {
    public long a;
    public long b;
    public TimeInterpolator c;
    public int d;
    public int e;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) obj;
        if (a != other.a || b != other.b || d != other.d || e != other.e) {
            return false;
        }
        // A null interpolator matches only another null here; Material's MotionTiming substitutes
        // its default interpolator before comparing classes.
        Class mine = c != null ? c.getClass() : null;
        Class theirs = other.c != null ? other.c.getClass() : null;
        return mine == theirs;
    }

    @Override
    public int hashCode() {
        int h = ((int) (a ^ (a >>> 32))) * 31 + (int) (b ^ (b >>> 32));
        h = h * 31 + (c != null ? c.getClass().hashCode() : 0);
        return (h * 31 + d) * 31 + e;
    }

    @Override
    public String toString() {
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + a + " duration: " + b + " interpolator: " + (c != null ? c.getClass() : null)
                + " repeatCount: " + d + " repeatMode: " + e + "}\n";
    }
}
