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
 * A "who viewed my profile" row. Layout item_viewer; the root is a RelativeLayout.
 */
public final class ProfileViewerItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView avatar;

  public final RelativeLayout rootLayout;

  public final TextView name;

  public final TextView time;

  public ProfileViewerItemBinding(RelativeLayout rootView, ImageView avatar, RelativeLayout rootLayout, TextView name, TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.name = name;
    this.time = time;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProfileViewerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static ProfileViewerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ProfileViewerItemBinding((RelativeLayout) rootView, avatar, (RelativeLayout) rootView, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
