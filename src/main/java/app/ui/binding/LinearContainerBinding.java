/*
 * Wraps a ViewGroup container and four more references under a variant number supplied by the
 * caller, rather than one fixed by each constructor. getRoot chooses the cast from variant.
 * Variants 0 and any value outside 1 and 2 give a LinearLayout through getLinearContainer, while 1
 * and 2 give a RelativeLayout. The container passed in must therefore match the variant, or
 * getRoot throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    public final Object auxView;
    public final Object container;
    public final Object firstView;
    public final Object fourthView;
    public final Object secondView;
    // Layout variant this binding was built for; decides the root type
    public final int variant;

    /**
     * Both branches cast the same way, so the result does not depend on variant, and a
     * RelativeLayout container makes this throw.
     */
    public LinearLayout getLinearContainer() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getLinearContainer();

            // The inner switch on the same variant reaches the same cast on every path, so
            // variants 1 and 2 both return container as a RelativeLayout.
            case 1:{
                RelativeLayout container;
                switch (this.variant) {
                    case 1:
                        container = (RelativeLayout) this.container;
                        break;

                    default:
                           container = (RelativeLayout) this.container;
                            break;
                }
                return container;
            }
            case 2:{
                RelativeLayout container;
                switch (this.variant) {
                    case 1:
                        container = (RelativeLayout) this.container;
                        break;

                    default:
                           container = (RelativeLayout) this.container;
                            break;
                }
                return container;
            }
            default:
               return getLinearContainer();
        }
    }

    /**
     * variant is stored as given with no range check; a value of 5, for example, falls to the
     * default and is read as a LinearLayout.
     */
    public LinearContainerBinding(ViewGroup container, Object auxView, View firstView, View secondView, Object fourthView, int variant) {
        this.variant = variant;
        this.container = container;
        this.auxView = auxView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
    }

}
