package ui.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class a_2 {
    public static final LinearInterpolator a = new LinearInterpolator();
    public static final Z.a_2 b = new Z.a_2(1);
    public static final Z.a_2 c = new Z.a_2(0);
    public static final Z.a_2 d = new Z.a_2(2);

    static {
        new DecelerateInterpolator();
    }

    /**
     * Rounded integer interpolation, e.g. c(10, 0.25f, 20) = round(2.5) + 10 = 13.
     */
    public static int c(int i, float f, int i2) {
        return Math.round(f * (i2 - i)) + i;
    }

    public static float a(float f, float f2, float f3) {
        return (f2 - f) * f3 + f;
    }

    /**
     * Maps f5 from [f3, f4] onto [f, f2], clamped at both ends; e.g. b(0, 100, 10, 20, 15) = 50.
     * When f3 equals f4 a clamp branch always returns first, so nothing is divided by zero.
     */
    public static float b(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        float f6 = (f5 - f3) / (f4 - f3);
        return f + (f6 * (f2 - f));
    }
}
