/*
 * Holds the views of layouts whose root may be a RelativeLayout, a LinearLayout or a ScrollView,
 * and picks the cast for group from the kind code. All views are Objects filled through the
 * constructor, so callers cast them according to kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
   public final Object group;
   public final Object view;
   public final Object scrollContent;
   public final Object secondView;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   public ScrollContentBinding(ViewGroup group, View view, View secondView, Object scrollContent, int kind) {
      this.kind = kind;
      this.group = group;
      this.view = view;
      this.secondView = secondView;
      this.scrollContent = scrollContent;
   }

   /**
    * Casts group to LinearLayout for every kind, so it throws if group is a RelativeLayout or a
    * ScrollView.
    */
   public LinearLayout getLinearRoot() {
      switch (this.kind) {
         case 1:
            return  (LinearLayout) this.group;
         default:
            return  (LinearLayout) this.group;
      }
   }

   @Override
   public View getRoot() {
      // Kind 0 gives a RelativeLayout, 2 a ScrollView, and 1 or any other value a LinearLayout via
      // getLinearRoot. group must have the type its kind names, or the cast throws.
      switch (this.kind) {
         case 0:
            return  (RelativeLayout) this.group;
         case 1:
            return this.getLinearRoot();
         case 2:
            return (ScrollView) this.group;
         default:
            return this.getLinearRoot();
      }

   }
}
