package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import biz.obretia.fenvelor.R;

/**
 * Local-notification sheet. Layout bs_notification_dialog; the root is a LinearLayout.
 */
public final class NotificationDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton dismissButton;

  public final ImageView iconView;

  public final TextView messageView;

  public final TextView titleView;

  public final MaterialButton tryNowButton;

  public NotificationDialogBinding(LinearLayout rootView, MaterialButton dismissButton, ImageView iconView, TextView messageView, TextView titleView, MaterialButton tryNowButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.iconView = iconView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.tryNowButton = tryNowButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static NotificationDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tryNow;
      MaterialButton tryNowButton = ViewBindings.findChildViewById(rootView, id);
      if (tryNowButton == null) {
        break missingId;
      }

      return new NotificationDialogBinding((LinearLayout) rootView, dismissButton, iconView, messageView, titleView, tryNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
