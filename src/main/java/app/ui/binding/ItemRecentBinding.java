package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

  public final ProgressBar loading;

  public final ImageView verifiedImageBorder;

  public final TextView dateTime;

  public final ImageView simImage;

  public final ImageView type;


  public ItemRecentBinding(RelativeLayout rootView, ImageView callNow, RelativeLayout container, ImageView image, TextView name, TextView number,
      ProgressBar loading, ImageView verifiedImageBorder, TextView dateTime, ImageView simImage, ImageView type) {
    this.loading = loading;
    this.verifiedImageBorder = verifiedImageBorder;
    this.dateTime = dateTime;
    this.simImage = simImage;
    this.type = type;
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.verifiedImageBorder;
      ImageView verifiedImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (verifiedImageBorder == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.simImage;
      ImageView simImage = ViewBindings.findChildViewById(rootView, id);
      if (simImage == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemRecentBinding((RelativeLayout) rootView, callNow, container, image, name, number,
          loading, verifiedImageBorder, dateTime, simImage, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
