/*
 * Holds a card layout's root, logo image and card view. Variant 0 means the root is a
 * RelativeLayout and any other value means a CardView, and getRoot casts by that rule.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final ImageView imgLogo;

  public final Object cardView;

  /**
   * Any ViewGroup is accepted here, so the caller must pass a variant that matches the root's
   * actual class.
   */
  public CardBinding(ViewGroup rootView, ImageView imgLogo, Object cardView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.cardView = cardView;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (CardView) rootView;
    }
  }
}
