/*
 * Binds a toolbar holder in one of three forms chosen by variant. Variant 0 has a RelativeLayout
 * in appBarLayout, 1 a FrameLayout container, and 2 an AppBarLayout. bind builds only the
 * AppBarLayout form and requires a toolbar child, and getRoot casts the field that matches the
 * variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding2 implements ViewBinding {
    public final Object appBarLayout;
    public final Object frameContainer;
    public final Object toolbar;
    // Layout variant this binding was built for; decides the root type
    public final int variant;
    public static ToolbarBinding2 bind(View view) {
        // The view is cast before the lookup, so a root that is not an AppBarLayout fails with
        // ClassCastException rather than the missing-view message.
        AppBarLayout appBar = (AppBarLayout) view;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            // The app bar fills both appBarLayout and frameContainer with variant 2, so getRoot
            // returns it from appBarLayout.
            return new ToolbarBinding2(appBar, appBar, toolbar, 2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.appBarLayout;
            case 1:
                return (FrameLayout) this.frameContainer;
            default:
                return (AppBarLayout) this.appBarLayout;
        }
    }

    /**
     * variant is not checked against the group types: 0 expects a RelativeLayout as appBarLayout,
     * and 1 expects a FrameLayout as appBarLayout2.
     */
    public ToolbarBinding2(ViewGroup appBarLayout, ViewGroup appBarLayout2, View toolbar, int variant) {
        this.variant = variant;
        this.appBarLayout = appBarLayout;
        this.frameContainer = appBarLayout2;
        this.toolbar = toolbar;
    }

    /**
     * This constructor fixes variant at 1, so getRoot returns frameContainer.
     */
    public ToolbarBinding2(FrameLayout frameContainer, LinearLayout appBarLayout, LinearLayout toolbar) {
        this.variant = 1;
        this.frameContainer = frameContainer;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
}
