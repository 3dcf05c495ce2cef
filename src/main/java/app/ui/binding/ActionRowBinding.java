/*
 * Holds the views of a row layout that comes in two shapes. The first constructor sets variant to
 * 0 and the second sets it to 1, and each stores different view classes in the Object-typed
 * btnCallTop and incBanner. getRoot goes through getLinearRoot, which returns the same
 * LinearLayout for either variant, so callers must check variant only before casting those two
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final LinearLayout rootView;

  public final ImageView imgBackground;

  /**
   * Typed as Object because the two constructors store different classes here; cast it according
   * to variant.
   */
  public final Object btnCallTop;

  public final TextView txtTitle;

  public final LinearLayout lnrContent;

  public final Object incBanner;

  public ActionRowBinding(LinearLayout rootView, ImageView imgBackground, MaterialButton btnCallTop,
      TextView txtTitle, LinearLayout lnrContent, ViewBinding incBanner) {
    variant = 0;
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.btnCallTop = btnCallTop;
    this.txtTitle = txtTitle;
    this.lnrContent = lnrContent;
    this.incBanner = incBanner;
  }

  /**
   * Both switch arms return rootView, so the result is the same whatever variant holds.
   */
  public LinearLayout getLinearRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getLinearRoot();
      default:
        return getLinearRoot();
    }
  }

  /**
   * For variant 1, btnCallTop is a plain TextView and incBanner an ImageView. Variant 0 has a
   * MaterialButton and a nested binding in those fields.
   */
  public ActionRowBinding(LinearLayout rootView, TextView txtTitle, ImageView imgBackground, TextView btnCallTop,
      ImageView incBanner, LinearLayout lnrContent) {
    variant = 1;
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.imgBackground = imgBackground;
    this.btnCallTop = btnCallTop;
    this.incBanner = incBanner;
    this.lnrContent = lnrContent;
  }
}
