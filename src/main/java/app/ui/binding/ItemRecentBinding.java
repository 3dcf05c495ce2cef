package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * A recent-call row. Layout item_recent; the root is a RelativeLayout.
 */
public final class ItemRecentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView callNow;

  public final RelativeLayout container;

  public final ImageView image;

  public final TextView name;

  public final TextView number;

  public ItemRecentBinding(RelativeLayout rootView, ImageView callNow, RelativeLayout container, ImageView image, TextView name, TextView number) {
    this.rootView = rootView;
    this.callNow = callNow;
    this.container = container;
    this.image = image;
    this.name = name;
    this.number = number;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRecentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static ItemRecentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.callNow;
      ImageView callNow = ViewBindings.findChildViewById(rootView, id);
      if (callNow == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemRecentBinding((RelativeLayout) rootView, callNow, container, image, name, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
