/*
 * Serves as one View.OnClickListener for many screens: the constructor stores a target and a kind,
 * and onClick casts the target to the type that kind needs and runs one action. Kinds 0 to 16 each
 * have a case, and any other kind treats the target as a PasswordHolder. Most cases forward to a
 * single method on the target, dismiss a sheet, navigate up or open an image picker. Kind 0
 * launches a coroutine. Kind 4 builds an output path, shows a blocking progress dialog and starts
 * a video trim. A target that does not match its kind throws ClassCastException on click.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import callscreen.ui.AnswerFragment;
import fragments.SendVoiceMailFragment;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.EditProfileFragment;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;
import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils;
import biz.obretia.smsverification.OtpVerification;

import app.sheets.CategoryBottomSheet;
import app.sheets.CategoryOptionSheet;
import app.sheets.FeedbackSheet;
import app.sheets.NotificationSheet;
import app.sheets.VoiceMessageChooserSheet;

import app.listeners.CategoryDetailFragment;

import kotlin.collections.ArraysKt;



import app.dialogs.TrimListener;
import app.dialogs.TrimmerClickListener;

import java.io.File;
import java.util.Calendar;

import app.prefs.AppLogger;

import com.google.android.exoplayer2.SimpleExoPlayer;

import password.PasswordHolder;

import app.prefs.AppHelper;
import app.prefs.AppUtils;
import app.prefs.CacheFileManager;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the case in onClick; set once in the constructor.
     */
    public final int kind;
    /**
     * Object the clicked view belongs to, cast inside the matching case.
     */
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The click runs on the main thread. Kind 4 hands the trim work to TrimmerUtils.trim, and kind
     * 0 hands its work to a coroutine.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                SendVoiceMailFragment fragment = (SendVoiceMailFragment) target;
                // The voicemail number is read before the loading state is shown and is captured
                // by the coroutine below.
                String vmNumber = fragment.getVoiceMailNumber();
                fragment.showLoading();
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // MarkNotASpamAction runs in the view lifecycle scope, started immediately with
                // the default start mode; the lambda passes its continuation on to execute.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new MarkNotASpamAction(fragment, vmNumber).execute((kotlin.coroutines.Continuation) continuation));
                return;
            }
            case 1: {
                AnswerFragment answerFragment = (AnswerFragment) target;
                answerFragment.getCallActions().rejectCall();
                return;
            }
            case 2: {
                // Same action as kind 1, a call rejection, but reached through a
                // CategoryDetailFragment.
                CategoryDetailFragment detailFragment = (CategoryDetailFragment) target;
                int state = CategoryDetailFragment.DEFAULT_STATE;
                detailFragment.getCallActions().rejectCall();
                return;
            }
            case 3: {
                ConfigureObretia configureObretia = (ConfigureObretia) target;
                int index = ConfigureObretia.initialIndex;
                // Any exception from toggling the options is swallowed without being logged.
                try {
                    configureObretia.toggleOptionsReveal();
                } catch (Exception ex) {
                }
                return;
            }
            case 4: {
                ActVideoTrimmer trimmer = (ActVideoTrimmer) target;
                int flag = ActVideoTrimmer.DEFAULT_FLAG;
                // When trimming is not allowed, a toast shows the allowed maximum length built
                // from maxSeconds.
                if (trimmer.canTrim) {
                    String folder = CacheFileManager.instance.getCroppedTempFolder();
                    Calendar instance = Calendar.getInstance();
                    // year_month_day_hour_minute_second
                    String timestamp = instance.get(1) + "_" + instance.get(2) + "_" + instance.get(5) + "_"
                            + instance.get(11) + "_" + instance.get(12) + "_" + instance.get(13);
                    // An empty filePrefix falls back to "trimmed_video_".
                    String fileNamePrefix = trimmer.filePrefix.length() > 0 ? trimmer.filePrefix : "trimmed_video_";
                    // The name is built as cropped temp folder, separator, prefix, timestamp, a
                    // dot, and the extension of the source file.
                    String formattedFilename = new File(folder + File.separator + fileNamePrefix + timestamp + "."
                            + TrimmerUtils.getFileExtension(trimmer, trimmer.sourcePath)).toString();
                    trimmer.outputPath = formattedFilename;
                    String outputLog = "outputPath::" + trimmer.outputPath + new File(trimmer.outputPath).exists();
                    AppLogger logger = AppUtils.logger;
                    String sourceLog = "sourcePath::" + trimmer.sourcePath;

                    SimpleExoPlayer controls = trimmer.player;
                    if (controls != null) {
                        // Playback is paused before the trim starts; with no player, this step is
                        // skipped.
                        controls.setPlayWhenReady(false);
                    }

                    TextView textView = null;
                    try {
                        // A non-cancelable progress dialog using the alert_convert layout is shown
                        // at full width and wrapped height (-1, -2). Its cancel text is wired to
                        // TrimmerClickListener kind 0.
                        Dialog progressDialog = new Dialog(trimmer);
                        trimmer.progressDialog = progressDialog;
                        progressDialog.setCancelable(false);
                        Dialog progressDialog2 = trimmer.progressDialog;
                        if (progressDialog2 != null) {
                            progressDialog2.setContentView(R.layout.alert_convert);
                        }
                        Dialog progressDialog3 = trimmer.progressDialog;
                        if (progressDialog3 != null) {
                            textView = (TextView) progressDialog3.findViewById(R.id.txt_cancel);
                        }
                        Dialog progressDialog4 = trimmer.progressDialog;
                        if (progressDialog4 != null) {
                            progressDialog4.setCancelable(false);
                        }
                        Dialog progressDialog5 = trimmer.progressDialog;
                        if (progressDialog5 != null) {
                            Window window = progressDialog5.getWindow();
                            if (window != null) {
                                window.setLayout(-1, -2);
                            }
                        }
                        if (textView != null) {
                            textView.setOnClickListener(new TrimmerClickListener(trimmer, 0));
                        }
                        Dialog progressDialog6 = trimmer.progressDialog;
                        if (progressDialog6 != null) {
                            progressDialog6.show();
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    // ffmpeg arguments joined with spaces
                    String command = ArraysKt.joinToString(new String[]{"-ss", TrimmerUtils.formatCSeconds(trimmer.startSeconds), "-i",
                            String.valueOf(trimmer.sourcePath), "-t", TrimmerUtils.formatCSeconds(trimmer.endSeconds - trimmer.startSeconds),
                            "-c:v", "libx264", "-fs", "5242880", "-crf",
                            PreferenceManager.getDefaultSharedPreferences(trimmer)
                                    .getString(trimmer.getString(R.string.obretia_video_quality),
                                            trimmer.getString(R.string.default_video_quality)), trimmer.outputPath},
                            " ", "", "", -1, "...", null);
                    String commandLog = "command::" + command;
                    // TrimmerUtils.trim is called with the raw start and end seconds and reports
                    // its outcome to TrimListener.
                    TrimmerUtils.trim(String.valueOf(trimmer.sourcePath), trimmer.outputPath, trimmer.startSeconds, trimmer.endSeconds, new TrimListener(trimmer));
                } else {
                    Toast.makeText(trimmer,
                            trimmer.getString(R.string.txt_smaller) + " " + TrimmerUtils.getLimitedTimeFormatted(trimmer.maxSeconds),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5: {
                CategoryBottomSheet sheet = (CategoryBottomSheet) target;
                int style = CategoryBottomSheet.NO_STYLE;
                // The sheet is dismissed before the listener hears of the image choice; a null
                // listener skips the notification.
                sheet.dismiss();
                CategoryBottomSheet.CategoryListener categoryListener = sheet.listener;
                if (categoryListener != null) {
                    categoryListener.onCategoryChosen(CategoryBottomSheet.CategoryChoice.ImageChoice.INSTANCE);
                }
                return;
            }
            case 6: {
                CategoryOptionSheet sheet = (CategoryOptionSheet) target;
                int flag = CategoryOptionSheet.DEFAULT_FLAG;
                sheet.dismiss();
                return;
            }
            case 7: {
                FeedbackSheet sheet = (FeedbackSheet) target;
                int flag = FeedbackSheet.DEFAULT_FLAG;
                // The analytics event is logged first, and then the sheet is closed.
                AppHelper.instance.logEvent("NEGATIVE_LATER_CLICKED");
                sheet.dismiss();
                return;
            }
            case 8: {
                NotificationSheet sheet = (NotificationSheet) target;
                int value = NotificationSheet.NO_VALUE;
                AppHelper.instance.logEvent("GenericNotiInteractionInAPPDismissed");
                sheet.dismiss();
                return;
            }
            case 9: {
                VoiceMessageChooserSheet sheet = (VoiceMessageChooserSheet) target;
                int value = VoiceMessageChooserSheet.NO_VALUE;
                // Dismisses first, then calls onChosen with "TYPE_VM_VOICE".
                sheet.dismiss();
                sheet.onChosen.invoke("TYPE_VM_VOICE");
                return;
            }
            case 10: {
                DebugPage debugPage = (DebugPage) target;
                int id = DebugPage.NO_ID;
                CacheFileManager fileManager = CacheFileManager.instance;
                // Empty log text shows a toast instead of sharing; if the fragment has no
                // activity, nothing happens in either branch.
                if (fileManager.readLogText().length() == 0) {
                    FragmentActivity activity = debugPage.getActivity();
                    if (activity != null) {
                        AppUtils.showToast(activity, "No logs found!");
                    }
                } else {
                    String absolutePath = fileManager.getLogFile().getAbsolutePath();
                    FragmentActivity activity = debugPage.getActivity();
                    if (activity != null) {
                        Context context = debugPage.requireContext();
                        File file = new File(absolutePath);
                        // The FileProvider authority is the package name plus ".provider", so a
                        // provider with that authority must be declared for this call to succeed.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        try {
                            // If no app can take the share chooser, the error is printed and a
                            // no_app_for_this toast is shown.
                            debugPage.startActivity(Intent.createChooser(shareIntent, "Send log file"));
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                            AppUtils.showToast(activity, debugPage.getString(R.string.no_app_for_this));
                        }
                    }
                }
                return;
            }
            case 11: {
                SearchUsersFragment searchUsersFragment = (SearchUsersFragment) target;
                int flags = SearchUsersFragment.DEFAULT_FLAGS;
                NavHostFragment.findNavController(searchUsersFragment).navigateUp();
                return;
            }
            case 12: {
                EditProfileFragment editProfileFragment = (EditProfileFragment) target;
                int state = EditProfileFragment.initialState;
                // Request code 101 identifies the picker result when it returns to this fragment.
                AppUtils.openImagePickerFromFragment(editProfileFragment, 101);
                return;
            }
            case 13: {
                MyObretiaChoose myObretiaChoose = (MyObretiaChoose) target;
                int index = MyObretiaChoose.DEFAULT_INDEX;
                // Same picker and request code 101 as kind 12, opened from MyObretiaChoose.
                AppUtils.openImagePickerFromFragment(myObretiaChoose, 101);
                return;
            }
            case 14: {
                DialerFragment dialerFragment = (DialerFragment) target;
                int delay = DialerFragment.INITIAL_DELAY;
                // Works as the dialer's 0 key.
                dialerFragment.appendDigit('0');
                return;
            }
            case 15: {
                SearchFragment searchFragment = (SearchFragment) target;
                int requestCode = SearchFragment.defaultRequestCode;
                NavHostFragment.findNavController(searchFragment).navigateUp();
                return;
            }
            case 16: {
                OtpVerification otpVerification = (OtpVerification) target;
                int index = OtpVerification.DEFAULT_INDEX;
                // Sends the verification code again from this button.
                otpVerification.sendVerificationCode();
                return;
            }
            default: {
                PasswordHolder passwordHolder = (PasswordHolder) target;
                EditText passwordInput = passwordHolder.passwordInput;
                if (passwordInput != null) {
                    // The cursor position is saved because changing the transformation method can
                    // move it; -1 (no selection) skips restoring it.
                    int endIndex = passwordInput.getSelectionEnd();
                    EditText input = passwordHolder.passwordInput;
                    boolean isHidden = input != null
                            && input.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // Toggles visibility: a password transformation is removed to show the text,
                    // and any other state gets the password transformation again.
                    if (isHidden) {
                        passwordHolder.passwordInput.setTransformationMethod(null);
                    } else {
                        passwordHolder.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (endIndex >= 0) {
                        passwordHolder.passwordInput.setSelection(endIndex);
                    }
                    // Runs after the toggle so the holder sees the new visibility; with no input
                    // field, the click does nothing.
                    passwordHolder.updateState();
                }
                return;
            }
        }
    }
}
