/*
 * Holds the views of a player screen: header, album art, player view, progress bar, title and
 * artist texts, plus two nested bindings for controls and cover. The constructor drops lnrCover
 * and stores every other argument in the field of the same name. getRoot returns the
 * RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerScreenBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout lnrHeader;

  public final ImageView imgAlbumArt;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a view; use its getRoot or fields to reach the views of the
   * included layout.
   */
  public final ViewBinding incControls;

  public final LinearLayout lnrContent;

  public final TextView txtTitle;

  public final TextView txtArtist;

  public final ViewBinding incCover;

  public PlayerScreenBinding(RelativeLayout rootView, LinearLayout lnrHeader, RelativeLayout lnrCover,
      ImageView imgAlbumArt, PlayerView playerView, ProgressBar progressBar, ViewBinding incControls,
      LinearLayout lnrContent, TextView txtTitle, TextView txtArtist, ViewBinding incCover) {
    this.rootView = rootView;
    this.lnrHeader = lnrHeader;
    this.imgAlbumArt = imgAlbumArt;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.incControls = incControls;
    this.lnrContent = lnrContent;
    this.txtTitle = txtTitle;
    this.txtArtist = txtArtist;
    this.incCover = incCover;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
