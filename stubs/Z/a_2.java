// Stand-in for androidx.interpolator's lookup-table interpolators (generated name Z.a_2):
// kind 0 is FastOutLinearIn, 1 FastOutSlowIn, 2 LinearOutSlowIn; the served classes do the work.
package Z;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class a_2 implements Interpolator {
    public final int kind;
    private final Interpolator table;

    public a_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                table = new FastOutLinearInInterpolator();
                break;
            case 1:
                table = new FastOutSlowInInterpolator();
                break;
            default:
                table = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return table.getInterpolation(input);
    }
}
