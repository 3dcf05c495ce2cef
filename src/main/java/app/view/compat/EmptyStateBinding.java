package app.view.compat;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * The helpers below API 29: besides the guarded alpha, matrix and bounds calls, the transition
 * visibility goes through the view's own method while it is usable, else through plain visibility.
 */
public class EmptyStateBinding extends ViewUtilsImplBounds {
    public static boolean transitionVisibilitySupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View v, int visibility) {
        if (transitionVisibilitySupported) {
            try {
                v.setTransitionVisibility(visibility);
                return;
            } catch (NoSuchMethodError e) {
                transitionVisibilitySupported = false;
            }
        }
        super.setTransitionVisibility(v, visibility);
    }
}
