/*
 * Holds a LinearLayout root with a header binding, a list and an empty-state binding, and mirrors
 * them under the search screen's names. The constructor fills searchToolbar and noResult only when
 * the given bindings are of the search types, leaving them null otherwise; searchList is always
 * the same RecyclerView. bind builds variant 0 by finding each child in turn and wrapping the
 * search bar and no-result cell in their own bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

public final class RecyclerContainerBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final LinearLayout rootView;

  public final ViewBinding header;

  public final RecyclerView recyclerView;

  public final ViewBinding emptyView;

  // The same three views under the names the search screen (fragment_obretia_search) reads.
  public final SearchBarBinding searchToolbar;

  public final ExtraCellBinding noResult;

  public final RecyclerView searchList;

  public RecyclerContainerBinding(LinearLayout rootView, ViewBinding header, RecyclerView recyclerView,
      ViewBinding emptyView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    // instanceof is false for null, so a null header leaves searchToolbar null without throwing.
    this.searchToolbar = header instanceof SearchBarBinding ? (SearchBarBinding) header : null;
    this.noResult = emptyView instanceof ExtraCellBinding ? (ExtraCellBinding) emptyView : null;
    this.searchList = recyclerView;
  }

  /**
   * Binds fragment_obretia_search (variant 0): the search bar, the no-result cell and the list.
   * The first missing view is named in the NullPointerException.
   */
  public static RecyclerContainerBinding bind(View view) {
    int id = R.id.searchToolbar;
    View searchToolbar = ViewBindings.findChildViewById(view, id);
    if (searchToolbar != null) {
      // The nested binding is built before the next lookup, so it runs even if noResult or
      // searchList turns out to be missing.
      SearchBarBinding searchBar = SearchBarBinding.bind(searchToolbar);
      id = R.id.noResult;
      View noResult = ViewBindings.findChildViewById(view, id);
      if (noResult != null) {
        ExtraCellBinding noResultCell = ExtraCellBinding.bind(noResult);
        id = R.id.searchList;
        RecyclerView searchList = ViewBindings.findChildViewById(view, id);
        if (searchList != null) {
          // The bound view must be a LinearLayout for this cast to succeed.
          return new RecyclerContainerBinding((LinearLayout) view, searchBar, searchList, noResultCell, 0);
        }
      }
    }
    // id holds the last id tried, so the message names the first view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    // Both nested switches return rootView on every path, so variant does not change the result.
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
