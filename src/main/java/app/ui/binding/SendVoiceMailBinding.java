package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * Unsent voice messages: list, bottom bar and ad container. Layout send_voice_mail; the root is a RelativeLayout.
 */
public final class SendVoiceMailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout bottomLinearLayout;

  public final RecyclerView list;

  public final FrameLayout nativeAdContainer;

  public SendVoiceMailBinding(RelativeLayout rootView, LinearLayout bottomLinearLayout, RecyclerView list, FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.bottomLinearLayout = bottomLinearLayout;
    this.list = list;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SendVoiceMailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_voice_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static SendVoiceMailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLinearLayout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      return new SendVoiceMailBinding((RelativeLayout) rootView, bottomLinearLayout, list, nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
