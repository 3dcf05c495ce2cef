/*
 * Holds a row's LinearLayout root, a floating action button and a site-name label. The imgSite
 * argument is accepted but not kept, and getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FloatingActionButton fmlUse;

  public final TextView txtSiteName;

  public FabRowBinding(LinearLayout rootView, ImageView imgSite, FloatingActionButton fmlUse,
      TextView txtSiteName) {
    this.rootView = rootView;
    this.fmlUse = fmlUse;
    this.txtSiteName = txtSiteName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
