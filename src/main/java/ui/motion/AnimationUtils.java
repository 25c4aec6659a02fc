package ui.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Rounded integer interpolation, e.g. lerp(10, 0.25f, 20) = round(2.5) + 10 = 13.
     */
    public static int lerp(int startValue, float fraction, int endValue) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    /**
     * Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped at both
     * ends; e.g. lerp(0, 100, 10, 20, 15) = 50. When startFraction equals endFraction a clamp
     * branch always returns first, so nothing is divided by zero.
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        float progress = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + (progress * (endValue - startValue));
    }
}
