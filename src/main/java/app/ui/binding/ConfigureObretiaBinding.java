package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * Configure screen: the slideshow image and the option row. Layout activity_configure_obretia; the root is a RelativeLayout.
 */
public final class ConfigureObretiaBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout obretiaOptions;

  public final ImageView slideshowImage;

  public ConfigureObretiaBinding(RelativeLayout rootView, LinearLayout obretiaOptions, ImageView slideshowImage) {
    this.rootView = rootView;
    this.obretiaOptions = obretiaOptions;
    this.slideshowImage = slideshowImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ConfigureObretiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfigureObretiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_configure_obretia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static ConfigureObretiaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.obretiaOptions;
      LinearLayout obretiaOptions = ViewBindings.findChildViewById(rootView, id);
      if (obretiaOptions == null) {
        break missingId;
      }

      id = R.id.slideshowImage;
      ImageView slideshowImage = ViewBindings.findChildViewById(rootView, id);
      if (slideshowImage == null) {
        break missingId;
      }

      return new ConfigureObretiaBinding((RelativeLayout) rootView, obretiaOptions, slideshowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
