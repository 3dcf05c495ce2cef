/*
 * Holds the main screen's views for two layouts in one class. The nine-argument LinearLayout
 * constructor sets variant 0. The RelativeLayout constructor, with an app bar, list, progress bar
 * and toolbar, sets variant 1. Most fields are Object so each layout can store its own view types,
 * and getRoot casts container according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    public final Object container;
    public final Object footer;
    public final Object header;
    public final ImageView logo;
    public final Object list;
    public final Object secondaryPanel;
    public final Object indicator;
    public final Object toolbar;
    public final TextView titleView;
    // Layout variant this binding was built for; decides the root type
    public final int variant;

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.container;
            default:
                return (RelativeLayout) this.container;
        }
    }

    /**
     * In variant 0 the imageview argument goes into toolbar and textView into titleView, so
     * toolbar holds an ImageView here.
     */
    public MainScreenBinding(LinearLayout container, LinearLayout header, ImageView logo, LinearLayout list, LinearLayout secondaryPanel, ImageView indicator, LinearLayout footer, ImageView imageview, TextView textView) {
        this.variant = 0;
        this.container = container;
        this.header = header;
        this.logo = logo;
        this.list = list;
        this.secondaryPanel = secondaryPanel;
        this.indicator = indicator;
        this.footer = footer;
        this.toolbar = imageview;
        this.titleView = textView;
    }

    /**
     * In variant 1 messageView goes into titleView, the titleView argument into secondaryPanel,
     * and panel into footer.
     */
    public MainScreenBinding(RelativeLayout rootView, AppBarLayout header, ImageView logo, RecyclerView listView, TextView messageView, TextView titleView, FrameLayout panel, ProgressBar indicator, Toolbar toolbar) {
        this.variant = 1;
        this.container = rootView;
        this.header = header;
        this.logo = logo;
        this.list = listView;
        this.titleView = messageView;
        this.secondaryPanel = titleView;
        this.footer = panel;
        this.indicator = indicator;
        this.toolbar = toolbar;
    }
}
