/*
 * Holds the parts of a native ad layout in two shapes. The first constructor sets variant 1 with a
 * LinearLayout root and text views. The second sets variant 0 with a ConstraintLayout root, image
 * views and a RelativeLayout. getRoot casts rootView according to variant, and only iconImage has
 * the same type in both shapes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final ImageView iconImage;

  public final Object logoImage;

  public final Object thumbImage;

  public final Object titleLayout;

  public final Object subtitleText;

  public final Object extraView;

  public NativeAdBinding(LinearLayout rootView, ImageView iconImage, ImageView logoImage,
      ImageView thumbImage, LinearLayout titleLayout, TextView subtitleText, TextView extraView) {
    variant = 1;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.thumbImage = thumbImage;
    this.titleLayout = titleLayout;
    this.subtitleText = subtitleText;
    this.extraView = extraView;
  }

  @Override
  public View getRoot() {
    // Variants 0 and 1 match the two constructors; any other value takes the NativeAdView cast.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      default:
        return (NativeAdView) rootView;
    }
  }

  /**
   * Here subtitleText holds an ImageView and extraView a RelativeLayout, unlike in the variant 1
   * constructor.
   */
  public NativeAdBinding(ConstraintLayout rootView, ImageView iconImage, RelativeLayout extraView,
      ImageView logoImage, ImageView thumbImage, ImageView subtitleText, ConstraintLayout titleLayout) {
    variant = 0;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.extraView = extraView;
    this.logoImage = logoImage;
    this.thumbImage = thumbImage;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
  }
}
