/*
 * Binds an AppBarLayout that contains a Toolbar plus name and number text views. bind() casts the
 * root first, then looks up toolbar, tvName and tvNumber in order. It throws with the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
   public final TextView nameText;
   public final TextView numberText;
   public final AppBarLayout root;
   public final Toolbar toolbar;

   public ToolbarBinding(AppBarLayout root, AppBarLayout layout, Toolbar toolbar, TextView nameText, TextView numberText) {
      this.root = root;
      this.toolbar = toolbar;
      this.nameText = nameText;
      this.numberText = numberText;
   }

   public static ToolbarBinding bind(View view) {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // before any missing-view check.
      AppBarLayout layout = (AppBarLayout)view;
      int id = R.id.toolbar;
      Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar != null) {
         id = R.id.tvName;
         TextView nameText = (TextView)ViewBindings.findChildViewById(view, R.id.tvName);
         if (nameText != null) {
            id = R.id.tvNumber;
            TextView numberText = (TextView)ViewBindings.findChildViewById(view, R.id.tvNumber);
            if (numberText != null) {
               // The same root is passed for both AppBarLayout parameters, and getRoot returns it.
               return new ToolbarBinding(layout, layout, toolbar, nameText, numberText);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
