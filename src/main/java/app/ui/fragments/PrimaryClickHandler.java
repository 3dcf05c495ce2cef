/*
 * Routes clicks from many screens through one listener class: each instance holds a screen object
 * and an id, and onClick runs the action for that id on that object. Actions include sending an
 * SMS for a voicemail, clearing a video selection, launching image or audio pickers, toggling
 * playback, dismissing sheets, navigating, and checking an entered OTP code. Each case casts the
 * target to the one type it expects, so the id and the target must be paired correctly when the
 * listener is built. Failures to start an external activity are caught and shown as a toast where
 * a try block is present.
 */
package app.ui.fragments;

import fragments.SendVoiceMailFragment;
import kotlin.text.Regex;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.ContactListAdapter;
import app.ui.adapter.VideoAdapter;
import app.sheets.AudioPlayerSheet;
import app.sheets.UnsplashGallerySheet;
import app.sheets.FeedbackSheet;
import app.sheets.ThemeChooserSheet;
import app.ui.binding.AddCategoriesBinding;
import app.otp.binding.OtpVerificationBinding;
import app.prefs.Analytics;
import app.prefs.AppUtils;
import app.prediction.FirebaseLog;
import androidx.navigation.NavDestination;
import com.google.android.exoplayer2.Player;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.dialer.models.VoiceMailHolder;
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.smsverification.OtpVerificationKalerya;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mukesh.OtpView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Stateless apart from its two final fields, so one instance can be attached to a view and reused
 * for every click.
 */
public final class PrimaryClickHandler implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 11 have their own cases, and any other value,
     * including negatives, falls to the default OTP case.
     */
    public final int id;
    /**
     * Must be an instance of the type that the chosen case casts to, or the cast throws
     * ClassCastException on click.
     */
    public final Object target;

    public PrimaryClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns on its own, so no case falls through to the next.
        switch (id) {
            case 0: {
                SendVoiceMailFragment fragment = (SendVoiceMailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics.INSTANCE.logEvent("MessageFromVoicemail");
                VoiceMailHolder voiceMailHolder = fragment.voiceMailHolder;
                String number;
                // Does nothing when there is no holder or the holder has no number.
                if (voiceMailHolder != null && (number = voiceMailHolder.getNumber()) != null) {
                    // Builds an sms: URI for the number, so the VIEW intent opens a messaging app
                    // addressed to that number.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", number, null));
                    try {
                        fragment.startActivity(intent);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // Once the messaging app has started, the host activity is finished
                            // and its task removed. This only happens if startActivity did not
                            // throw.
                            activity.finishAndRemoveTask();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        FragmentActivity hostActivity = fragment.getActivity();
                        if (hostActivity != null) {
                            AppUtils.showToast(hostActivity, fragment.getString(R.string.no_app_for_this));
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1: {
                PexelVideoPicker picker = (PexelVideoPicker) target;
                int defaultIndex = PexelVideoPicker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                VideoAdapter adapter = picker.selection;
                if (adapter != null) {
                    // Keys are copied out first, because clearing the array removes them and the
                    // rows to redraw would then be lost.
                    ArrayList<Integer> positions = new ArrayList<>();
                    int size = adapter.selectedItems.size();
                    for (int index = 0; index < size; index++) {
                        positions.add(Integer.valueOf(adapter.selectedItems.keyAt(index)));
                    }
                    adapter.selectedItems.clear();
                    // Each previously selected row is refreshed so its selection state disappears.
                    // For example, with selected keys 2 and 7, only those two rows are rebound.
                    for (Number position : positions) {
                        adapter.notifyItemChanged(position.intValue());
                    }
                }
                // Runs even when the adapter is null, so the done button always reflects the
                // current selection.
                picker.updateDoneButton();
                return;
            }
            case 2: {
                AddCategories addCategories = (AddCategories) target;
                int defaultFlag = AddCategories.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addCategories, "this$0");
                AddCategoriesBinding binding = addCategories.binding;
                if (binding != null) {
                    // Reuses the action button's own click handling instead of repeating its
                    // logic.
                    binding.actionButton.callOnClick();
                    return;
                } else {
                    // An unset binding is reported as an uninitialized-property error; the throw
                    // null after it only satisfies the compiler, because the call already throws.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                ConfigureObretia configureObretia = (ConfigureObretia) target;
                int initialIndex = ConfigureObretia.initialIndex;
                Intrinsics.checkNotNullParameter(configureObretia, "this$0");
                Regex diacriticsPattern = AppUtils.DIACRITICS_PATTERN;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                try {
                    // The picked image returns to ConfigureObretia with request code 101. Image and
                    // video picks are told apart by this code.
                    configureObretia.startActivityForResult(intent, 101);
                    return;
                } catch (Exception e) {
                    AppUtils.showToast(configureObretia, configureObretia.getString(R.string.no_app_for_this));
                    return;
                }
            }
            case 4: {
                // Delegates the whole action to the trimmer's static handler.
                ActVideoTrimmer.onActionClick((ActVideoTrimmer) target);
                return;
            }
            case 5: {
                ContactListAdapter adapter = (ContactListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Calls the adapter's stored callback, which takes no arguments.
                adapter.onAddClick.invoke();
                return;
            }
            case 6: {
                AudioPlayerSheet sheet = (AudioPlayerSheet) target;
                int noStyle = AudioPlayerSheet.NO_STYLE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Player player = sheet.player;
                if (player != null) {
                    // The icon is chosen from the state before the toggle: while playing it
                    // switches to the play arrow (playback is about to stop), otherwise to the
                    // stop icon.
                    if (player.isPlaying()) {
                        FloatingActionButton playButton = sheet.playButton;
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.ic_play_arrow_fill);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayButton");
                            throw null;
                        }
                    } else {
                        FloatingActionButton stopButton = sheet.playButton;
                        if (stopButton != null) {
                            stopButton.setImageResource(R.drawable.ic_stop_circle_fill);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayButton");
                            throw null;
                        }
                    }
                    // isPlaying still reports the old state here, so this line inverts it: a
                    // playing player pauses, and a paused one starts when ready.
                    player.setPlayWhenReady(!player.isPlaying());
                    return;
                }
                return;
            }
            case 7: {
                UnsplashGallerySheet gallerySheet = (UnsplashGallerySheet) target;
                Intrinsics.checkNotNullParameter(gallerySheet, "this$0");
                // The sheet is dismissed before the listener hears of the cancel. With no
                // listener, the sheet just closes.
                gallerySheet.dismiss();
                UnsplashGallerySheet.UnsplashListener listener = gallerySheet.listener;
                if (listener != null) {
                    listener.handleEvent(new UnsplashGallerySheet.UnsplashAction.UnsplashCancelAction());
                    return;
                }
                return;
            }
            case 8: {
                FeedbackSheet feedbackSheet = (FeedbackSheet) target;
                int defaultFlag = FeedbackSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(feedbackSheet, "this$0");
                // Logs a distinct event name for this emoji before switching the sheet to its sad
                // state.
                Analytics.INSTANCE.logEvent("MEH_EMOJI_1");
                feedbackSheet.showSadState();
                return;
            }
            case 9: {
                BottomSheetDialogFragment sheet = (ThemeChooserSheet) target;
                int noValue = ThemeChooserSheet.NO_VALUE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Closes the theme sheet without applying any theme.
                sheet.dismiss();
                return;
            }
            case 10: {
                ObretiaFragment obretiaFragment = (ObretiaFragment) target;
                Intrinsics.checkNotNullParameter(obretiaFragment, "this$0");
                NavDestination destination = NavHostFragment.findNavController(obretiaFragment).getCurrentDestination();
                boolean onObretiaScreen = false;
                // Navigates only while the current destination id is navigation_obretia. From any
                // other screen, the click does nothing.
                if (destination != null && destination.getId() == R.id.navigation_obretia) {
                    onObretiaScreen = true;
                }
                if (onObretiaScreen) {
                    NavHostFragment.findNavController(obretiaFragment).navigate(R.id.action_navigation_obretia_to_navigation_search_obretia, null, null);
                    return;
                }
                return;
            }
            case 11: {
                MyObretiaChoose chooser = (MyObretiaChoose) target;
                int defaultIndex = MyObretiaChoose.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(chooser, "this$0");
                Regex diacriticsPattern = AppUtils.DIACRITICS_PATTERN;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("audio/*");
                try {
                    // Request code 103 marks the audio pick in the chooser's result handling.
                    chooser.startActivityForResult(intent, 103);
                    return;
                } catch (Exception e) {
                    FragmentActivity hostActivity = chooser.getActivity();
                    if (hostActivity != null) {
                        AppUtils.showToast(hostActivity, chooser.getString(R.string.no_app_for_this));
                        return;
                    }
                    return;
                }
            }
            // Covers every id not matched above, so an unexpected id also ends up casting the
            // target to the OTP screen.
            default: {
                OtpVerificationKalerya otpScreen = (OtpVerificationKalerya) target;
                int defaultId = OtpVerificationKalerya.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(otpScreen, "this$0");
                // The keyboard is hidden before validation, whether or not the code is accepted.
                FirebaseLog.hideKeyboard(otpScreen);
                OtpVerificationBinding binding = otpScreen.binding;
                if (binding != null) {
                    OtpView otpView = binding.otpView;
                    Intrinsics.checkNotNullExpressionValue(otpView, "ui.otpView");
                    // Codes shorter than 4 characters after normalisation are rejected. For
                    // example, "12" shows the invalid-code message, and "1234" goes on to
                    // verification.
                    if (FirebaseLog.getNormalizedText(otpView).length() >= 4) {
                        // The binding is read again before verifying, and the same uninitialized
                        // error is raised if it is now null.
                        OtpVerificationBinding currentBinding = otpScreen.binding;
                        if (currentBinding != null) {
                            OtpView currentOtpView = currentBinding.otpView;
                            Intrinsics.checkNotNullExpressionValue(currentOtpView, "ui.otpView");
                            otpScreen.verifyOtp(FirebaseLog.getNormalizedText(currentOtpView));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                        throw null;
                    }
                    // Short codes only show a message; no verification request is made.
                    String string = otpScreen.getString(R.string.invalid_code);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_code)");
                    otpScreen.showTopMessage(string);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ui");
                throw null;
            }
        }
    }
}
