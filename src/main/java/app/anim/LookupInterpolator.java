/*
 * Maps an input fraction onto a curve given as a table of evenly spaced sample values,
 * interpolating linearly between neighbours; inputs at or below 0 give 0, and inputs at or above 1
 * give 1.
 */
package app.anim;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final int type;
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values, int type) {
        this.type = type;
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float t) {
        if (t >= 1.0f) {
            return 1.0f;
        }
        if (t <= 0.0f) {
            return 0.0f;
        }
        // Picks the segment that holds t, capped at the last one. With 5 values, step is 0.25; for
        // t = 0.6, index = min(2, 3) = 2, the fraction is (0.6 - 0.5) / 0.25 = 0.4, and the result
        // is values[2] + 0.4 * (values[3] - values[2]).
        int index = Math.min((int) ((this.values.length - 1) * t), this.values.length - 2);
        float f = this.step;
        return ((t - (index * f)) / f) * (this.values[index + 1] - this.values[index]) + this.values[index];
    }
}
