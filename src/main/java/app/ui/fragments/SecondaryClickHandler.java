/*
 * Provides a second single-class click listener that dispatches on an id, following the same
 * pattern as the primary handler, with ids 0 to 16 plus a default case. Its actions include
 * launching a coroutine to choose a voicemail, answering a call, returning selected videos,
 * opening a video picker, toggling audio recording, several navigations, showing an add-contact
 * dialog, opening the terms page in a Custom Tab, and resending an OTP. Every case casts the
 * stored target to a fixed type, so each listener must be built with a matching target and id.
 */
package app.ui.fragments;

import fragments.SendVoiceMailFragment;
import kotlin.text.Regex;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import base.BaseFragment;
import answeringstyle.GoogleLAnsweringStyle;
import app.contacts.CallDisplayUtils;
import app.sheets.FeedbackSheet;
import app.sheets.ThemeChooserSheet;
import app.sheets.UnsplashGallerySheet;
import app.ui.adapter.VideoAdapter;
import app.otp.binding.OtpVerificationBinding;
import app.prefs.Analytics;
import app.prefs.AppUtils;
import androidx.navigation.NavDestination;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity;
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;
import biz.obretia.fenvelor.ui.activities.startup.MainActivity;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;
import biz.obretia.smsverification.OtpVerificationKalerya;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds no state beyond the target and the id, so its behaviour is fixed when it is constructed.
 */
public final class SecondaryClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 16 have their own cases; any other value runs the default OTP resend case.
     */
    public final int id;
    /**
     * Must be an instance of the type cast in the case for id; a mismatch throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public SecondaryClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * Each case returns itself, so exactly one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                SendVoiceMailFragment fragment = (SendVoiceMailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Uses the view lifecycle scope, so the coroutine is cancelled when the fragment's
                // view is destroyed rather than when the fragment itself is.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ShowVoicemailChooserAction(fragment).execute((kotlin.coroutines.Continuation) continuation));
                return;
            }
            case 1: {
                BaseFragment answeringStyle = (GoogleLAnsweringStyle) target;
                int defaultFlag = GoogleLAnsweringStyle.DEFAULT_FLAG;
                // Answers through the fragment's call actions. There is no null check here, unlike
                // most other cases.
                answeringStyle.getCallActions().answerCall();
                return;
            }
            case 2: {
                ImageEditorActivity editor = (ImageEditorActivity) target;
                Intrinsics.checkNotNullParameter(editor, "this$0");
                editor.onDoneClick();
                return;
            }
            case 3: {
                PexelVideoPicker picker = (PexelVideoPicker) target;
                int defaultIndex = PexelVideoPicker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                VideoAdapter adapter = picker.selection;
                // Stays null when the adapter is missing, and then the picker neither returns a
                // result nor closes.
                ArrayList selectedVideos = null;
                if (adapter != null) {
                    // The list is sized to the number of selected keys, and items are added in the
                    // array's ascending key order.
                    selectedVideos = new ArrayList(adapter.selectedItems.size());
                    SparseBooleanArray sparseBooleanArray = adapter.selectedItems;
                    int size = sparseBooleanArray.size();
                    for (int index = 0; index < size; index++) {
                        int keyAt = sparseBooleanArray.keyAt(index);
                        // The stored boolean is read but not used, so every key in the array is
                        // returned, whatever its value.
                        sparseBooleanArray.valueAt(index);
                        selectedVideos.add(adapter.imageList.get(keyAt));
                    }
                }
                if (selectedVideos != null) {
                    Intent intent = new Intent();
                    // The list is copied into a new ArrayList before being put in the result.
                    intent.putExtra("VIDEOS_LIST", new ArrayList(selectedVideos));
                    // The result is delivered as RESULT_OK with the list under VIDEOS_LIST, and
                    // the picker then closes.
                    picker.setResult(Activity.RESULT_OK, intent);
                    picker.finish();
                    return;
                }
                return;
            }
            case 4: {
                Home home = (Home) target;
                // Navigates through the activity's own controller, not a fragment's.
                home.getNavController().navigate(R.id.navigation_edit_profile, null, null);
                return;
            }
            case 5: {
                ConfigureObretia configureObretia = (ConfigureObretia) target;
                int initialIndex = ConfigureObretia.initialIndex;
                Intrinsics.checkNotNullParameter(configureObretia, "this$0");
                Regex diacriticsPattern = AppUtils.DIACRITICS_PATTERN;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                try {
                    // Request code 102 separates the video pick from the image pick, which uses
                    // 101 in the primary handler.
                    configureObretia.startActivityForResult(intent, 102);
                    return;
                } catch (Exception e) {
                    AppUtils.showToast(configureObretia, configureObretia.getString(R.string.no_app_for_this));
                    return;
                }
            }
            case 6: {
                ActAudioTrimmer trimmer = (ActAudioTrimmer) target;
                Intrinsics.checkNotNullParameter(trimmer, "this$0");
                Dialog dialog = trimmer.progressDialog;
                // The progress dialog is dismissed first, if one exists, so it is not left showing
                // after the activity finishes.
                if (dialog != null) {
                    dialog.dismiss();
                }
                trimmer.finish();
                return;
            }
            case 7: {
                AudioRecorder recorder = (AudioRecorder) target;
                int defaultId = AudioRecorder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // Toggles on the recorder's flag: a click while recording stops it, and any other
                // click starts a new recording.
                if (recorder.recording) {
                    recorder.stopRecording();
                    return;
                } else {
                    recorder.startRecording();
                    return;
                }
            }
            case 8: {
                // Passes the clicked view along to the static handler.
                MainActivity.onCountryPickerClicked((MainActivity) target, view);
                return;
            }
            case 9: {
                UnsplashGallerySheet gallerySheet = (UnsplashGallerySheet) target;
                Intrinsics.checkNotNullParameter(gallerySheet, "this$0");
                // Dismisses the sheet and then reports a pick, where the primary handler reports a
                // cancel.
                gallerySheet.dismiss();
                UnsplashGallerySheet.UnsplashListener listener = gallerySheet.listener;
                if (listener != null) {
                    listener.handleEvent(new UnsplashGallerySheet.UnsplashAction.UnsplashPickAction());
                    return;
                }
                return;
            }
            case 10: {
                FeedbackSheet feedbackSheet = (FeedbackSheet) target;
                int defaultFlag = FeedbackSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(feedbackSheet, "this$0");
                // Same sad-state path as the primary handler's emoji case, with its own event
                // name.
                Analytics.INSTANCE.logEvent("MEH_EMOJI_2");
                feedbackSheet.showSadState();
                return;
            }
            case 11: {
                ThemeChooserSheet themeSheet = (ThemeChooserSheet) target;
                int noValue = ThemeChooserSheet.NO_VALUE;
                Intrinsics.checkNotNullParameter(themeSheet, "this$0");
                // Applies theme 1 directly; the sheet decides what that value means.
                themeSheet.applyTheme(1);
                return;
            }
            case 12: {
                CallerIDDetails details = (CallerIDDetails) target;
                int defaultValue = CallerIDDetails.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(details, "this$0");
                ObretiaCallerInfo callerInfo = details.callerInfo;
                String name;
                // A missing caller info or a missing name both become an empty string, so the
                // dialog always gets non-null text.
                if (callerInfo == null || (name = callerInfo.getName()) == null) {
                    name = "";
                }

                // The number falls back to an empty string in the same way, reading the caller
                // info field afresh.
                String number = "";
                ObretiaCallerInfo currentCallerInfo = details.callerInfo;
                if (currentCallerInfo != null) {
                    String mobileNo = currentCallerInfo.getMobileNo();
                    if (mobileNo != null) {
                        number = mobileNo;
                    }
                }
                // The dialog is shown only while the fragment is attached to an activity;
                // otherwise the click does nothing.
                FragmentActivity activity = details.getActivity();
                if (activity != null) {
                    CallDisplayUtils.showAddContactDialog(activity, number, name);
                    return;
                }
                return;
            }
            case 13: {
                ObretiaFragment obretiaFragment = (ObretiaFragment) target;
                Intrinsics.checkNotNullParameter(obretiaFragment, "this$0");
                NavDestination destination = NavHostFragment.findNavController(obretiaFragment).getCurrentDestination();
                boolean onObretiaScreen = false;
                if (destination != null && destination.getId() == R.id.navigation_obretia) {
                    onObretiaScreen = true;
                }
                // Navigates to voicemail only while the current destination id is
                // navigation_obretia. From any other screen, the click does nothing.
                if (onObretiaScreen) {
                    NavHostFragment.findNavController(obretiaFragment).navigate(R.id.action_navigation_obretia_to_navigation_voicemail, null, null);
                    return;
                }
                return;
            }
            case 14: {
                UsersFragment usersFragment = (UsersFragment) target;
                Intrinsics.checkNotNullParameter(usersFragment, "this$0");
                // Navigates unconditionally, with no check of the current destination, unlike the
                // obretia cases.
                NavHostFragment.findNavController(usersFragment).navigate(R.id.navigation_search_user, null, null);
                return;
            }
            case 15: {
                SearchObretiaFragment searchFragment = (SearchObretiaFragment) target;
                int defaultFlag = SearchObretiaFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Goes back one step in the navigation stack rather than to a named destination.
                NavHostFragment.findNavController(searchFragment).navigateUp();
                return;
            }
            case 16: {
                Fragment termsFragment = (Fragment) target;
                Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                FragmentActivity activity = termsFragment.getActivity();
                if (activity != null) {
                    // Builds a Custom Tabs VIEW intent by hand, using the extra keys defined by
                    // the Custom Tabs protocol.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Forces full alpha. For example, a background colour of 0x00123456 becomes
                    // 0xFF123456, so the toolbar and navigation bar are opaque.
                    Integer navigationBarColor = ContextCompat.getColor(activity, R.color.background) | 0xFF000000;
                    Integer toolbarColor = 0xFF000000 | ContextCompat.getColor(activity, R.color.background);
                    // The secondary toolbar colour is passed as is, without forcing alpha.
                    Integer secondaryToolbarColor = ContextCompat.getColor(activity, R.color.background);
                    Bundle bundle = new Bundle();
                    if (toolbarColor != null) {
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
                    }
                    if (secondaryToolbarColor != null) {
                        bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor.intValue());
                    }
                    if (navigationBarColor != null) {
                        bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor.intValue());
                    }
                    // Custom Tabs recognise an intent by the presence of the session extra, so the
                    // key is added with a null binder when no session was set.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionBundle);
                    }
                    // Enables instant apps and, further down, sets share state 0; the colour
                    // bundle is merged after the empty bundle.
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtras(bundle);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    intent.setData(Uri.parse("http://app.example/terms.html"));
                    // Starts the browser activity directly, with no try block around it.
                    ContextCompat.startActivity(activity, intent, null);
                    return;
                }
                return;
            }
            // Catches every id not listed above, casting the target to the OTP screen.
            default: {
                OtpVerificationKalerya otpScreen = (OtpVerificationKalerya) target;
                int defaultId = OtpVerificationKalerya.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(otpScreen, "this$0");
                OtpVerificationBinding binding = otpScreen.binding;
                if (binding != null) {
                    View resendLayout = binding.resendLayout;
                    Intrinsics.checkNotNullExpressionValue(resendLayout, "ui.resendLayout");
                    // The resend option stays hidden until something
                    // shows it again.
                    resendLayout.setVisibility(View.GONE);
                    // The binding is read again before clearing the input, and a missing binding
                    // raises the uninitialized error.
                    OtpVerificationBinding currentBinding = otpScreen.binding;
                    if (currentBinding != null) {
                        // Clears any partly typed code before a new one is requested.
                        currentBinding.otpView.setText(null);
                        // Requests a new code only after the resend option is hidden and the input
                        // is cleared.
                        otpScreen.sendOtp();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ui");
                throw null;
            }
        }
    }
}
