/*
 * Keeps a player view's screen awake while media is playing or about to play, and drives an
 * optional progress bar from the player's state. Buffering shows the bar, ready and ended hide it,
 * and an error hides it and shows a short toast. Every other player event is received and ignored;
 * the bar may be null, but the player view is required.
 */
package app.prefs;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The view whose keep-screen-on flag is set; its context is also used for the error toast.
     */
    public final PlayerView playerView;
    /**
     * May be null, and then only the screen flag changes.
     */
    public final ProgressBar progressBar;

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Playing keeps the screen on and pausing lets it turn off; the state callback below also
        // writes this flag, so whichever event arrives last decides it.
        this.playerView.setKeepScreenOn(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The values are ExoPlayer's states: 1 idle, 2 buffering, 3 ready, 4 ended.
        switch (playbackState) {
            case 1:
                this.playerView.setKeepScreenOn(false);
                break;
            case 2:
                View indicator = (View)this.progressBar;
                if (indicator != null) {
                    AppUtils.show(indicator);
                }

                // Buffering keeps the screen on, so a pause to load data does not let the display
                // sleep.
                this.playerView.setKeepScreenOn(true);
                break;
            case 3:
                indicator = (View)this.progressBar;
                if (indicator != null) {
                    AppUtils.hide(indicator);
                }

                // Ready also turns the flag on, whether or not playback has started.
                this.playerView.setKeepScreenOn(true);
                break;
            case 4:
                indicator = (View)this.progressBar;
                if (indicator != null) {
                    AppUtils.hide(indicator);
                }

                // Ended clears the flag and hides the bar; the switch has no default, so any other
                // state changes nothing.
                this.playerView.setKeepScreenOn(false);
        }

    }

    /**
     * The callbacks left empty here and below take no action, so those events leave the view and
     * the bar as they are.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        ProgressBar indicator = this.progressBar;
        if (indicator != null) {
            // The bar is GONE, so it also stops taking up layout space.
            indicator.setVisibility(View.GONE);
        }

		// The toast tells the user about the failure, and nothing here retries playback.
		Context context = playerView.getContext();
		CharSequence text = "Oops! Error occurred while playing media.";
		int duration = Toast.LENGTH_SHORT;
		Toast.makeText(context, text, duration).show();
    }


    @Override
    public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final int reason) {
    }

    @Override
    public void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
    }

    @Override
    public void onSeekProcessed() {
    }


    @Override
    public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    public PlayerEventListener(PlayerView playerView, ProgressBar progressBar) {
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

	@Override
	public void onMediaItemTransition(final MediaItem mediaItem, final int reason) {
		// not implemented
	}

	@Override
	public void onEvents(Player player, Player.Events events) {
		// not implemented
	}

	@Override
	public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
		// not implemented
	}

	@Override
	public void onAvailableCommandsChanged(Player.Commands availableCommands) {
		// not implemented
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		// not implemented
	}

	@Override
	public void onMetadata(Metadata metadata) {
		// not implemented
	}

	@Override
	public void onCues(List cues) {
		// not implemented
	}



	@Override
	public void onVolumeChanged(final float volume) {
		// not implemented
	}

	@Override
	public void onAudioSessionIdChanged(final int audioSessionId) {
		// not implemented
	}

	@Override
	public void onVideoSizeChanged(VideoSize itemUpdate) {

	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {

	}


	@Override
	public void onDeviceVolumeChanged(final int volume, final boolean isMuted) {
		// not implemented
	}
}
