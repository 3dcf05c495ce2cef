/*
 * Single click listener shared by many screens. The constructor stores a target object and an
 * integer, and onClick switches on that integer to cast the target to one concrete activity,
 * fragment, sheet, adapter or function type and run that screen's action. Types 0 to 15 each map
 * to one class, and any other value falls through to the phone-verification resend path. The
 * caller must pair the integer with a target of the matching class, because each branch casts
 * without checking and most then null-check the result. No state is kept between clicks beyond the
 * two final fields.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.FullscreenObretiaAdapter;
import app.ads.CacheManager;
import app.context.AppContextHolder;
import app.otp.binding.OtpVerificationBinding;
import kotlinx.coroutines.BuildersKt;
import app.listeners.CategoryDetailFragment;
import app.listeners.CategoryFragment;
import kotlin.jvm.internal.Intrinsics;
import app.activity.coroutines.SaveObretiaContinuation;
import app.ui.binding.LinearContainerBinding;
import app.ui.binding.SearchHeaderBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.work.WorkManager;
import app.obretia.incall.Call2;
import app.obretia.incall.CallManager;
import app.obretia.incall.Connection;
import app.dorvotix.CallCardFragment;
import kotlin.Unit;
import app.prefs.AppLogger;
import app.coroutines.OverflowMenuListener;
import androidx.work.OutOfQuotaPolicy;
import app.prefs.AppHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import app.sheets.CategoryOptionSheet;
import app.sheets.FeedbackSheet;
import app.prefs.Analytics;
import app.prefs.AppUtils;
import fragments.SendVoiceMailFragment;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.data.request.UserCtuneRequest;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;
import biz.obretia.fenvelor.ui.activities.helpers.ContactsHelp;
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;
import biz.obretia.fenvelor.worker.UpdateUserPhoneBook;
import biz.obretia.smsverification.OtpVerification;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click listener; {@code type} selects which screen's action runs on {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Read once per click; it must have been chosen to match target's class when the handler was
     * built.
     */
    public final int type;
    /**
     * Kept as Object because its class differs per branch; a mismatch surfaces as a
     * ClassCastException only when the view is clicked.
     */
    public final Object target;

    /**
     * Arguments come target first, then branch number; for example new
     * ClickHandler(buyAdfreeFragment, 15) wires the restore-purchases branch.
     */
    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Null fallback, used only by the store-link branch when the sheet no longer has an
        // activity.
        String s = null;
        switch (type) {
            case 0:
                {
                    // Type 0 wraps any no-argument function, so callers can route an arbitrary
                    // action through this handler.
                    Function0 clickAction = (Function0) this.target;
                    Intrinsics.checkNotNullParameter(clickAction, "$clickAction");
                    clickAction.invoke();
                    return;
                }
            case 1:
                {
                    SendVoiceMailFragment fragment = (SendVoiceMailFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.onSendClicked();
                    return;
                }
            case 2:
                {
                    Fragment fragment = (CategoryFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Detaching and re-attaching in one transaction makes the fragment tear down
                    // and rebuild its view. commitAllowingStateLoss lets this run even after the
                    // activity saved its state, at the cost of the change being lost if that state
                    // is restored.
                    fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
                    return;
                }
            case 3:
                {
                    Fragment fragment = (CategoryDetailFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Back navigation is handed to the host activity instead of popping this
                    // fragment directly.
                    fragment.requireActivity().onBackPressed();
                    return;
                }
            case 4:
                {
                    CallCardFragment fragment = (CallCardFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CallCardFragment.CardPresenter presenter = fragment.presenter;
                    // With no presenter or no primary call the click does nothing, so a tap after
                    // the call is gone has no effect.
                    if (presenter != null && presenter.getPrimary() != null) {
                        String message = "Disconnecting call: " + presenter.getPrimary();
                        AppLogger logger = AppUtils.logger;
                        Intrinsics.checkNotNullParameter(message, "message");
                        Connection call = presenter.getPrimary();
                        String callId = call.callId;
                        // The connection's state is updated locally first, then CallManager is
                        // asked to disconnect by that connection's id.
                        call.setState(9);
                        CallManager.INSTANCE.disconnect(callId);
                    }
                    return;
                }
            case 5:
                {
                    ConfigureObretia activity = (ConfigureObretia) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Obretia obretia = activity.getObretiaItem();
                    String number;
                    if (obretia == null) {
                        number = null;
                    } else {
                        number = obretia.getNumber();
                    }
                    // Saving needs both a phone number from the selected item and chosen media;
                    // otherwise the click is ignored.
                    if (number != null && activity.currentMedia != null) {
                        UserCtuneRequest request = new UserCtuneRequest();
                        request.setPhone(number);
                        Obretia selected = activity.getObretiaItem();
                        // The temp id is set only when obretia, its userctunes and the id are all
                        // non-null. Otherwise the request keeps its default.
                        if (selected != null) {
                            Userctunes userctunes = selected.getUserctunes();
                            if (userctunes != null) {
                                String obretiaId = userctunes.getObretia_id();
                                if (obretiaId != null) {
                                    request.setTempId(obretiaId);
                                }
                            }
                        }
                        CurrentMedia media = activity.currentMedia;
                        // The media type integer is sent as text; for example type 2 becomes "2".
                        request.setCtuneType(String.valueOf(media == null ? null : Integer.valueOf(media.getType())));
                        CurrentMedia currentMedia = activity.currentMedia;
                        String path;
                        // Missing media or a missing path sends an empty string rather than null.
                        if (currentMedia == null || (path = currentMedia.getPath()) == null) {
                            path = "";
                        }
                        request.setFilePath(path);
                        // The save runs in the activity's lifecycle scope, so it is cancelled if
                        // the activity is destroyed before it completes.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new SaveObretiaContinuation(activity, request, null));
                    }
                    return;
                }
            case 6:
                {
                    CallHistory activity = (CallHistory) this.target;
                    int marker = CallHistory.initMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only closes the history activity; no result is set.
                    activity.finish();
                    return;
                }
            case 7:
                // The trimmer's click logic lives in that activity's static handler, and no null
                // check is done here.
                ActAudioTrimmer.handleClick((ActAudioTrimmer) this.target);
                return;
            case 8:
                {
                    Activity activity = (ContactsHelp) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    CacheManager.INSTANCE.clearAll();
                    AppUtils.showToast(activity, activity.getString(R.string.your_issues_fixed));
                    return;
                }
            case 9:
                {
                    FullscreenObretiaAdapter adapter = (FullscreenObretiaAdapter) this.target;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // Forwards to the adapter's single clickAction, so every view wired with this
                    // handler triggers the same callback.
                    adapter.clickAction.invoke();
                    return;
                }
            case 10:
                {
                    CategoryOptionSheet sheet = (CategoryOptionSheet) this.target;
                    Intrinsics.checkNotNullParameter(sheet, "this$0");
                    // The sheet is dismissed first, then the listener, if one is set, is told the
                    // user cancelled; without a listener the click only dismisses.
                    sheet.dismiss();
                    CategoryOptionSheet.CategoryOptionListener listener = sheet.listener;
                    if (listener != null) {
                        listener.clicked(CategoryOptionSheet.CategoryOptionAction.CancelAction.INSTANCE);
                    }
                    return;
                }
            case 11:
                {
                    FeedbackSheet sheet = (FeedbackSheet) this.target;
                    int marker = FeedbackSheet.initMarker;
                    Intrinsics.checkNotNullParameter(sheet, "this$0");
                    // The event is logged before the store is opened, so the click is counted even
                    // if opening fails.
                    Analytics.INSTANCE.logEvent("LEAVE_REVIEW_CLICKED");
                    sheet.dismiss();
                    Activity activity = sheet.getActivity();
                    // If the sheet is detached, getActivity returns null and stringPlus appends
                    // the text "null", which gives a link ending in id=null.
                    Uri uri = Uri.parse(Intrinsics.stringPlus("market://details?id=",
                            activity == null ? null : activity.getPackageName()));
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(\n                 \u2026eName()\n                )");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(1208483840);
                    try {
                        sheet.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Activity currentActivity = sheet.getActivity();
                        Uri storeUri = Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=",
                                currentActivity != null ? currentActivity.getPackageName() : s));
                        sheet.startActivity(new Intent("android.intent.action.VIEW", storeUri));
                    }
                    return;
                }
            case 12:
                {
                    Fragment page = (DebugPage) this.target;
                    Intrinsics.checkNotNullParameter(page, "this$0");
                    // REPLACE cancels any pending upload with the same unique name and puts this
                    // one in its place, so repeated taps do not pile up uploads.
                    ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
                    Application application = AppContextHolder.application;
                    // With no application in the holder nothing is enqueued, yet the toast below
                    // is still shown.
                    if (application != null) {
                        try {
                            Constraints.Builder constraintsBuilder = new Constraints.Builder();
                            // The upload waits until some network connection is available.
                            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                            Constraints constraints = constraintsBuilder.build();
                            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateUserPhoneBook.class)
                                    .setInitialDelay(0L, TimeUnit.MILLISECONDS);
                            builder.addTag("user_phone_book_upload_worker");
                            builder.setConstraints(constraints);
                            // When isAtLeastS reports true the request is expedited; if the
                            // expedited quota is used up, it runs as ordinary work instead.
                            if (app.contacts.CallDisplayUtils.isAtLeastS()) {
                                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                            }
                            WorkManager workManager = WorkManager.getInstance(application);
                            OneTimeWorkRequest request = builder.build();
                            Objects.requireNonNull(workManager);
                            workManager.enqueueUniqueWork("user_phone_book_upload_worker", policy, Collections.singletonList(request));
                        } catch (Exception e) {
                            // Scheduling failures are only printed; the click still reports the
                            // sync as started.
                            e.printStackTrace();
                        }
                    }
                    Context context = page.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    AppUtils.showToast(context, "Phonebook Sync Started!");
                    return;
                }
            case 13:
                {
                    ContactsFragment fragment = (ContactsFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Context context = fragment.requireContext();
                    LinearContainerBinding binding = fragment.binding;
                    // Reading binding before the view is set up throws
                    // UninitializedPropertyAccessException here, so the menu is never built
                    // without its anchor.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView moreButton = (ImageView) ((SearchHeaderBinding) binding.fourthView).moreButton;
                    // The menu is anchored to the header's more button, and item clicks go to an
                    // OverflowMenuListener built with this fragment and 0.
                    PopupMenu menu = new PopupMenu(context, moreButton);
                    menu.getMenuInflater().inflate(R.menu.popup_menu_more, menu.getMenu());
                    menu.setOnMenuItemClickListener(new OverflowMenuListener(fragment, 0));
                    menu.show();
                    return;
                }
            case 14:
                {
                    Fragment fragment = (RecentFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    // free_form asks the recognizer for general dictation rather than short search
                    // phrases.
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    try {
                        // Request code 150 identifies this result when it comes back to the
                        // fragment's onActivityResult.
                        fragment.startActivityForResult(intent, 150);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            AppUtils.showToast(activity, fragment.getString(R.string.no_app_for_this));
                        }
                    }
                    return;
                }
            case 15:
                {
                    BuyAdfree fragment = (BuyAdfree) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The event is logged first, then purchases are queried again; any handling of
                    // the result happens inside queryPurchases.
                    Analytics.INSTANCE.logEvent("RestoreClicked");
                    fragment.queryPurchases();
                    return;
                }
            default:
                {
                    // Any type outside 0 to 15 lands here, so the target must be an
                    // OtpVerification activity.
                    OtpVerification activity = (OtpVerification) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    OtpVerificationBinding ui = activity.viewBinding;
                    if (ui == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                        throw null;
                    }
                    View resendLayout = ui.resendLayout;
                    Intrinsics.checkNotNullExpressionValue(resendLayout, "ui.resendLayout");
                    // Hides the resend option and clears the typed code before
                    // sending again.
                    resendLayout.setVisibility(View.GONE);
                    OtpVerificationBinding binding = activity.viewBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ui");
                        throw null;
                    }
                    binding.otpView.setText(null);
                    try {
                        // A resend needs the token saved from an earlier code request; without one
                        // the screen goes straight to its resend-failed handling.
                        if (activity.resendToken != null) {
                            String string = activity.getString(R.string.please_wait);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
                            String sendingMessage = activity.getResources().getString(R.string.verify_num_sending, activity.formatPhoneNumber());
                            Intrinsics.checkNotNullExpressionValue(sendingMessage, "resources.getString(R.st\u2026num_sending, phoneNumber)");
                            // A loading state naming the formatted number is shown before the
                            // request is built.
                            activity.showLoading(string, sendingMessage);
                            FirebaseAuth auth = activity.auth;
                            Intrinsics.checkNotNull(auth);
                            FirebaseAuth checkedAuth = Preconditions.checkNotNull(auth);
                            String phoneNumber = activity.formatPhoneNumber();
                            // The auto-retrieval timeout is 60 seconds; converting seconds to
                            // seconds keeps it at 60, which passes the 0 to 120 range check below.
                            Long timeout = 60L;
                            TimeUnit unit = TimeUnit.SECONDS;
                            Long timeoutSeconds = unit.convert(timeout.longValue(), unit);
                            PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = activity.callbacks;
                            Intrinsics.checkNotNull(callbacks);
                            PhoneAuthProvider.ForceResendingToken resendToken = activity.resendToken;
                            Intrinsics.checkNotNull(resendToken);
                            // These checks repeat the options builder's validation, so bad input
                            // fails here and the catch routes it to onResendFailed.
                            Preconditions.checkNotNull(checkedAuth, "FirebaseAuth instance cannot be null");
                            Preconditions.checkNotNull(timeoutSeconds,
                                    "You must specify an auto-retrieval timeout; please call #setTimeout()");
                            Preconditions.checkNotNull(callbacks,
                                    "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                            Preconditions.checkNotNull(activity,
                                    "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
                            Executor executor = TaskExecutors.MAIN_THREAD;
                            if (timeoutSeconds < 0L || timeoutSeconds > 120L) {
                                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                            }
                            // An empty formatted phone number fails here instead of at the
                            // provider.
                            Preconditions.checkNotEmpty(phoneNumber,
                                    "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                            Preconditions.checkArgument(true,
                                    "You cannot require sms validation without setting a multi-factor session.");
                            Preconditions.checkArgument(true,
                                    "A phoneMultiFactorInfo must be set for second factor sign-in.");
                            // Passing the stored resend token asks Firebase to send a new code for
                            // the same number rather than start a fresh verification; results
                            // arrive on the activity's callbacks.
                            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(checkedAuth).setPhoneNumber(phoneNumber).setTimeout(timeoutSeconds, unit)
                                    .setActivity(activity).setCallbacks(callbacks).setForceResendingToken(resendToken).build());
                        } else {
                            activity.onResendFailed();
                        }
                    } catch (Exception e) {
                        activity.onResendFailed();
                    }
                    return;
                }
        }
    }
}
