/*
 * Binds a row whose LinearLayout root holds an icon and a title. Through Object fields and a kind
 * code, it also holds the views of RelativeLayout-rooted variants. inflate() inflates the row
 * layout and hands the view to bind(), which only produces kind 2; getRoot then casts group
 * according to kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBinding;

public final class ExtraCellBinding implements ViewBinding {
   public final Object group;
   public final Object view;
   public final Object layout;
   public final Object titleText;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   public ExtraCellBinding(ViewGroup group, View view, Object layout, View titleText, int kind) {
      this.kind = kind;
      this.group = group;
      this.view = view;
      this.layout = layout;
      this.titleText = titleText;
   }

   /**
    * Looks up the icon, then the title. The root is passed both as group and as layout, and kind 2
    * makes getRoot return it as a LinearLayout.
    */
   public static ExtraCellBinding bind(View view) {
      int id = R.id.icon;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(view, R.id.icon);
      if (icon != null) {
         LinearLayout layout = (LinearLayout)view;
         id = R.id.title;
         TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.title);
         if (title != null) {
            return new ExtraCellBinding(layout, icon, layout, title, 2);
         }
      }

      // id still holds the lookup that failed, so a missing icon reports the icon id and a missing
      // title the title id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ExtraCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating against parent with attach false applies the parent's layout params without
      // adding the view; addView below attaches it only when requested.
      View view = inflater.inflate(biz.obretia.fenvelor.R.layout.row_extra_cell, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public RelativeLayout getRelativeRoot() {
      switch (this.kind) {
         case 0:
            return (RelativeLayout) this.group;
         default:
            return (RelativeLayout) this.group;
      }
   }

   @Override
   public View getRoot() {
      // Kinds 0 and 1 go through getRelativeRoot. Any other kind, including the 2 set by bind,
      // returns group as a LinearLayout.
      switch (this.kind){
         case 0: return this.getRelativeRoot();
         case 1: return this.getRelativeRoot();
         default: return (LinearLayout) this.group;
      }

   }
}
