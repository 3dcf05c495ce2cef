/*
 * Holds a LinearLayout root and a content container for a shared layout; the banner binding passed
 * to the constructor is not kept. getRoot nests two switches on variant, but every path returns
 * rootView, so variant has no effect on the result.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentContainerBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final LinearLayout rootView;

  /**
   * Typed as Object although the constructor stores a ViewGroup here, so callers cast it before
   * adding children.
   */
  public final Object lnrContent;

  public ContentContainerBinding(LinearLayout rootView, ViewGroup lnrContent, ViewBinding banner, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.lnrContent = lnrContent;
  }

  @Override
  public View getRoot() {
    int variant = this.variant;
    switch (variant) {
      case 0:
        {
          LinearLayout root;
          switch (variant) {
            case 0:
              root = this.rootView;
              break;
            default:
              root = this.rootView;
              break;
          }
          return root;
        }
      default:
        {
          LinearLayout root;
          switch (variant) {
            case 0:
              root = this.rootView;
              break;
            default:
              root = this.rootView;
              break;
          }
          return root;
        }
    }
  }
}
