package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Ad row binding. Its constructor sets variant 0, so the root is a RelativeLayout. The
 * NativeAdView branch of getRoot would need a NativeAdView root.
 */
public final class AdRowBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object contentLayout;

  public final Object textContainer;

  /**
   * imageView, firstText and secondText are accepted but not stored.
   */
  public AdRowBinding(RelativeLayout rootView, ImageView imageView, RelativeLayout contentLayout,
      LinearLayout textContainer, TextView firstText, TextView secondText) {
    variant = 0;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textContainer = textContainer;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (NativeAdView) rootView;
    }
  }
}
