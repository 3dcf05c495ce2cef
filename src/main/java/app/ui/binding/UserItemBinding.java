/*
 * Inflates a user row and binds its avatar, call button, name and number texts, a read-marker
 * image, and an obretiaType image inside the obretiaTypeLayout frame. inflate() inflates item_user
 * against the parent without attaching and adds it when asked. It then finds seven children in a
 * fixed order; the first null stops the chain, and that child's id names the error. getRoot
 * returns the RelativeLayout root.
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

import androidx.viewbinding.ViewBinding;

public final class UserItemBinding implements ViewBinding {
   public final ImageView avatar;
   public final ImageView callNow;
   public final TextView contactName;
   public final TextView contactNumber;
   public final ImageView obretiaType;
   public final FrameLayout obretiaTypeLayout;
   public final ImageView imgRead;
   public final RelativeLayout rootView;

   public UserItemBinding(RelativeLayout rootView, ImageView avatar, ImageView callNow, RelativeLayout layout, ImageView obretiaType, FrameLayout obretiaTypeLayout, ImageView imgRead, TextView contactName, TextView contactNumber) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.callNow = callNow;
      this.obretiaType = obretiaType;
      this.obretiaTypeLayout = obretiaTypeLayout;
      this.imgRead = imgRead;
      this.contactName = contactName;
      this.contactNumber = contactNumber;
   }

   public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent lets its layout params apply to the root, while false defers attachment to
      // the explicit addView below.
      View view = inflater.inflate(R.layout.item_user, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // Order is avatar, callNow, obretiaType, obretiaTypeLayout, imgRead, txtContactName,
      // txtContactNumber. For example, if imgRead is missing, the first four checks pass and the
      // error names imgRead.
      int id = R.id.avatar;
      ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, R.id.avatar);
      if (avatar != null) {
         id = R.id.callNow;
         ImageView callNow = (ImageView)ViewBindings.findChildViewById(view, R.id.callNow);
         if (callNow != null) {
            // The root is cast only after avatar and callNow are found, so a wrong root type
            // surfaces after those two checks.
            RelativeLayout layout = (RelativeLayout)view;
            id = R.id.obretiaType;
            ImageView obretiaType = (ImageView)ViewBindings.findChildViewById(view, R.id.obretiaType);
            if (obretiaType != null) {
               id = R.id.obretiaTypeLayout;
               FrameLayout obretiaTypeLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.obretiaTypeLayout);
               if (obretiaTypeLayout != null) {
                  id = R.id.imgRead;
                  ImageView imgRead = (ImageView)ViewBindings.findChildViewById(view, R.id.imgRead);
                  if (imgRead != null) {
                     id = R.id.txtContactName;
                     TextView contactName = (TextView)ViewBindings.findChildViewById(view, R.id.txtContactName);
                     if (contactName != null) {
                        id = R.id.txtContactNumber;
                        TextView contactNumber = (TextView)ViewBindings.findChildViewById(view, R.id.txtContactNumber);
                        if (contactNumber != null) {
                           // The root is passed as rootView and again as layout; only rootView is
                           // kept in a field.
                           return new UserItemBinding(layout, avatar, callNow, layout, obretiaType, obretiaTypeLayout, imgRead, contactName, contactNumber);
                        }
                     }
                  }
               }
            }
         }
      }

      // Thrown after any null lookup; a row already attached to parent stays there.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
