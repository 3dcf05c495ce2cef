/*
 * Inflates a placeholder layout and binds its native ad container, action button, logo, message
 * and title into typed fields. inflate() does the whole path: it inflates without attaching,
 * optionally adds the view to the parent, then looks up each child in turn. It either builds the
 * binding or throws with the name of the first missing id. getRoot returns the RelativeLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderAdBinding implements ViewBinding {
   public final MaterialButton actionButton;
   public final FrameLayout nativeAdContainer;
   public final ImageView logo;
   public final TextView messageText;
   public final RelativeLayout rootView;
   public final TextView titleText;

   public PlaceholderAdBinding(RelativeLayout rootView, FrameLayout nativeAdContainer, MaterialButton actionButton, ImageView logo, TextView messageText, TextView titleText) {
      this.rootView = rootView;
      this.nativeAdContainer = nativeAdContainer;
      this.actionButton = actionButton;
      this.logo = logo;
      this.messageText = messageText;
      this.titleText = titleText;
   }

   /**
    * The parent is used for inflation, so the layout parameters declared on its root element are
    * applied. Passing attachToParent as true adds the root to the parent before any lookup.
    */
   public static PlaceholderAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.placeholder, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // Lookups run in the order container, button, logo, message, title, with id updated before
      // each. For example, if pl_logo is missing, the container and button checks pass and the
      // thrown message names pl_logo.
      int id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.native_ad_container);
      if (nativeAdContainer != null) {
         id = R.id.pl_action_btn;
         MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.pl_action_btn);
         if (actionButton != null) {
            id = R.id.pl_logo;
            ImageView logo = (ImageView)ViewBindings.findChildViewById(view, R.id.pl_logo);
            if (logo != null) {
               id = R.id.pl_message;
               TextView messageText = (TextView)ViewBindings.findChildViewById(view, R.id.pl_message);
               if (messageText != null) {
                  id = R.id.pl_title;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.pl_title);
                  if (titleText != null) {
                     // The root is cast to RelativeLayout only once all five children have been
                     // found.
                     return new PlaceholderAdBinding((RelativeLayout)view, nativeAdContainer, actionButton, logo, messageText, titleText);
                  }
               }
            }
         }
      }

      // Reached after any null lookup. If attachToParent was true, the inflated view has already
      // been added to parent and stays there when this throws.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
