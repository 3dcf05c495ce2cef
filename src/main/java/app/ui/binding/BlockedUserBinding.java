/*
 * Inflates the blocked-user row layout and binds its profile picture, name, number and unblock
 * views. inflate looks up each required child in turn and leaves the labeled block with break at
 * the first null. At that point id still holds that view's id, which goes into the
 * NullPointerException message. A binding built by inflate carries variant 1, and getRoot returns
 * the RelativeLayout root for any variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBindings;

public final class BlockedUserBinding implements ViewBinding {
  // Which of the shared layouts this binding was built for
  public final int variant;

  public final RelativeLayout rootView;

  public final Object imgProfilePic;

  public final Object txtContactName;

  public final Object txtContactNumber;

  public final Object unblockButton;

  public BlockedUserBinding(RelativeLayout rootView, View imgProfilePic, View txtContactName,
      View txtContactNumber, Object unblockButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imgProfilePic = imgProfilePic;
    this.txtContactName = txtContactName;
    this.txtContactNumber = txtContactNumber;
    this.unblockButton = unblockButton;
  }

  public static BlockedUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means rootView is the
    // inflated layout rather than the parent. The lookups and the RelativeLayout cast below rely
    // on that.
    View rootView = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.imgProfilePic;
      ImageView imgProfilePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      TextView txtContactName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.txtContactNumber;
      TextView txtContactNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = R.id.unblock;
      ImageView unblockButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unblockButton == null) {
        break missingId;
      }

      // The root of item_blocked_user must be a RelativeLayout for this cast to succeed.
      return new BlockedUserBinding((RelativeLayout) rootView, imgProfilePic, txtContactName, txtContactNumber,
          unblockButton, 1);
    }
    // Reached only through break. For example, it names txtContactNumber when that lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both arms return the same field, so variant does not change the result.
   */
  public RelativeLayout getRelativeRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRelativeRoot();
      default:
        return getRelativeRoot();
    }
  }
}
