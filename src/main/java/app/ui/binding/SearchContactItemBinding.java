/*
 * Inflates a search result row and binds its avatar, call button, name and number. The
 * LinearLayout root is held both as rootView and as contactRow. inflate() inflates
 * item_search_contact, attaches it only on request, then finds each child in order before building
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBinding;

public final class SearchContactItemBinding implements ViewBinding {
   public final ImageView avatar;
   public final ImageView callNow;
   public final LinearLayout contactRow;
   public final TextView nameText;
   public final TextView numberText;

   public final LinearLayout rootView;

   public SearchContactItemBinding(LinearLayout rootView, ImageView avatar, ImageView callNow, LinearLayout contactRow, TextView nameText, TextView numberText) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.callNow = callNow;
      this.contactRow = contactRow;
      this.nameText = nameText;
      this.numberText = numberText;
   }

   public static SearchContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_search_contact, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // Lookups go avatar, callNow, name, number, with id set before each, so the thrown message
      // names the first one that is missing.
      int id = R.id.avatar;
      ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, R.id.avatar);
      if (avatar != null) {
         id = R.id.callNow;
         ImageView callNow = (ImageView)ViewBindings.findChildViewById(view, R.id.callNow);
         if (callNow != null) {
            // The root is cast only after both images are found; a root that is not a LinearLayout
            // then throws ClassCastException instead of the missing-view error.
            LinearLayout layout = (LinearLayout)view;
            id = R.id.name;
            TextView nameText = (TextView)ViewBindings.findChildViewById(view, R.id.name);
            if (nameText != null) {
               id = R.id.number;
               TextView numberText = (TextView)ViewBindings.findChildViewById(view, R.id.number);
               if (numberText != null) {
                  // The root is passed twice, as rootView and as contactRow, so both fields point
                  // at the same layout.
                  return new SearchContactItemBinding(layout, avatar, callNow, layout, nameText, numberText);
               }
            }
         }
      }

      // If attachToParent was true, the row is already in parent when this throws.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
