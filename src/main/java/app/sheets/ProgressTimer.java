/*
 * Counts down in one-second steps, and on each tick syncs the sheet's seek bar and progress text
 * with the player's current position. The countdown length only bounds how long ticks continue.
 * onFinish does nothing, so updates stop when the countdown ends or restartTimer cancels it.
 */
package app.sheets;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.ExoPlayer;

import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressTimer extends CountDownTimer {
    public final ExoPlayer player;
    public final AudioPlayerSheet sheet;

    @Override
    public void onTick(long millisUntilFinished) {
        // Duration in milliseconds, narrowed to int; values above Integer.MAX_VALUE, about 24.8
        // days, do not fit.
        int duration = (int)this.player.getDuration();
        long currentPosition = this.player.getCurrentPosition();
        View barView = this.sheet.seekBar;
        if (barView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
        }


        // Any visibility other than View.VISIBLE makes the bar visible on the first tick.
        if (!(barView.getVisibility() == 0)) {
            SeekBar hiddenBar = this.sheet.seekBar;
            if (hiddenBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
            }

            AppUtils.show((View)hiddenBar);
        }

        barView = sheet.seekBar;
        if (barView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
        }

        ((SeekBar)barView).setMax(duration);
        barView = sheet.seekBar;
        if (barView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
        }

        ((SeekBar)barView).setProgress((int)currentPosition);
        // Splits the position into minutes and leftover seconds: 125,400 ms gives 2 minutes and
        // 125 - 120 = 5 seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        currentPosition = unit.toMinutes(this.player.getCurrentPosition());
        long remainSeconds = unit.toSeconds(this.player.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(currentPosition);
        TextView progressText = sheet.currentProgressTextView;
        if (progressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentProgressTextView");
        }

        // Uses the sheet's timerFormat directly with minutes, then seconds.
        progressText.setText(String.format(this.sheet.timerFormat, Arrays.copyOf(new Object[]{currentPosition, remainSeconds}, 2)));
        Intrinsics.checkNotNullExpressionValue(progressText.getText(), "format(format, *args)");
    }

    @Override
    public void onFinish() {
    }

    public ProgressTimer(ExoPlayer player, AudioPlayerSheet sheet, long millisInFuture) {
        // Ticks every 1000 ms until millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.player = player;
        this.sheet = sheet;
    }
}
