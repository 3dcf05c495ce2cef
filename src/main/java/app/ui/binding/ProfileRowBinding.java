/*
 * Binds a profile row from an existing view. bind looks up the display image, played text, share
 * button, number text, username text and use button in that order. It stops at the first missing
 * one with a NullPointerException naming it. The root view itself is passed as the linearLayout
 * argument, so it must be a LinearLayout. The constructor ignores that argument and stores the
 * rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgDisplay;

  public final TextView playedText;

  public final ImageView shareButton;

  public final TextView numberText;

  public final TextView usernameText;

  public final ImageView playButton;

  public ProfileRowBinding(LinearLayout rootView, ImageView imgDisplay, LinearLayout linearLayout,
      TextView playedText, ImageView shareButton, TextView numberText, TextView usernameText,
      ImageView playButton) {
    this.rootView = rootView;
    this.imgDisplay = imgDisplay;
    this.playedText = playedText;
    this.shareButton = shareButton;
    this.numberText = numberText;
    this.usernameText = usernameText;
    this.playButton = playButton;
  }

  public static ProfileRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgDisplay;
      ImageView imgDisplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }
      // Cast only after the first lookup succeeds; a root of another type throws a
      // ClassCastException here instead of the NullPointerException below.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.played;
      TextView playedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playedText == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The view with id use is stored as playButton.
      id = R.id.use;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new ProfileRowBinding(linearLayout, imgDisplay, linearLayout, playedText, shareButton, numberText,
          usernameText, playButton);
    }
    // Reached only through break, with id left at the last view looked up; for example, it holds
    // R.id.share when shareButton was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
