/*
 * Holds the views of layouts rooted at either a RelativeLayout or an AppBarLayout. Each view is
 * kept as an Object, and the kind code tells getRoot which cast to apply to container. Instances
 * are built only through the public constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AppBarContentBinding implements ViewBinding {
   public final Object container;
   public final Object content;
   public final Object header;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   public AppBarContentBinding(ViewGroup container, ViewGroup content, Object header, int kind) {
      this.kind = kind;
      this.container = container;
      this.content = content;
      this.header = header;
   }

   /**
    * Every kind casts container to RelativeLayout, so calling this on an AppBarLayout-rooted
    * binding throws ClassCastException.
    */
   public RelativeLayout getRelativeRoot() {
      switch (this.kind) {
         case 0:
            return (RelativeLayout) this.container;
         default:
            return (RelativeLayout) this.container;
      }
   }

   @Override
   public View getRoot() {
      // Kinds 0 and 1 return container as a RelativeLayout through getRelativeRoot. Any other
      // kind, for example 2, casts it to AppBarLayout, so container must have the type its kind
      // implies.
      switch (this.kind) {
         case 0:
            return getRelativeRoot();
         case 1:
            return getRelativeRoot();
         default:
            return (AppBarLayout) this.container;
      }
   }
}
