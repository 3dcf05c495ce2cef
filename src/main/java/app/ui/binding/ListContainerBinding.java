/*
 * Inflates the list container layout and exposes its single FrameLayout under four field names,
 * because the root view doubles as the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import biz.obretia.fenvelor.R;

import java.util.Objects;

public final class ListContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout fmlContainer;

  /** The same two views under the names the users and ctunes adapters read. */
  public final FrameLayout rootFrame;

  public final FrameLayout nativeAdContainer;

  public ListContainerBinding(FrameLayout rootView, FrameLayout fmlContainer) {
    this.rootView = rootView;
    this.fmlContainer = fmlContainer;
    this.rootFrame = rootView;
    this.nativeAdContainer = fmlContainer;
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is added after inflation so
   * that rootView stays the inflated layout.
   */
  public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_list_container, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    Objects.requireNonNull(rootView, "rootView");
    FrameLayout fmlContainer = (FrameLayout) rootView;
    return new ListContainerBinding(fmlContainer, fmlContainer);
  }

  @Override
  public View getRoot() {
    // rootFrame is the same object as rootView, so either name gives the same view.
    return rootFrame;
  }
}
