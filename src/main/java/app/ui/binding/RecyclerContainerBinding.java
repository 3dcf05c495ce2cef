package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * List screen binding with nested header and empty-state bindings. The root is a LinearLayout for
 * every variant.
 */
public final class RecyclerContainerBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final LinearLayout rootView;

  public final ViewBinding header;

  public final RecyclerView recyclerView;

  public final ViewBinding emptyView;

  public RecyclerContainerBinding(LinearLayout rootView, ViewBinding header, RecyclerView recyclerView,
      ViewBinding emptyView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * Both branches return rootView, so any variant value gives the same root.
   */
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
