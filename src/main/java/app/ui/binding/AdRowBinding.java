/*
 * Holds the root and two containers of a row layout, typed as Object so each field can carry
 * different view classes. bind looks up card1 and then mainLayout under the given view and builds
 * the binding through the three-argument constructor. If either lookup returns null it throws a
 * NullPointerException naming the id that was missing. Both constructors set variant to 0, so
 * getRoot takes the RelativeLayout cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdRowBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object contentLayout;

  public final Object textContainer;

  /**
   * Only rootView, contentLayout and textContainer are kept; imageView and the two TextViews are
   * accepted but not stored.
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

  /**
   * Row of layout item_myctunes: mainLayout is held in textContainer and card1 in contentLayout.
   */
  public AdRowBinding(RelativeLayout rootView, LinearLayout mainLayout, CardView card1) {
    variant = 0;
    this.rootView = rootView;
    this.contentLayout = card1;
    this.textContainer = mainLayout;
  }

  public static AdRowBinding bind(View view) {
    // id is reassigned before each lookup so the exception message names the view that was
    // missing; for example, it names card1 when the first lookup returns null.
    int id = R.id.card1;
    CardView card1 = ViewBindings.findChildViewById(view, id);
    if (card1 != null) {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(view, id);
      if (mainLayout != null) {
        // The bound view itself must be a RelativeLayout; any other type fails this cast with a
        // ClassCastException.
        return new AdRowBinding((RelativeLayout) view, mainLayout, card1);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
