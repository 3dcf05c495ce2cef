/*
 * Binds a FrameLayout root that contains a single ImageView, throwing a NullPointerException that
 * names the image id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.applovin.sdk.R;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
   public final ImageView image;
   public final FrameLayout root;

   public ImageOnlyBinding(FrameLayout root, ImageView image) {
      this.root = root;
      this.image = image;
   }

   public static ImageOnlyBinding bind(View view) {


      // The id comes from the imported R class rather than the app's own R, so the layout must use
      // that id for the lookup to succeed.
      int id = R.id.image;
      ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
      if (image != null) {

         // The root itself is cast to FrameLayout, so a root of any other type throws
         // ClassCastException here.
         return new ImageOnlyBinding((FrameLayout) view, image);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

      }
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
