/*
 * Click handler for the audio trimmer, where the action value picks the button. Action 0 validates
 * the selection, builds a timestamped output path, pauses playback, shows a non-cancelable
 * progress dialog and starts the trim with a callback. Any other action cancels the trim.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.AppUtils;
import app.prefs.CacheFileManager;
import app.ui.fragments.SecondaryClickHandler;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils;


import java.io.File;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppLogger;

import com.google.android.exoplayer2.Player;

import kotlin.collections.ArraysKt;

public final class TrimButtonClickListener implements View.OnClickListener {
    /**
     * 0 means the trim button; any other value means cancel.
     */
    public final int action;
    public final ActAudioTrimmer trimmer;

    public TrimButtonClickListener(ActAudioTrimmer trimmer, int KIND) {
        this.action = KIND;
        this.trimmer = trimmer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i2 = ActAudioTrimmer.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(trimmer, "this$0");
                // valid is kept up to date by the range slider callback; when it is false, the
                // user sees a toast with the maximum length instead of a trim starting.
                if (trimmer.valid) {
                    String croppedTempFolder = CacheFileManager.INSTANCE.getCroppedTempFolder();
                    Calendar calendar = Calendar.getInstance();
                    // The Calendar fields are year, month, day of month, hour of day, minute and
                    // second. The month field counts from zero, and fields are not zero-padded, so
                    // names can differ in width.
                    String str = calendar.get(1) + "_" + calendar.get(2) + "_" + calendar.get(5) + "_" + calendar.get(11) + "_" + calendar.get(12) + "_" + calendar.get(13);

                    // An empty prefix falls back to a fixed default, so the file name never starts
                    // with the timestamp.
                    String str2 = trimmer.fileNamePrefix.length() > 0 ? trimmer.fileNamePrefix : "trimmed_video_";

                    StringBuilder sb = new StringBuilder();

                    // The output keeps the source's extension: folder, separator, prefix,
                    // timestamp, a dot, then the extension.
                    sb.append(croppedTempFolder).
                                                append(File.separator).
                                                append(str2).
                                                append(str).
                                                append(".").
                                                append(TrimmerUtils.getFileExtension(trimmer, trimmer.sourcePath));
                    File newFile = new File(sb.toString());

                    trimmer.outputPath = newFile.toString();

                    // Path and existence flag are joined with no separator; this only feeds the
                    // log message below.
                    String outputMessage = "outputPath::" + trimmer.outputPath + new File(trimmer.outputPath).exists();
                    AppLogger logger = AppUtils.logger;
                    Intrinsics.checkNotNullParameter(outputMessage, "message");
                    Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("sourcePath::", trimmer.sourcePath), "message");

                    Player controlsBinding = trimmer.controls;
                    // Playback is paused so the player does not keep running while the file is
                    // trimmed.
                    if (controlsBinding != null) {
                        controlsBinding.setPlayWhenReady(false);
                    }

                    // A failure while building the dialog is only printed, and the trim below
                    // still starts.
                    try {
                        ActAudioTrimmer actAudioTrimmer = trimmer;
                        actAudioTrimmer.progressDialog = new Dialog(actAudioTrimmer);
                        Dialog dialog = trimmer.progressDialog;
                        if (dialog != null) {
                            dialog.setCancelable(false);
                        }
                        Dialog dialog2 = trimmer.progressDialog;
                        if (dialog2 != null) {
                            dialog2.setContentView(R.layout.alert_convert);
                        }
                        Dialog dialog3 = trimmer.progressDialog;
                        // The cancel text view is looked up in the dialog's layout; if the dialog
                        // is missing it stays null and no cancel handler is attached.
                        TextView textView = dialog3 == null ? null : (TextView) dialog3.findViewById(R.id.txt_cancel);

                        Dialog dialog4 = trimmer.progressDialog;
                        if (dialog4 != null) {
                            dialog4.setCancelable(false);
                        }
                        Dialog dialog5 = trimmer.progressDialog;
                        if (dialog5 != null) {
                            Window window = dialog5.getWindow();
                            if (window != null) {
                                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                                window.setLayout(-1, -2);
                            }
                        }
                        if (textView != null) {
                            textView.setOnClickListener(new SecondaryClickHandler(trimmer, 6));
                        }
                        Dialog dialog6 = trimmer.progressDialog;
                        if (dialog6 != null) {
                            dialog6.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Command-style arguments: seek to the start, use the source as input, keep
                    // end minus start as the duration, then the output path. For example, start
                    // 3000 and end 8000 give a duration of 5000 formatted the same way.
                    String[] strArr = {"-ss", TrimmerUtils.formatCSeconds(trimmer.startPosition), "-i", String.valueOf(trimmer.sourcePath), "-t", TrimmerUtils.formatCSeconds(trimmer.endPosition - trimmer.startPosition), "-async", "1", trimmer.outputPath};

                    // The joined string, with a space separator and no length limit, only goes
                    // into the log message; the trim call takes the positions directly.
                    final String command = ArraysKt.joinToString(strArr, " ", "", "", -1, "...", null);
                    Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("command::", command), "message");

                    // Runs off the caller's thread, and TrimCallback gets the result.
                    TrimmerUtils.trim(String.valueOf(trimmer.sourcePath), trimmer.outputPath, trimmer.startPosition, trimmer.endPosition, new TrimCallback(trimmer));

                    return;
                }
                String string  = trimmer.getString(R.string.txt_smaller_audio);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_smaller_audio)");
                // Shows the maximum allowed length so the user knows how far to shrink the range.
                Toast.makeText(trimmer, string + " " + TrimmerUtils.getLimitedTimeFormatted(trimmer.maxDuration), Toast.LENGTH_SHORT).show();

                return;

            default:

                // Every non-zero action cancels the trim.
                ActAudioTrimmer.cancelTrim(trimmer);

        }
    }
}
