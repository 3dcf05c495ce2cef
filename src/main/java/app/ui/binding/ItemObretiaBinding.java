package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import biz.obretia.fenvelor.R;

/**
 * A My CTune row. Layout item_obretia; the root is a RelativeLayout.
 */
public final class ItemObretiaBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final SwitchMaterial enableSwitch;

  public final ImageView icon;

  public final ImageView imgProfilePic;

  public final ImageView optionMenu;

  public final ImageView playButton;

  public final TextView title;

  public final ImageView obretiaType;

  public final View overLay;

  public final TextView txtContactName;

  public final TextView txtContactNumber;

  public final ImageView typePreview;

  public final View newBatch;

  public ItemObretiaBinding(RelativeLayout rootView, SwitchMaterial enableSwitch, ImageView icon, ImageView imgProfilePic, ImageView optionMenu, ImageView playButton, TextView title, ImageView obretiaType, View overLay, TextView txtContactName, TextView txtContactNumber, ImageView typePreview, View newBatch) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.icon = icon;
    this.imgProfilePic = imgProfilePic;
    this.optionMenu = optionMenu;
    this.playButton = playButton;
    this.title = title;
    this.obretiaType = obretiaType;
    this.overLay = overLay;
    this.txtContactName = txtContactName;
    this.txtContactNumber = txtContactNumber;
    this.typePreview = typePreview;
    this.newBatch = newBatch;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemObretiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_obretia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static ItemObretiaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.enableSwitch;
      SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      ImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.obretiaType;
      ImageView obretiaType = ViewBindings.findChildViewById(rootView, id);
      if (obretiaType == null) {
        break missingId;
      }

      id = R.id.overLay;
      View overLay = ViewBindings.findChildViewById(rootView, id);
      if (overLay == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.txtContactNumber;
      TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = R.id.typePreview;
      ImageView typePreview = ViewBindings.findChildViewById(rootView, id);
      if (typePreview == null) {
        break missingId;
      }

      id = R.id.newBatch;
      View newBatch = ViewBindings.findChildViewById(rootView, id);
      if (newBatch == null) {
        break missingId;
      }

      return new ItemObretiaBinding((RelativeLayout) rootView, enableSwitch, icon, imgProfilePic, optionMenu, playButton, title, obretiaType, overLay, txtContactName, txtContactNumber, typePreview, newBatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
