package app.view.compat;

import android.annotation.SuppressLint;
import android.view.View;

import viewutil.ViewUtilsImpl;

/**
 * Uses the view's transition alpha while available and falls back to the plain alpha value.
 */
public class ViewUtilsImplAlpha extends ViewUtilsImpl {

    /**
     * Whether getTransitionAlpha/setTransitionAlpha are usable
     */
    public static boolean transitionAlphaSupported = true;

    @SuppressLint("NewApi")
    @Override
    public float getTransitionAlpha(View v) {
        // Once a call throws NoSuchMethodError, this static flag stays false for every instance,
        // and later calls go straight to the plain alpha.
        if (transitionAlphaSupported) {
            try {
                return v.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Not usable on this system
                transitionAlphaSupported = false;
            }
        }
        return v.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setTransitionAlpha(View v, float alpha) {
        if (transitionAlphaSupported) {
            try {
                v.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Not usable on this system
                transitionAlphaSupported = false;
            }
        }
        // Falls back to plain alpha, which matches what getTransitionAlpha reads after the same
        // failure.
        v.setAlpha(alpha);
    }

    @Override
    public void onStartAnimation(View v) {
    }

    @Override
    public void onClearAnimation(View v) {
    }
}
