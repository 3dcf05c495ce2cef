/*
 * Binds a video player layout holding an image, a progress bar and a PlayerView. A second
 * constructor describes a layout rooted at a RelativeLayout with FrameLayout and LinearLayout
 * children. Fields are Objects because the constructors store different types in them, and the
 * kind code tells getRoot and getRootFrame which field to read and which cast to apply.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.applovin.sdk.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
   public final Object image;
   public final Object progressBar;
   public final Object root;
   public final Object videoView;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   /**
    * Always kind 1. The FrameLayout is kept in image and the RelativeLayout in root, and getRoot
    * returns image for this kind.
    */
   public VideoPlayerBinding(FrameLayout image, LinearLayout videoView, LinearLayout progressBar, RelativeLayout root) {
      this.kind = 1;
      this.image = image;
      this.videoView = videoView;
      this.progressBar = progressBar;
      this.root = root;
   }

   public VideoPlayerBinding(ViewGroup root, View image, Object progressBar, ViewGroup videoView, int kind) {
      this.kind = kind;
      this.root = root;
      this.image = image;
      this.progressBar = progressBar;
      this.videoView = videoView;
   }

   /**
    * Lookups run image, progressBar, videoView. The image id comes from the imported library R and
    * the others from the app's R. The result is kind 2, with the FrameLayout root stored in root.
    */
   public static VideoPlayerBinding bind(View view) {
      int id = R.id.image;
      ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
      if (image != null) {
         id = biz.obretia.fenvelor.R.id.progressBar;
         ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, biz.obretia.fenvelor.R.id.progressBar);
         if (progressBar != null) {
            id = biz.obretia.fenvelor.R.id.videoView;
            PlayerView videoView = (PlayerView)ViewBindings.findChildViewById(view, biz.obretia.fenvelor.R.id.videoView);
            if (videoView != null) {
               return new VideoPlayerBinding((FrameLayout)view, image, progressBar, videoView, 2);
            }
         }
      }

      // id names the last lookup, for example videoView when only the player view is missing.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public FrameLayout getRootFrame() {
      // Kind 1 reads the frame from image, where the first constructor stored it; other kinds cast
      // root.
      switch (this.kind) {
         case 1:
            return (FrameLayout) this.image;
         default:
            return  (FrameLayout) this.root;
      }
   }

   @Override
   public View getRoot() {
      // Kind 0 casts root to RelativeLayout; kinds 1, 2 and any other value go through
      // getRootFrame.
      switch (this.kind){
         case 0: return (RelativeLayout) this.root;
         case 1: return this.getRootFrame();
         default: return this.getRootFrame();
      }
   }
}
