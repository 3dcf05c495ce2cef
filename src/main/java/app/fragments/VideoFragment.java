/*
 * Plays one looping media item with ExoPlayer, optionally muted, over a background image whose
 * visibility depends on a type value from the arguments. The player is built in onStart or
 * onResume and released in onPause or onStop. releasePlayer saves position, window and
 * play-when-ready, and initializePlayer seeks back to them, so playback picks up where it stopped.
 * A loading listener drives the progress bar, and playback errors are written to the device log
 * and shown as a toast.
 */
package app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;

import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;


import app.prefs.AppHelper;
import app.prefs.AppUtils;
import app.prefs.DrawableTransitionFactory;
import app.ui.binding.VideoPlayerBinding;
import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoFragment extends VideoFragmentBase {
  public static final VideoFragmentCompanion Companion = new VideoFragmentCompanion(null);

  /** The static form Kotlin callers use. */
  public static VideoFragment newInstance(String path, int ctuneType, boolean muteMedia) {
    return Companion.newInstance(path, ctuneType, muteMedia);
  }

  public Map<Integer, View> cachedViews = new LinkedHashMap<>();
  public boolean muteMedia;
  public VideoPlayerBinding binding;
  public String mediaPath = "";
  /**
   * Stays -1 until onCreate reads arguments; any value other than 2 shows the background image.
   */
  public int ctuneType = -1;
    /**
     * Saved by releasePlayer and given to the next player; it is true at construction, so the
     * first player starts once ready.
     */
    public boolean playWhenReady;
    public SimpleExoPlayer player;
    public int currentWindow;
    /**
     * With currentWindow, this is the spot the next player seeks to; both are 0 for the first
     * player.
     */
    public long playbackPosition;

  public VideoFragment() {
    super(R.layout.fragment_video_ctune);
    playWhenReady = true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    cachedViews.clear();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      String string = arguments.getString("MEDIA_PATH");
      // A missing path becomes "" rather than null, so Uri.parse in initializePlayer gets an empty
      // string instead.
      mediaPath = string == null ? "" : string;
      // Bundle.getInt gives 0 when the key is absent, so ctuneType moves from -1 to 0 whenever
      // arguments exist without it.
      ctuneType = arguments.getInt("CTUNE_TYPE");
        muteMedia = arguments.getBoolean("MUTE_MEDIA", false);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    binding = VideoPlayerBinding.bind(view);
    // Type 2 hides the image; any other type, for example the default -1, loads the fixed
    // media_ctune_bg drawable center-cropped into it.
    if (ctuneType == 2) {
      ImageView imageView = (ImageView) binding.image;
      Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
      AppUtils.hide(imageView);
    } else {
        ImageView imageView2 = (ImageView) binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.image");
        AppUtils.show(imageView2);
        RequestBuilder load = ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(R.drawable.media_ctune_bg).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new DrawableTransitionFactory()));
        VideoPlayerBinding binding2 = binding;
        if (binding2 != null) {
            load.into((ImageView) binding2.image);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
  }

    public final void initializePlayer() {
        FragmentActivity activity = this.getActivity();
        // Without a host activity no player is built and player stays null, so the next onStart or
        // onResume tries again.
        if (activity != null) {
            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(activity).build();
            PlayerView playerView = (PlayerView) this.binding.videoView;
            playerView.setPlayer(exoPlayer);
            this.player = exoPlayer;
            // Only onIsLoadingChanged and onPlayerError act; the other callbacks keep their defaults.
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onIsLoadingChanged(boolean z) {
                    // The loading flag sets the progress bar's visibility.
                    ProgressBar progressBar = (ProgressBar) VideoFragment.this.binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    AppUtils.setVisible(progressBar, z);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    AppHelper appHelper = AppHelper.INSTANCE;
                    // The path is logged first so the stack trace that follows can be matched to
                    // the media that failed.
                    appHelper.appendDeviceLog(Intrinsics.stringPlus("URL trying to play : ", VideoFragment.this.mediaPath));
                    appHelper.appendDeviceLog("Video playing error");
                    appHelper.appendDeviceLog(ExceptionsKt.stackTraceToString(error));
                    FragmentActivity fragmentActivity = activity;
                    Intrinsics.checkNotNullExpressionValue(fragmentActivity, "activity");
                    AppUtils.showToast(fragmentActivity, VideoFragment.this.getString(R.string.unable_to_play));
                }
            });
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(this.mediaPath));
            // Volume 0.0 applies to this player only; a new player is built after every release,
            // so the flag is applied again each time.
            if (this.muteMedia) {
                exoPlayer.setVolume(0.0f);
            }
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            exoPlayer.setPlayWhenReady(this.playWhenReady);
            // Restores the saved spot: a pause at 12,000 ms leaves playbackPosition 12000, and the
            // next player seeks there before prepare begins loading.
            exoPlayer.seekTo(this.currentWindow, this.playbackPosition);
            exoPlayer.prepare();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume share this guard, so whichever runs first builds the player and the
        // other finds it already set.
        if (this.player == null) {
            this.initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.player == null) {
            this.initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause runs before onStop and has already released, so this call finds player null and
        // leaves the saved position as it was.
        this.releasePlayer();
    }

    public final void releasePlayer() {
        Player exoPlayer = this.player;
        if (exoPlayer != null) {
            // These three values are what initializePlayer hands back to the next player.
            this.playbackPosition = exoPlayer.getCurrentPosition();
            this.currentWindow = exoPlayer.getCurrentWindowIndex();
            this.playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.release();
        }
        // Cleared even when already null, so onStart or onResume knows to build a fresh player.
        this.player = null;
    }

    public static final class VideoFragmentCompanion {
        public VideoFragmentCompanion(DefaultConstructorMarker marker) {

        }

        /**
         * Bundles all three values that onCreate reads; a null path fails the Kotlin not-null
         * check.
         */
        public final VideoFragment newInstance(String path, int ctuneType, boolean muteMedia) {
            Intrinsics.checkNotNullParameter(path, "path");
            VideoFragment videoFragment = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("MEDIA_PATH", path);
            bundle.putInt("CTUNE_TYPE", ctuneType);
            bundle.putBoolean("MUTE_MEDIA", muteMedia);
            videoFragment.setArguments(bundle);
            return videoFragment;
        }
    }
}
