/*
 * Inflates the caller row layout and keeps typed references to its child views, so callers can
 * reach them without repeated lookups. The static inflate factory is the usual entry point. It
 * inflates the layout, attaches it if asked, then looks up each required child in a fixed order.
 * It either builds the binding through the constructor or throws, naming the first child it could
 * not find. getRoot returns the RelativeLayout at the top of the inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class CallerItemBinding implements ViewBinding {
    public final ImageView avatar;
    public final ImageView callNow;
    public final TextView contactName;
    public final TextView contactNumber;
    public final RelativeLayout rootView;
    public final CircularProgressIndicator loadingIndicator;
    public final ImageView verifiedBorder;
    public static CallerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false and adding the view afterwards means the returned view
        // is always the inflated item itself, not the parent, while root can still supply layout
        // parameters.
        View layout = inflater.inflate(R.layout.item_caller_id, root, false);
        if (attachToRoot) {
            root.addView(layout);
        }
        // r0 holds the ID of the lookup in progress and is overwritten before each search, so if
        // avatar and callNow exist but loading is null, r0 is R.id.loading when the throw runs.
        int r0 = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(layout, R.id.avatar);
        if (avatar != null) {
            r0 = R.id.callNow;
            ImageView callNow = (ImageView) ViewBindings.findChildViewById(layout, R.id.callNow);
            if (callNow != null) {
                // The inflated top view is cast here, so the layout must have a RelativeLayout at
                // its root or a ClassCastException is raised.
                RelativeLayout contentRoot = (RelativeLayout) layout;
                r0 = R.id.loading;
                CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(layout, R.id.loading);
                if (loading != null) {
                    r0 = R.id.registerBadge;
                    ImageView badge = (ImageView) ViewBindings.findChildViewById(layout, R.id.registerBadge);
                    if (badge != null) {
                        r0 = R.id.txtContactName;
                        TextView name = (TextView) ViewBindings.findChildViewById(layout, R.id.txtContactName);
                        if (name != null) {
                            r0 = R.id.txtContactNumber;
                            TextView number = (TextView) ViewBindings.findChildViewById(layout, R.id.txtContactNumber);
                            if (number != null) {
                                r0 = R.id.verifiedImageBorder;
                                ImageView verifiedBorder = (ImageView) ViewBindings.findChildViewById(layout, R.id.verifiedImageBorder);
                                if (verifiedBorder != null) {
                                    // contentRoot is passed twice, once as rootView and once as
                                    // the cardView argument.
                                    return new CallerItemBinding(contentRoot, avatar, callNow, contentRoot, loading, badge, name, number, verifiedBorder);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName turns the stored ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(r0)));
    }
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Maps the arguments onto fields by position: indicator backs loadingIndicator, name backs
     * contactName, number backs contactNumber and border backs verifiedBorder.
     */
    public CallerItemBinding(RelativeLayout rootView, ImageView avatar, ImageView callNow, RelativeLayout cardView, CircularProgressIndicator indicator, ImageView badge, TextView name, TextView number, ImageView border) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.callNow = callNow;
        this.loadingIndicator = indicator;
        this.contactName = name;
        this.contactNumber = number;
        this.verifiedBorder = border;
    }
}
