/*
 * Runnable that AudioRecorder's timer posts to the UI thread each second; it writes the time since
 * the recorder's startTime to its label as HH:MM:SS.
 */
package biz.obretia.fenvelor.ui.activities.helpers;

import android.widget.TextView;

import app.prefs.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RecordingTimeUpdater implements Runnable {
    public final AudioRecorder recorder;

    @Override
    public final void run() {
        String elapsedText;
        elapsedText = null;
        TextView timeView = (TextView) this.recorder.binding.labelView;
        long startTime = this.recorder.startTime;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
            // Both instants pass through the same time-of-day pattern, dropping date and
            // milliseconds; 11:59:50 PM to 12:00:05 AM gives -86385000 ms, corrected below to
            // 15000 ms.
            Date dStart = sdf.parse(AppUtils.formatDate(startTime, "hh:mm:ss aa"));
            Date dEnd = sdf.parse(AppUtils.formatDate(System.currentTimeMillis(), "hh:mm:ss aa"));
            if (dStart != null && dEnd != null) {
                long diff = dEnd.getTime() - dStart.getTime();
                if (diff < 0) {
                    // The end time of day is past midnight, so add one day.
                    diff += TimeUnit.DAYS.toMillis(1);
                }
                // Each field is the remainder after the larger unit: 3725000 ms gives 1 h, 62 - 60
                // = 2 min and 3725 - 3720 = 5 s, shown as 01:02:05.
                elapsedText = String.format(
                    "%02d:%02d:%02d"
                    , TimeUnit.MILLISECONDS.toHours(diff)
                    , TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))
                    , TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff))
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing failed, elapsedText is still null and the label is cleared.
        timeView.setText(elapsedText);
    }

    public RecordingTimeUpdater(AudioRecorder recorder) {
        this.recorder = recorder;
    }
}
