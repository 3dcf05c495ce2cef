/*
 * Inflates the invite layout with no parent and binds it, keeping the RelativeLayout root, the
 * native ad FrameLayout and the action MaterialButton. inflate checks five children in order and
 * tracks the pending ID in r0. Only a complete match reaches the constructor; otherwise it throws,
 * naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class InviteLayoutBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final FrameLayout nativeAdContainer;
    public final RelativeLayout rootView;
    public static InviteLayoutBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attach false returns the layout unattached and without parent layout
        // params, so the caller must add it to a parent.
        View root = layoutInflater.inflate(R.layout.invite_layout, null, false);
        int r0 = R.id.native_ad_container;
        FrameLayout nativeAd = (FrameLayout) ViewBindings.findChildViewById(root, R.id.native_ad_container);
        if (nativeAd != null) {
            r0 = R.id.pl_action_btn;
            MaterialButton ma_expand_button = (MaterialButton) ViewBindings.findChildViewById(root, R.id.pl_action_btn);
            if (ma_expand_button != null) {
                r0 = R.id.pl_logo;
                ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.pl_logo);
                if (imgLogo != null) {
                    r0 = R.id.pl_message;
                    TextView txtMessage = (TextView) ViewBindings.findChildViewById(root, R.id.pl_message);
                    if (txtMessage != null) {
                        r0 = R.id.pl_title;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(root, R.id.pl_title);
                        if (txtTitle != null) {
                            // The root is cast to RelativeLayout only after every child has been
                            // found.
                            return new InviteLayoutBinding((RelativeLayout) root, nativeAd, ma_expand_button, imgLogo, txtMessage, txtTitle);
                        }
                    }
                }
            }
        }
        // progress refers to the same root view; the message names whichever ID r0 held when its
        // lookup returned null, such as R.id.pl_logo when the logo is absent.
        View progress = root;
        throw new NullPointerException("Missing required view with ID: ".concat(progress.getResources().getResourceName(r0)));
    }
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Keeps the root, the ad container and the action button in their fields.
     */
    public InviteLayoutBinding(RelativeLayout rootView, FrameLayout nativeAd, MaterialButton ma_expand_button,ImageView imgLogo, TextView message, TextView title) {
        this.rootView = rootView;
        this.nativeAdContainer = nativeAd;
        this.actionButton = ma_expand_button;
    }
}
