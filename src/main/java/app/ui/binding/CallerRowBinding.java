/*
 * Holds a row's root, image, two texts and divider in Object fields, so one class serves rows
 * whose root is either a LinearLayout or a RelativeLayout. Each constructor stores the variant it
 * is given. getRoot uses getLinearRoot for 0 and for values above 3, and getRelativeRoot for 1 to
 * 3, so the variant passed must match the root's class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CallerRowBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object image;

  public final Object titleText;

  public final Object subtitleText;

  public final Object divider;

  public CallerRowBinding(LinearLayout rootView, View imgMenu, TextView txtDownloads, TextView txtTitle,
      View viewDivider, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.image = imgMenu;
    // The parameter named txtDownloads goes to titleText, and txtTitle goes to subtitleText.
    this.titleText = txtDownloads;
    this.subtitleText = txtTitle;
    this.divider = viewDivider;
  }

  public LinearLayout getLinearRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  public RelativeLayout getRelativeRoot() {
    switch (variant) {
      case 1:
        return (RelativeLayout) rootView;
      case 2:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getLinearRoot();
      case 1:
        return getRelativeRoot();
      case 2:
        return getRelativeRoot();
      case 3:
        return getRelativeRoot();
      default:
        return getLinearRoot();
    }
  }

  /**
   * The argument order differs from the field order: the divider comes before the two texts.
   */
  public CallerRowBinding(RelativeLayout rootView, ViewGroup imgMenu, View viewDivider, Object txtDownloads,
      Object txtTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.image = imgMenu;
    this.divider = viewDivider;
    this.titleText = txtDownloads;
    this.subtitleText = txtTitle;
  }
}
