/*
 * Mirrors ActVideoTrimmer's play button and playback flags onto the state of the player it listens
 * to. Both state and play-when-ready changes hide the button while playback is requested and show
 * it otherwise; READY clears playbackEnded and runs progressUpdater, while ENDED sets it. Every
 * other Player.Listener callback is empty.
 */
package app.dialogs;

import android.view.View;

import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;

import java.util.List;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class VideoPlayerListener implements Player.Listener {
    /**
     * The activity read on each callback; its player field supplies playWhenReady.
     */
    public final ActVideoTrimmer trimmer;

    public VideoPlayerListener(ActVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // The play button disappears as soon as playback is ready to play, and stays shown
            // when the player is ready while paused.
            ActVideoTrimmer.getPlayButton(this.trimmer).setVisibility(this.trimmer.player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
            // playbackEnded stays true only between ENDED and the next READY; BUFFERING and IDLE
            // do not change it.
            this.trimmer.playbackEnded = false;
            // progressUpdater runs synchronously on the callback thread each time the player
            // becomes READY.
            this.trimmer.progressUpdater.run();
        } else if (state == Player.STATE_ENDED) {
            // It shows the button again at the end of the media.
            ActVideoTrimmer.getPlayButton(this.trimmer).setVisibility(View.VISIBLE);
            this.trimmer.playbackEnded = true;
        }
    }

    /**
     * Handles pause and resume while already READY, when no playback state change arrives; reason
     * is not used.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playing, int reason) {
        ActVideoTrimmer.getPlayButton(this.trimmer).setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onVolumeChanged(float value) {
    }


    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    @Override
    public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes attributes) {
    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.device.DeviceInfo deviceInfo) {
    }

    /**
     * The button is driven by playWhenReady, not isPlaying, so buffering stalls do not show it
     * again.
     */
    @Override
    public void onIsPlayingChanged(boolean flag) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    /**
     * Empty since onPlaybackStateChanged and onPlayWhenReadyChanged already handle the same two
     * values.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    /**
     * A seek that rebuffers ends in another READY, which clears playbackEnded via
     * onPlaybackStateChanged.
     */
    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    /**
     * Errors leave the play button and playbackEnded unchanged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }


    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onCues(List items) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
    }

    /**
     * Kept empty like onIsLoadingChanged, so loading never changes the UI.
     */
    @Override
    public void onLoadingChanged(boolean flag) {
    }

    /**
     * Audio session changes need no handling here.
     */
    @Override
    public void onAudioSessionIdChanged(int value) {
    }
}
