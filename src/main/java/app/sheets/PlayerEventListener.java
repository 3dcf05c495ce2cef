/*
 * Follows the sheet's ExoPlayer and updates the sheet from it. On ExoPlayer's ready state it
 * writes the length, hides the loading indicator, restarts the progress timer and shows the play
 * button. The ended state and any player error both dismiss the sheet, and an error also shows a
 * retry toast while the sheet is attached. The ready branch runs on every change back to ready, so
 * the timer is restarted each time.
 */
package app.sheets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PlayerEventListener implements Player.Listener {
    public final ExoPlayer player;
    public final AudioPlayerSheet sheet;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == 3) {
            // Whole seconds of the duration; for example 125,400 ms gives 125, shown as 2 minutes
            // and 5 seconds.
            long remainSeconds = this.player.getDuration() / (long)1000;
            // Text is updated only while attached; timerFormat must already be set by
            // onViewCreated.
            if (this.sheet.getActivity() != null) {
                String timerFormat = this.sheet.timerFormat;
                if (timerFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTimerFormat");
                }
                TextView fileLength = sheet.fileLengthTextView;
                if (fileLength == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileLengthTextView");
                }
                Object[] duration = new Object[]{remainSeconds / (long) 60, remainSeconds % (long) 60};
                String formattedDuration = String.format(timerFormat, Arrays.copyOf(duration, 2));
                Intrinsics.checkNotNullExpressionValue(formattedDuration, "format(format, *args)");
                fileLength.setText(formattedDuration);
            }

            View root = this.sheet.getView();
            if (root != null) {
                // Looked up again on each call; a missing view is skipped.
                ProgressBar bar = root.findViewById(R.id.progressBar);
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
            }

            // Starts the per-second updates of the seek bar and progress text for the new
            // duration.
            AudioPlayerSheet.restartTimer(this.sheet);
            FloatingActionButton button = this.sheet.playButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayButton");
            }

            AppUtils.show(button);
        }

        // ExoPlayer's ended state closes the sheet, which leads to the player being released.
        if (playbackState == 4) {
            this.sheet.dismiss();
        }

    }

    @Override
    public void onPlayerError(@NotNull ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        FragmentActivity activity = this.sheet.getActivity();
        // The toast needs an activity; the sheet is dismissed even without one.
        if (activity != null) {
            AppUtils.showToast(activity, this.sheet.getString(R.string.try_again));
        }

        this.sheet.dismiss();
    }

    /**
     * Argument order is sheet, then player, matching the call in AudioPlayerSheet.
     */
    public PlayerEventListener(AudioPlayerSheet sheet, ExoPlayer player) {
        this.sheet = sheet;
        this.player = player;
    }
}
