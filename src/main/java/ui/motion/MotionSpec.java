/*
 * Reads an animator resource into per-property motion data. createFromResource inflates the
 * resource and passes the set's children, or the lone animator, to createSpecFromAnimators. For
 * each ObjectAnimator, that method records its PropertyValuesHolder array and a c_2 record of
 * start delay, duration, mapped interpolator, repeat count and repeat mode, both keyed by property
 * name. equals, hashCode and toString look only at the timings map.
 */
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

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Maps each property name to the c_2 record filled in createSpecFromAnimators.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    /**
     * Maps each property name to that animator's PropertyValuesHolder array.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();

    /**
     * Only direct children of a set are read; a nested set or any non-ObjectAnimator throws in
     * createSpecFromAnimators, which is caught here so the result is null.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return createSpecFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            // A null animator yields null without logging; a single animator is wrapped in a
            // one-element list.
            if (animator != null) {
                ArrayList animators = new ArrayList();
                animators.add(animator);
                return createSpecFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            // The id is logged in hex, so id 255 prints as #0xff.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createSpecFromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        // Entries are put in list order, so a later animator on the same property replaces the
        // earlier one in both maps: two animators on alpha leave only the second.
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String timingPropertyName = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Null or accelerate-decelerate maps to FAST_OUT_SLOW_IN, accelerate to FAST_OUT_LINEAR_IN,
                // decelerate to LINEAR_OUT_SLOW_IN; any other interpolator is kept unchanged.
                if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                    if (interpolator instanceof AccelerateInterpolator) {
                        interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
                    } else if (interpolator instanceof DecelerateInterpolator) {
                        interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
                    }
                } else {
                    interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
                }
                c_2 timing = new c_2();
                timing.d = 0;
                timing.e = 1;
                timing.a = startDelay;
                timing.b = duration;
                timing.c = interpolator;
                // The repeat count and mode are copied into d and e, replacing the 0 and 1 set
                // just above.
                timing.d = objectAnimator.getRepeatCount();
                timing.e = objectAnimator.getRepeatMode();
                motionSpec.timings.put(timingPropertyName, timing);
            } else {
                // One animator that is not an ObjectAnimator aborts the whole spec.
                // createFromResource catches this and returns null, but a direct caller gets the
                // exception.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MotionSpec)) {
            return false;
        }
        // Equality and the hash use only the timings, so specs that differ only in their
        // value holders compare equal.
        return this.timings.equals(((MotionSpec) other).timings);
    }

    @Override
    public final int hashCode() {
        // Hashing only the timings keeps hashCode consistent with equals.
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash is printed in hex, so two equal specs print differently, for example
        // {1b6d3586 timings: ...} wrapped in newlines.
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
