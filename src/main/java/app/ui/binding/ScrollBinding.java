/*
 * Binds a container with a header and a footer view, with the variant chosen by the caller.
 * getRoot casts container by variant: 0 as LinearLayout, 1 as NestedScrollView, and any other
 * value, such as 2 or -1, as RelativeLayout. The container passed in must match the variant or the
 * cast throws.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    public final Object container;
    public final Object footerView;
    public final Object headerView;
    // Layout variant this binding was built for; decides the root type
    public final int variant;
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.container;
            case 1:
                return (NestedScrollView) this.container;
            default:
                return (RelativeLayout) this.container;
        }
    }

    public ScrollBinding(ViewGroup container, View headerView, View footerView, int variant) {
        this.variant = variant;
        this.container = container;
        this.headerView = headerView;
        this.footerView = footerView;
    }
}
