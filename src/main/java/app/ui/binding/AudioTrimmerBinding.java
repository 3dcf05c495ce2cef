package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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

  public PlayerView playerView;

  public ImageView albumArt;

  public ImageView playPause;

  public ProgressBar progressCircular;

  public LinearLayout bottomControls;

  public CrystalRangeSeekbar rangeSeekBar;

  public FloatingActionButton trimAudio;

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

      AudioTrimmerBinding binding = new AudioTrimmerBinding((LinearLayout) rootView, txtEndDuration, txtStartDuration);
      // The trimmer's player and controls.
      int[] ids = {R.id.playerView, R.id.albumArt, R.id.playPause, R.id.progressCircular, R.id.bottomControls, R.id.rangeSeekBar, R.id.trimAudio};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
        id = ids[i];
        views[i] = ViewBindings.findChildViewById(rootView, id);
        if (views[i] == null) {
          break missingId;
        }
      }
      binding.playerView = (PlayerView) views[0];
      binding.albumArt = (ImageView) views[1];
      binding.playPause = (ImageView) views[2];
      binding.progressCircular = (ProgressBar) views[3];
      binding.bottomControls = (LinearLayout) views[4];
      binding.rangeSeekBar = (CrystalRangeSeekbar) views[5];
      binding.trimAudio = (FloatingActionButton) views[6];
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
