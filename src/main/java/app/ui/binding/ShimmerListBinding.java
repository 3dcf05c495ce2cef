/*
 * Holds a list screen whose root is a RelativeLayout in both shapes, with a container frame, a
 * loading indicator, a nested binding and a RecyclerView. The two constructors differ in argument
 * order and in the loading view's class, and each records itself in variant. getRoot returns
 * rootView on every path of its nested switches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final RelativeLayout rootView;

  public final FrameLayout fmlContainer;

  /**
   * Object because it holds a ShimmerFrameLayout for variant 0 and a ProgressBar for variant 1;
   * check variant before casting.
   */
  public final Object loadingView;

  public final Object includedView;

  public final RecyclerView recyclerView;

  /**
   * Arguments here follow the field order, while the variant 1 constructor takes recyclerView
   * second.
   */
  public ShimmerListBinding(RelativeLayout rootView, FrameLayout fmlContainer, ShimmerFrameLayout loadingView,
      ViewBinding includedView, RecyclerView recyclerView) {
    variant = 0;
    this.rootView = rootView;
    this.fmlContainer = fmlContainer;
    this.loadingView = loadingView;
    this.includedView = includedView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    int variant = this.variant;
    switch (variant) {
      case 0:
        {
          RelativeLayout root;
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
          RelativeLayout root;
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

  /**
   * For variant 1, loadingView is a ProgressBar and includedView a nested binding. Variant 0 has a
   * ShimmerFrameLayout and another nested binding. The arguments also come in a different order
   * from the other constructor.
   */
  public ShimmerListBinding(RelativeLayout rootView, RecyclerView recyclerView, FrameLayout fmlContainer,
      ProgressBar loadingView, ViewBinding includedView) {
    variant = 1;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.fmlContainer = fmlContainer;
    this.loadingView = loadingView;
    this.includedView = includedView;
  }
}
