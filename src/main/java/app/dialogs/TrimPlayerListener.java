/*
 * Keeps ActAudioTrimmer's play button and playback flags in step with the player it is registered
 * on. The button is hidden while playback is requested and shown otherwise, on both state and
 * play-when-ready changes; READY clears playbackEnded and runs progressUpdater, and ENDED sets
 * playbackEnded. Every other Player.Listener callback is an empty override.
 */
package app.dialogs;

import android.view.View;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import java.util.List;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class TrimPlayerListener implements Player.Listener {
    /**
     * Activity whose play button, playbackEnded and progressUpdater the callbacks update; the play
     * state is read from its controls field.
     */
    public final ActAudioTrimmer trimmer;

    public TrimPlayerListener(ActAudioTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // The play button hides once the player reports ready to play, and shows when it is
            // ready while paused.
            ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(this.trimmer.controls.getPlayWhenReady() ? View.GONE : View.VISIBLE);
            // playbackEnded is true only from ENDED until the next READY; BUFFERING and IDLE leave
            // it as it was.
            this.trimmer.playbackEnded = false;
            // Runs progressUpdater synchronously on the callback thread on every READY, including
            // each one after a seek.
            this.trimmer.progressUpdater.run();
        } else if (state == Player.STATE_ENDED) {
            // The button comes back when playback ends.
            ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(View.VISIBLE);
            this.trimmer.playbackEnded = true;
        }
    }

    /**
     * Covers pause and resume while READY, where no state change is reported; reason is ignored.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playing, int reason) {
        ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(playing ? View.GONE : View.VISIBLE);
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
     * The button follows playWhenReady rather than isPlaying, so a buffering stall does not bring
     * it back.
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
     * Left empty because the two callbacks above already react to the same state and
     * play-when-ready values.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    /**
     * A seek that rebuffers reports READY again, which resets playbackEnded through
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
     * An error leaves the button and playbackEnded as they were.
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
     * Empty like onIsLoadingChanged, so loading changes never touch the UI.
     */
    @Override
    public void onLoadingChanged(boolean flag) {
    }

    @Override
    public void onAudioSessionIdChanged(int value) {
    }
}
