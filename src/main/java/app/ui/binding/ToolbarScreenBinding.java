/*
 * Holds the views of a screen under a RelativeLayout root: a toolbar, an extended floating action
 * button, a close button, a list and two texts. The appBar argument is not kept, and the tlTop
 * argument is stored under the name toolbar. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ToolbarScreenBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ExtendedFloatingActionButton fmlSubscription;

  public final ImageView btnClose;

  public final RecyclerView lstSubscriptions;

  public final TextView textView;

  public final TextView textView2;

  public final MaterialToolbar toolbar;

  public ToolbarScreenBinding(RelativeLayout rootView, AppBarLayout appBar,
      ExtendedFloatingActionButton fmlSubscription, ImageView btnClose, RecyclerView lstSubscriptions,
      TextView textView, TextView textView2, MaterialToolbar tlTop) {
    this.rootView = rootView;
    this.fmlSubscription = fmlSubscription;
    this.btnClose = btnClose;
    this.lstSubscriptions = lstSubscriptions;
    this.textView = textView;
    this.textView2 = textView2;
    toolbar = tlTop;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
