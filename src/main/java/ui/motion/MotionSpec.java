package ui.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import n.i_2;

public final class MotionSpec {
    public final i_2 a = new i_2();
    public final i_2 b = new i_2();

    /**
     * Only direct children of a set are read; a nested set or any non-ObjectAnimator throws in b,
     * which is caught here so the result is null.
     */
    public static MotionSpec a(Context context, int i) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, i);
            if (animator instanceof AnimatorSet) {
                return b(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animator);
                return b(arrayList);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    /**
     * Called directly, this throws IllegalArgumentException on the first animator that is not an
     * ObjectAnimator.
     */
    public static MotionSpec b(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                i_2 valuesMap = motionSpec.b;
                valuesMap.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Null or accelerate-decelerate maps to a_2.b, accelerate to a_2.c, decelerate to
                // a_2.d; any other interpolator is kept unchanged.
                if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                    if (interpolator instanceof AccelerateInterpolator) {
                        interpolator = a_2.c;
                    } else if (interpolator instanceof DecelerateInterpolator) {
                        interpolator = a_2.d;
                    }
                } else {
                    interpolator = a_2.b;
                }
                c_2 timing = new c_2();
                timing.d = 0;
                timing.e = 1;
                timing.a = startDelay;
                timing.b = duration;
                timing.c = interpolator;
                // Repeat count and mode come from the animator.
                timing.d = objectAnimator.getRepeatCount();
                timing.e = objectAnimator.getRepeatMode();
                motionSpec.a.put(propertyName2, timing);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Equality and the hash use only the timings in a, so specs that differ only in their
        // value holders compare equal.
        return this.a.equals(((MotionSpec) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.a + "}\n";
    }
}
