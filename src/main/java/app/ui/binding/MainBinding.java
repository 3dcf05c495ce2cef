/*
 * Holds the views of a main screen built in three shapes, with each constructor fixing variant.
 * Variant 1 has a LinearLayout root with floating buttons and linear containers. Variant 0 has a
 * RelativeLayout root with a nested banner binding. Variant 2 has a RelativeLayout root with a
 * list, a card, an image and frames. Most fields are Object because one name holds different
 * classes per variant, so callers must read variant before casting. getRoot returns the
 * LinearLayout for variant 1 and goes through getRelativeRoot otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object actionButton;

  public final Object lnrContent;

  public final Object secondaryView;

  public final Object bannerView;

  /**
   * This is the only child field with a fixed type, and every constructor stores a TextView here.
   */
  public final TextView btnCallTop;

  public final Object fabView;

  public final Object labelView;

  public MainBinding(LinearLayout rootView, FloatingActionButton actionButton, LinearLayout lnrContent,
      LinearLayout secondaryView, LinearLayout bannerView, TextView btnCallTop, FloatingActionButton fabView,
      TextView labelView) {
    variant = 1;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.lnrContent = lnrContent;
    this.secondaryView = secondaryView;
    this.bannerView = bannerView;
    this.btnCallTop = btnCallTop;
    this.fabView = fabView;
    this.labelView = labelView;
  }

  /**
   * Valid only for variants 0 and 2. On a variant 1 binding the cast throws a ClassCastException,
   * because that root is a LinearLayout.
   */
  public RelativeLayout getRelativeRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRelativeRoot();
      case 1:
        return (LinearLayout) rootView;
      default:
        return getRelativeRoot();
    }
  }

  /**
   * The argument order differs from the field order. Here bannerView holds a nested binding,
   * not a view, and lnrContent and secondaryView hold FloatingActionButtons.
   */
  public MainBinding(RelativeLayout rootView, FloatingActionButton actionButton, FloatingActionButton fabView,
      TextView btnCallTop, FloatingActionButton lnrContent, TextView labelView, ViewBinding bannerView,
      FloatingActionButton secondaryView) {
    variant = 0;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fabView = fabView;
    this.btnCallTop = btnCallTop;
    this.lnrContent = lnrContent;
    this.labelView = labelView;
    this.bannerView = bannerView;
    this.secondaryView = secondaryView;
  }

  /**
   * Variant 2 puts a RecyclerView in actionButton, a CardView in lnrContent, an ImageView in
   * secondaryView and FrameLayouts in fabView and labelView.
   */
  public MainBinding(RelativeLayout rootView, RecyclerView actionButton, FrameLayout fabView, CardView lnrContent,
      ImageView secondaryView, TextView btnCallTop, FrameLayout labelView, ViewBinding bannerView) {
    variant = 2;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fabView = fabView;
    this.lnrContent = lnrContent;
    this.secondaryView = secondaryView;
    this.btnCallTop = btnCallTop;
    this.labelView = labelView;
    this.bannerView = bannerView;
  }
}
