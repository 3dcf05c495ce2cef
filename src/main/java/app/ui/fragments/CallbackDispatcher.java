/*
 * Stores one target object and an int kind, and acts as whichever of many single-method callback
 * interfaces the caller registers it as. Each interface method casts target to the type it needs.
 * apply, onApplyWindowInsets, f, invoke and onComplete also switch on kind to choose between two
 * behaviours. Methods without a switch ignore kind. The caller must pair kind and target so that
 * the casts match, or the callback throws ClassCastException when it fires.
 */
package app.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accent.AccentPickerDialog;

import binder.Binder;

import app.ui.binding.AppBarContentBinding;
import app.ui.binding.SendVoiceMailBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.services.MyFirebaseMessagingService;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ScheduleTrialEndAlarm;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;
import biz.obretia.smsverification.OtpVerificationKalerya;

import callbacks.InvokeCallback;

import app.category.FacebookAdRefresher;
import app.category.UpdateListCoroutine;
import app.category.VisibleItemListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.coroutine.CoroutineUtils;
import app.coroutine.OnApplyWindowInsetsListener;
import app.coroutine.WindowInsetsCompat;

import completion.CompletionTracker;

import components.ComponentProvider;
import components.ComponentRegistry;

import app.contacts.CallDisplayUtils;

import coroutines.CoroutineLaunchers;

import crash.CrashReporter;
import crash.NativeComponent;

import drops.Reason;

import encoding.Encoding;

import eventloop.DispatcherRegistry;

import events.Handler;
import events.PreferenceProvider;

import executors.Threads;

import graphics.Insets;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import logging.AppLogger;

import media.ViewModelBindings;
import media.ViewModelCallbacks;
import media.ViewModelState;

import app.notification.service.NewTokenContinuation;

import otp.Callback;

import app.otp.binding.OtpVerificationBinding;

import app.prefs.AppUtils;

import seeking.FrameSource;
import seeking.Seeker;

import store.MessageStore;

import app.viewmodel.tasks.SearchedContactsFlow;

import app.util.LifecycleExtKt;

public final class CallbackDispatcher
        implements OnApplyWindowInsetsListener, OnCompleteListener, androidx.activity.result.b_2, OnUserEarnedRewardListener,
        Preference.e_2, InvokeCallback, Callback, MessageStore.Listener, PreferenceProvider.PreferenceListener, Handler,
        Seeker.FrameCallback, com.google.android.exoplayer2.source.rtsp.b_2.a_2, ComponentRegistry.Listener, Continuation {
    /**
     * Kind values with their own branch are 7 in apply, 0 in onApplyWindowInsets, 5 in f, 11 in
     * invoke and 1 in onComplete; any other value takes that method's default branch.
     */
    public final int kind;
    /**
     * Owner of the callback, cast to the expected type inside each method.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNativeComponentAvailable(ComponentProvider provider) {
        // Logs at debug level (3) only when the Crashlytics tag allows it, then stores the
        // provider's native component in the reporter's nativeComponent holder.
        CrashReporter crashReporter = (CrashReporter) target;
        Objects.requireNonNull(crashReporter);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashReporter.nativeComponent.set((NativeComponent) provider.get());
    }

    @Override
    public void accept(Object input) {
        // Here target is the exception to report, and input is the completer that gets failed with
        // it.
        Exception exception = (Exception) target;
        ((CompletionTracker.Completer) input).fail(exception);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 7: {
                // Kind 7 turns a search query into LiveData driven by a SearchedContactsFlow for
                // that query and view model.
                HomeViewModel viewModel = (HomeViewModel) target;
                String query = (String) input;
                return CoroutineUtils.liveData(null, 0L, new SearchedContactsFlow(query, viewModel, null), 3);
            }
            default: {
                MessageStore store = (MessageStore) target;
                Cursor cursor = (Cursor) input;
                Encoding encoding = MessageStore.DEFAULT_ENCODING;
                Objects.requireNonNull(store);
                // Reads every remaining row, taking column 0 as an int and column 1 as a name, and
                // passes each to handleRecord as MESSAGE_TOO_OLD; the result is always null.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String name = cursor.getString(1);
                    store.handleRecord(count, Reason.Kind.MESSAGE_TOO_OLD, name);
                }
                return null;
            }
        }
    }

    @Override
    public void c(Object input) {
        SetForContact activity = (SetForContact) target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) input;
        int defaultCode = SetForContact.defaultCode;
        // The result code -1 is Activity.RESULT_OK, so any other code finishes the activity.
        int code = result.a;
        if (code != -1) {
            activity.finish();
        } else if (code == -1) {
            Intent data = result.b;
            // With an OK result but no data Intent, the selected media keeps its old path.
            if (data != null) {
                // The trimmed path is parsed as a Uri and turned back into a string before it
                // replaces the current media path.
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
                // Kind 0 pushes the fragment's bottom layout above the system bars.
                SendVoiceMailFragment fragment = (SendVoiceMailFragment) target;
                int position = SendVoiceMailFragment.DEFAULT_POSITION;
                // 7 = system bars
                Insets insets = windowInsets.getInsets(7);
                // Example: a bottom inset of 48 px plus a fab_margin of 16 px gives 64 px, which
                // is used both as the bottom margin here and as the bottom padding below.
                int dimensionPixelOffset = fragment.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                SendVoiceMailBinding binding = fragment.binding;
                LinearLayout bottomLayout = binding.bottomLinearLayout;
                AppUtils.updateMargins(bottomLayout, null, insets.bottom + dimensionPixelOffset, null, null, 13);
                SendVoiceMailBinding binding2 = fragment.binding;
                View bottomView = binding2.bottomLinearLayout;
                int bottom = insets.bottom + dimensionPixelOffset;
                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                // Other kinds set up the image viewer's list. That setup runs only when insets are
                // dispatched to this listener.
                FullscreenImageViewer viewer = (FullscreenImageViewer) target;
                int initialSelection = FullscreenImageViewer.ZERO;
                // 7 = system bars
                Insets insets = windowInsets.getInsets(7);
                int dimensionPixelOffset = viewer.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                // Stores the same bottom inset plus fab_margin in the viewer's imageCount field.
                viewer.imageCount = insets.bottom + dimensionPixelOffset;
                LinearLayoutManager layoutManager = viewer.layoutManager = new LinearLayoutManager(0, false);
                AppBarContentBinding binding = viewer.binding;
                ((RecyclerView) binding.list).setLayoutManager(layoutManager);
                // pendingItems is refilled from a copy of imageUrls, so it ends up holding exactly
                // the current URLs before the update coroutine starts.
                ArrayList copy = new ArrayList<>();
                copy.addAll(viewer.imageUrls);
                viewer.pendingItems.clear();
                viewer.pendingItems.addAll(copy);
                // The list-update coroutine starts only after the layout manager is attached to
                // the RecyclerView.
                CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(viewer), null, 0,
                        new UpdateListCoroutine(viewer, null), 3, null);
                AppBarContentBinding binding2 = viewer.binding;
                RecyclerView list = (RecyclerView) binding2.list;
                // Adds a scroll listener that refreshes ads, and then a visible-item listener
                // through h.
                CallDisplayUtils.addScrollListener(list, new FacebookAdRefresher(viewer));
                VisibleItemListener visibleItemListener = new VisibleItemListener(viewer);
                AppBarContentBinding binding3 = viewer.binding;
                ((RecyclerView) binding3.list).h(visibleItemListener);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    @Override
    public void onCodeEntered(String code) {
        // Entering a code acts as a tap on the verify button, so both paths run the same
        // verification.
        OtpVerificationKalerya activity = (OtpVerificationKalerya) target;
        int id = OtpVerificationKalerya.DEFAULT_ID;
        OtpVerificationBinding ui = activity.ui;
        ui.verifyCodeButton.callOnClick();
    }

    @Override
    public boolean f(Preference preference) {
        switch (kind) {
            // Kind 5 opens the system call settings screen through its telecom action string.
            case 5: {
                MyCallSettingsFragment fragment = (MyCallSettingsFragment) target;
                int code = MyCallSettingsFragment.DEFAULT_CODE;
                fragment.launchSettings("android.telecom.action.SHOW_CALL_SETTINGS");
                return true;
            }
            default: {
                // Other kinds show the accent picker dialog under a fixed fragment tag; both
                // branches return true.
                MySettingsFragment fragment = (MySettingsFragment) target;
                int flag = MySettingsFragment.DEFAULT_FLAG;
                new AccentPickerDialog().show(fragment.getChildFragmentManager(), "biz.obretia.fenvelor.tag.ACCENT_PICKER");
                return true;
            }
        }
    }

    @Override
    public void invoke(Object input) {
        switch (kind) {
            case 11: {
                // Kind 11 tells the listener the current state together with the view model.
                ViewModelBindings viewModelBindings = (ViewModelBindings) target;
                ViewModelCallbacks.Listener listener = (ViewModelCallbacks.Listener) input;
                int key = ViewModelState.DEFAULT_KEY;
                listener.onStateChanged(viewModelBindings.state, viewModelBindings.viewModel);
                return;
            }
            default: {
                // Other kinds attach the stored request to the Binder passed in as input.
                Binder.Request request = (Binder.Request) target;
                ((Binder) input).attach(request);
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1: {
                // Kind 1 handles a messaging-token task; on failure it only fetches the logger and
                // takes no further action.
                MyFirebaseMessagingService service = (MyFirebaseMessagingService) target;
                int code = MyFirebaseMessagingService.defaultCode;
                if (!task.isSuccessful()) {
                    AppLogger logger = AppUtils.logger;
                } else {
                    String token = (String) task.getResult();
                    // On success the token is handed to a NewTokenContinuation launched in a scope
                    // built from the registry dispatcher.
                    CoroutineLaunchers.launch(androidx.lifecycle.q_2.a(DispatcherRegistry.dispatcher), null, 0,
                            new NewTokenContinuation(service, token, null), 3, null);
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
        // Earning the reward launches ScheduleTrialEndAlarm in the scope of the fragment's view
        // lifecycle owner.
        BuyAdfree fragment = (BuyAdfree) target;
        AppLogger logger = AppUtils.logger;
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(viewLifecycleOwner), null, 0,
                new ScheduleTrialEndAlarm(fragment, null), 3, null);
    }

    @Override
    public Object then(Task task) {
        // Copies the task's outcome into the completion source. The trySet calls return false
        // instead of throwing if the source has already completed.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        ExecutorService executorService = Threads.executor;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A task that is unsuccessful but carries no exception makes this throw
            // NullPointerException, and the source is left uncompleted.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }

    @Override
    public long getFrameTimestamp(long time) {
        // Returns the frame source's timestamp for the requested time.
        return ((FrameSource) target).frameAt(time);
    }
}
