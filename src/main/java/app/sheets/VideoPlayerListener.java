/*
 * Forwards player events to the VideoPlayerSheet it was built with. That sheet adds it to its
 * player right after prepare. It acts only through the sheet's view, its playerView field,
 * getActivity, getString and dismiss. All the other overrides are empty and keep ExoPlayer's
 * callbacks inert.
 */
package app.sheets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import app.prefs.AppUtils;
import biz.obretia.fenvelor.R;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Player listener for VideoPlayerSheet. Only onPlayerStateChanged and onPlayerError act; every other callback does nothing.
 */
public final class VideoPlayerListener implements Player.Listener {
    /**
     * The sheet is fixed at construction; every reaction below goes through it.
     */
    public final VideoPlayerSheet sheet;

    public VideoPlayerListener(VideoPlayerSheet videoPlayerSheet) {
        this.sheet = videoPlayerSheet;
    }



    @Override
    public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes cueGroup) {

    }



    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {

    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.device.DeviceInfo deviceInfo) {

    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onIsLoadingChanged(boolean enabled) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean enabled, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * STATE_READY swaps the loader for the player view, and STATE_ENDED dismisses the sheet. Any other
     * state changes nothing.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // getView can return null once the sheet's view is gone, in which case the loader lookup
        // is skipped. The playerView field is still checked on its own.
        if (state == Player.STATE_READY) {
            View view = sheet.getView();
            if (view != null) {
                // findViewById returns null if the layout has no progressBar, so the hide call is
                // guarded.
                ProgressBar pbLoader = view.findViewById(R.id.progressBar);
                if (pbLoader != null) {
                    AppUtils.hide(pbLoader);
                }
            }
            PlayerView playerView = sheet.playerView;
            if (playerView != null) {
                AppUtils.show(playerView);
            }
        }
        // These are two separate checks, but a single state value matches at most one of them.
        if (state == Player.STATE_ENDED) {
            // dismiss removes the sheet, and its onDestroy then releases the player.
            sheet.dismiss();
        }
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onIsPlayingChanged(boolean enabled) {
    }



    /**
     * State handling lives in onPlayerStateChanged; this callback receives the same state values
     * but does nothing with them.
     */
    @Override
    public void onPlaybackStateChanged(int value) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A detached sheet has no activity, so the toast is skipped, but dismiss still runs.
        FragmentActivity activity = this.sheet.getActivity();
        if (activity != null) {
            AppUtils.showToast(activity, this.sheet.getString(R.string.try_again));
        }
        this.sheet.dismiss();
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int value) {

    }

    @Override
    public  void onSkipSilenceEnabledChanged(boolean enabled) {

    }

    @Override
    public  void onShuffleModeEnabledChanged(boolean enabled) {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelectionArray) {

    }


    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onCues(List list) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {

    }

    @Override
    public void onLoadingChanged(boolean enabled) {

    }

    @Override
    public void onAudioSessionIdChanged(int value) {

    }

    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {

    }
}
