/*
 * Holds a RelativeLayout container and six further references passed in by the caller, together
 * with a caller-supplied variant. getRoot delegates to getContainer, and both return the container
 * in every branch, so variant never changes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeContainerBinding implements ViewBinding {
    public final RelativeLayout container;
    public final Object firstView;
    public final Object fourthView;
    public final Object secondView;
    public final Object thirdView;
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

    /**
     * auxView may be any Object and ends up in fifthView, while the other references must be
     * Views; the final fields declared below are still assigned here, as Java requires for finals.
     */
    public RelativeContainerBinding(RelativeLayout container, View firstView, View secondView, View thirdView, View fourthView, Object auxView, View extraView, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = auxView;
        this.extraView = extraView;
    }

    public final Object fifthView;
    public final Object extraView;
}
