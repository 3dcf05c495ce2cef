/*
 * Keeps a RelativeLayout container with an overlay view and an extra Object, tagged with a variant
 * chosen by the caller. getContainer and getRoot branch on variant, but every branch returns the
 * same container, so the root is the container for any variant value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    public final RelativeLayout container;
    public final Object extraView;
    public final Object overlayView;
    // Layout variant this binding was built for
    public final int variant;

    public RelativeLayout getContainer() {
        switch (this.variant) {
            case 0:
                return this.container;
            default:
                return this.container;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }

    public OverlayBinding(RelativeLayout container, View overlayView, Object extraView, int variant) {
        this.variant = variant;
        this.container = container;
        this.overlayView = overlayView;
        this.extraView = extraView;
    }

}
