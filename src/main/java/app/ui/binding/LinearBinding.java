/*
 * Wraps a LinearLayout root together with two other views kept as Objects, plus a kind code.
 * getLinearRoot and getRoot return layout for every kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {
   /**
    * Typed Object so that layouts sharing this class can store different view types here; callers
    * cast it themselves.
    */
   public final Object extra;
   public final LinearLayout layout;
   public final Object view;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   public LinearBinding(LinearLayout layout, View view, Object extra, int kind) {
      this.kind = kind;
      this.layout = layout;
      this.view = view;
      this.extra = extra;
   }

   public LinearLayout getLinearRoot() {
      switch (this.kind) {
         case 0:
            return this.layout;
         default:
            return this.layout;
      }
   }

   @Override
   public View getRoot() {
      // Both branches delegate to getLinearRoot, so the root is the layout field whatever kind
      // holds.
      switch (this.kind) {
         case 0:
            return this.getLinearRoot();
         default:
            return this.getLinearRoot();
      }
   }
}
