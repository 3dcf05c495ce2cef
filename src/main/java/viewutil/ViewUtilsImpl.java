package viewutil;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import biz.obretia.fenvelor.R;

/**
 * Base of the view helpers that transitions use: it works only through public View members. The
 * alpha a transition sets is kept apart from the view's own alpha, which onStartAnimation saves in
 * a view tag.
 */
public class ViewUtilsImpl {

    public void setTransitionAlpha(View v, float alpha) {
        Float savedAlpha = (Float) v.getTag(R.id.save_non_transition_alpha);
        // The transition alpha scales the view's own alpha while one is saved.
        if (savedAlpha != null) {
            v.setAlpha(savedAlpha * alpha);
        } else {
            v.setAlpha(alpha);
        }
    }

    public float getTransitionAlpha(View v) {
        Float savedAlpha = (Float) v.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            return v.getAlpha() / savedAlpha;
        }
        return v.getAlpha();
    }

    /** Saves the view's own alpha, once, before a transition changes it. */
    public void onStartAnimation(View v) {
        if (v.getTag(R.id.save_non_transition_alpha) == null) {
            v.setTag(R.id.save_non_transition_alpha, v.getAlpha());
        }
    }

    /** Drops the saved alpha once the view is shown again. */
    public void onClearAnimation(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    /** Turns matrix from v's local coordinates into window coordinates. */
    public void transformMatrixToGlobal(View v, Matrix matrix) {
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformMatrixToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(v.getLeft(), v.getTop());
        Matrix vm = v.getMatrix();
        if (!vm.isIdentity()) {
            matrix.preConcat(vm);
        }
    }

    /** Turns matrix from window coordinates into v's local coordinates. */
    public void transformMatrixToLocal(View v, Matrix matrix) {
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformMatrixToLocal(vp, matrix);
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-v.getLeft(), -v.getTop());
        Matrix vm = v.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverted = new Matrix();
            if (vm.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }

    public void setTransitionVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }
}
