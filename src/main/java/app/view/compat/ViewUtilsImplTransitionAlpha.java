/*
 * Helper for SDK 29 and above. It forwards transition alpha, bounds, matrix conversion and
 * transition visibility straight to the matching View methods, without the support flags or
 * fallbacks of the other helpers, and ViewUtils picks it only when SDK_INT is at least 29.
 */
package app.view.compat;

import android.graphics.Matrix;
import android.view.View;

public class ViewUtilsImplTransitionAlpha extends EmptyStateBinding {

    @Override
    public float getTransitionAlpha(View v) {
        return v.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View v, float alpha) {
        v.setTransitionAlpha(alpha);
    }

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void transformMatrixToGlobal(View v, Matrix matrix) {
        v.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View v, Matrix matrix) {
        v.transformMatrixToLocal(matrix);
    }

    @Override
    public void setTransitionVisibility(View v, int visibility) {
        v.setTransitionVisibility(visibility);
    }
}
