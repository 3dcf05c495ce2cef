package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * Audio trimmer: start and end time labels. Layout audio_trimmer; the root is a LinearLayout.
 */
public final class AudioTrimmerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView txtEndDuration;

  public final TextView txtStartDuration;

  public AudioTrimmerBinding(LinearLayout rootView, TextView txtEndDuration, TextView txtStartDuration) {
    this.rootView = rootView;
    this.txtEndDuration = txtEndDuration;
    this.txtStartDuration = txtStartDuration;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AudioTrimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static AudioTrimmerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.txtEndDuration;
      TextView txtEndDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDuration == null) {
        break missingId;
      }

      id = R.id.txtStartDuration;
      TextView txtStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDuration == null) {
        break missingId;
      }

      return new AudioTrimmerBinding((LinearLayout) rootView, txtEndDuration, txtStartDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
