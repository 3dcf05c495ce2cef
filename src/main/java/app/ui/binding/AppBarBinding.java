/*
 * Holds a LinearLayout root and two untyped child references for a bar layout, with the layout
 * shape passed in as variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for; decides the root's type
  public final int variant;

  public final Object rootView;

  public final Object block;

  public final Object textView1;

  public AppBarBinding(LinearLayout rootView, View block, Object textView1, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.block = block;
    this.textView1 = textView1;
  }

  /**
   * Casts rootView whatever the variant, which matches the only constructor taking a LinearLayout.
   */
  public LinearLayout getLinearRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    // Variants 0 and 1 go through getLinearRoot; any other value takes the AppBarLayout cast.
    switch (variant) {
      case 0:
        return getLinearRoot();
      case 1:
        return getLinearRoot();
      default:
        return (AppBarLayout) rootView;
    }
  }
}
