package app.ui.fragments;

import fragments.SendVoiceMailFragment;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accent.AccentPickerDialog;


import app.ui.binding.AppBarContentBinding;
import biz.obretia.fenvelor.databinding.FragmentSendVoicemailBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.services.MyFirebaseMessagingService;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ScheduleTrialEndAlarmKt;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;
import biz.obretia.smsverification.OtpVerificationKalerya;


import app.category.FacebookAdRefresher;
import app.category.UpdateListCoroutineKt;
import app.category.VisibleItemListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import coroutine.CoroutineUtils;
import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;



import app.contacts.CallDisplayUtils;








import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import app.prefs.AppLogger;


import app.notification.service.NewTokenContinuationKt;

import com.mukesh.OnOtpCompletionListener;

import app.otp.binding.OtpVerificationBinding;

import app.prefs.AppUtils;



import app.viewmodel.tasks.SearchedContactsFlow;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One object serving many callback interfaces. Only onApplyWindowInsets, onPreferenceClick and
 * onComplete switch on `kind`. The other methods ignore it and cast `target` directly, so `target`
 * must match the interface the caller uses.
 */
public final class CallbackDispatcher
        implements OnApplyWindowInsetsListener, OnCompleteListener, ActivityResultCallback, OnUserEarnedRewardListener,
        Preference.OnPreferenceClickListener, Function, OnOtpCompletionListener, Continuation {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
                HomeViewModel viewModel = (HomeViewModel) target;
                String query = (String) input;
                return CoroutineUtils.buildLiveData(EmptyCoroutineContext.INSTANCE, 5000L,
                        (scope, continuation) -> new SearchedContactsFlow((androidx.lifecycle.LiveDataScope) scope, query, viewModel)
                                .collect((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void onActivityResult(Object input) {
        SetForContact activity = (SetForContact) target;
        ActivityResult result = (ActivityResult) input;
        int defaultCode = SetForContact.defaultCode;
        int code = result.getResultCode();
        // -1 is Activity.RESULT_OK. Any other result closes the activity. An OK result with no
        // data leaves the current media unchanged.
        if (code != -1) {
            activity.finish();
        } else if (code == -1) {
            Intent data = result.getData();
            if (data != null) {
                String trimmedVideoPath = Uri.parse(TrimVideo.getTrimmedVideoPath(data)).toString();
                CurrentMedia currentMedia = activity.currentSelectedMedia;
                currentMedia.setPath(trimmedVideoPath);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            case 0: {
                SendVoiceMailFragment fragment = (SendVoiceMailFragment) target;
                // 7 = system bars
                Insets insets = windowInsets.getInsets(7);
                int dimensionPixelOffset = fragment.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                FragmentSendVoicemailBinding binding = fragment.binding;
                LinearLayout bottomLayout = binding.bottomLinearLayout;
                // The bottom margin and the bottom padding both get the system-bar inset plus
                // fab_margin, e.g. a 48 px bar plus 16 px gives 64 px.
                AppUtils.updateMargins(bottomLayout, null, insets.bottom + dimensionPixelOffset, null, null);
                FragmentSendVoicemailBinding binding2 = fragment.binding;
                View bottomView = binding2.bottomLinearLayout;
                int bottom = insets.bottom + dimensionPixelOffset;
                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), bottom);
                // Returning CONSUMED stops the insets from being passed on to child views.
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                FullscreenImageViewer viewer = (FullscreenImageViewer) target;
                // 7 = system bars
                Insets insets = windowInsets.getInsets(7);
                int dimensionPixelOffset = viewer.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                // The inset-plus-margin value is stored in imageCount.
                viewer.imageCount = insets.bottom + dimensionPixelOffset;
                // Orientation 0 is horizontal, not reversed.
                LinearLayoutManager layoutManager = viewer.layoutManager = new LinearLayoutManager(viewer, 0, false);
                AppBarContentBinding binding = viewer.binding;
                ((RecyclerView) binding.content).setLayoutManager(layoutManager);
                // The URLs are copied first, so clearing pendingItems cannot empty the source if
                // both refer to the same list.
                ArrayList copy = new ArrayList<>();
                copy.addAll(viewer.imageUrls);
                viewer.pendingItems.clear();
                viewer.pendingItems.addAll(copy);
                // The list update runs in the viewer's lifecycle scope after pendingItems is
                // filled.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewer), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpdateListCoroutineKt.updateList(viewer, (kotlin.coroutines.Continuation) continuation));
                AppBarContentBinding binding2 = viewer.binding;
                RecyclerView list = (RecyclerView) binding2.content;
                CallDisplayUtils.addScrollListener(list, new FacebookAdRefresher(viewer));
                VisibleItemListener visibleItemListener = new VisibleItemListener(viewer);
                AppBarContentBinding binding3 = viewer.binding;
                ((RecyclerView) binding3.content).addOnScrollListener(visibleItemListener);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    @Override
    public void onOtpCompleted(String code) {
        OtpVerificationKalerya activity = (OtpVerificationKalerya) target;
        int id = OtpVerificationKalerya.DEFAULT_ID;
        OtpVerificationBinding ui = activity.binding;
        // Taps the verify button, so a code entered here takes the same path as a manual tap.
        ui.verifyCode.callOnClick();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 5: {
                MyCallSettingsFragment fragment = (MyCallSettingsFragment) target;
                int code = MyCallSettingsFragment.DEFAULT_CODE;
                fragment.startActionIntent("android.telecom.action.SHOW_CALL_SETTINGS");
                // Returning true marks the preference click as handled.
                return true;
            }
            default: {
                MySettingsFragment fragment = (MySettingsFragment) target;
                // The tag identifies the picker dialog in the child fragment manager.
                new AccentPickerDialog().show(fragment.getChildFragmentManager(), "biz.obretia.fenvelor.tag.ACCENT_PICKER");
                return true;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1: {
                MyFirebaseMessagingService service = (MyFirebaseMessagingService) target;
                int code = MyFirebaseMessagingService.defaultCode;
                // On failure the method only fetches the logger. On success the token is handed to
                // a coroutine on the registered dispatcher.
                if (!task.isSuccessful()) {
                    AppLogger logger = AppUtils.logger;
                } else {
                    String token = (String) task.getResult();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> NewTokenContinuationKt.handleNewToken(service, token, (kotlin.coroutines.Continuation) continuation));
                }
                return;
            }
            default: {
                ((ScheduledFuture) target).cancel(false);
                return;
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        BuyAdfree fragment = (BuyAdfree) target;
        AppLogger logger = AppUtils.logger;
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // The trial-end alarm is scheduled in the view's lifecycle scope, so it is cancelled if
        // the view is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ScheduleTrialEndAlarmKt.scheduleTrialEndAlarm(fragment, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // Copies the task's outcome into the completion source. The trySet calls do not throw when
        // the source is already completed.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception; a null here throws NullPointerException.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
}
