/*
 * Holds the views of a card row: a LinearLayout root, a site image, a content frame, a floating
 * action button and a site name. The constructor also takes lnrContainer, fmlCard and
 * crvBackground but keeps none of them, so those views cannot be reached through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ItemCardAltBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgSite;

  public final FrameLayout fmlContent;

  public final FloatingActionButton fmlUse;

  public final TextView txtSiteName;

  public ItemCardAltBinding(LinearLayout rootView, ImageView imgSite, LinearLayout lnrContainer,
      ImageView fmlCard, FrameLayout fmlContent, FloatingActionButton fmlUse, TextView txtSiteName,
      CardView crvBackground) {
    this.rootView = rootView;
    this.imgSite = imgSite;
    this.fmlContent = fmlContent;
    this.fmlUse = fmlUse;
    this.txtSiteName = txtSiteName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
