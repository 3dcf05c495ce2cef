/*
 * Single callback object that serves many listener interfaces: each instance pairs a target with a
 * kind, and the interface method that is called decides how the target is cast and used. Menu
 * clicks copy or share a caller's number, and purchase updates refresh an ad-free screen and
 * requery in-app purchases. Preference clicks open settings, seek-bar changes drive the audio
 * trimmer, and task continuations relay results or activate fetched remote config. Only
 * onPreferenceClick, invoke and then read the kind; every other method assumes one fixed target
 * type, so pairing a target with the wrong interface fails with a ClassCastException.
 */
package app.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import abtesting.ExperimentException;

import analytics.AnalyticsBridge;

import app.prefs.AppUtils;

import app.ui.binding.AudioTrimmerBinding;

import app.sheets.DefaultObretiaSettingFragment;

import background.BackgroundExecutors;

import billing.PurchaseListener;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils;

import breadcrumbs.BreadcrumbHandler;

import callbacks.BackgroundAction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import components.ComponentProvider;
import components.DeferredComponent;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;

import crashanalytics.OriginEventListener;
import crashanalytics.ResultHolder;

import crashevents.BlockingEventLogger;
import crashevents.BreadcrumbReceiver;

import crashlog.CrashLogger;

import kotlin.jvm.internal.Intrinsics;

import listeners.ListenerRegistry;

import logging.AppLogger;

import messaging.CallerIdAdapter;
import messaging.FirebaseMessagingService2;

import origin.OriginEventLogger;

import player.HeaderBinding;
import player.StateSnapshot;
import player.ViewModelCallbacks;
import player.ViewModelState;

import provider.PreferenceProvider;

import purchases.PurchaseQueryListener;

import remoteconfig.RemoteSettings;

import resource.ResourceHolder;

import widget.RangeSelector;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiCallbackHandler implements BackgroundAction, Toolbar.OnMenuItemClickListener, PurchaseListener, Preference.OnPreferenceClickListener, RangeSelector.ActionListener, PreferenceProvider.PreferenceListener, DeferredComponent.AvailabilityHandler, Continuation, OnCompleteListener, ListenerRegistry.Callback {

    /**
     * Chooses the branch inside onPreferenceClick (3), invoke (6) and then (9); any other value
     * falls to each method's default branch.
     */
    public final int KIND;
    /**
     * Owner of the callback; its real type depends on which interface method is invoked, from a
     * fragment to a task completion source.
     */
    public final Object  target;

    public MultiCallbackHandler(Object target, int KIND) {
        this.KIND = KIND;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Assumes the target is the caller ID details fragment; the menu item id picks copy or
        // share, and both branches do nothing when no caller info is loaded.
        CallerIDDetails callerIDDetails = (CallerIDDetails) this.target ;

        int i3 = CallerIDDetails.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(callerIDDetails, "this$0");

        int idd = item.getItemId();
        if (idd == R.id.action_copy_number) {

            ObretiaCallerInfo tempCallIdInfo = callerIDDetails.callerInfo;
            if (tempCallIdInfo != null) {
                Context requireContext = callerIDDetails.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String mobileNo = tempCallIdInfo.getMobileNo();
                AppLogger logger = AppUtils.logger;

                Intrinsics.checkNotNullParameter(mobileNo, "number");

                // The clipboard service is looked up by its name, and the copy is skipped if it
                // comes back null; the confirmation toast is shown either way.
                Object systemService = requireContext.getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;

                ClipData newPlainText = ClipData.newPlainText("Number", mobileNo);

                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }

                AppUtils.showToast(
                                          requireContext,
                                          requireContext.
                                                         getString(
                                                                          R.string.copied
                                                                  )
                                  );

            }

        } else if (idd == com.applovin.mediation.R.id.action_share) {
            // Shares the name and number as two lines of plain text, for example a name line
            // followed by the number.
            ObretiaCallerInfo tempCallIdInfo2 = callerIDDetails.callerInfo;

            if (tempCallIdInfo2 != null) {

                StringBuilder sb = new StringBuilder();

                sb.append(tempCallIdInfo2.getName()).
                        append("\n").append(tempCallIdInfo2.getMobileNo());

                String sb2 = sb.toString();

                Context requireContext2 = callerIDDetails.requireContext();

                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");

                AppLogger logger2 = AppUtils.logger;
                Intrinsics.checkNotNullParameter(sb2, "text");

                // A send intent wrapped in a chooser with an empty title; if starting it throws,
                // for example when nothing can handle plain text, the user gets a toast instead of
                // a crash.
                Intent intent = new Intent("android.intent.action.SEND");

                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", sb2);

                try {
                    requireContext2.startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e2) {
                    e2.printStackTrace();

                    String string = requireContext2.getString(R.string.no_app_for_this);

                    AppUtils.showToast(requireContext2, string);
                }
            }
        }
        // The click is reported as handled for every item, including ids that match neither
        // branch.
        return true;
    }

    @Override
    public Object releaseResources() {
        ((ResourceHolder) this.target).resource.release();
        // Releases the target's resource and returns no value to the background action contract.
        return null;
    }

    /**
     * Called when the analytics component becomes available. It registers an origin listener,
     * first under "clx" and then under "crash" as a fallback, and on success connects breadcrumbs
     * and event logging to the result holder.
     */
    @Override
    public void onAnalyticsAvailable(ComponentProvider provider) {
        ResultHolder  this_$receiver = (ResultHolder) this.target;
        // A null target fails here with a NullPointerException before anything is registered.
        if (this_$receiver == null) throw null;

        CrashLogger crashLogger = CrashLogger.instance;
        crashLogger.debug("AnalyticsConnector now available.");

        AnalyticsBridge analyticsBridge = (AnalyticsBridge) provider.get();

        OriginEventLogger originEventLogger = new OriginEventLogger(analyticsBridge);
        OriginEventListener listener = new OriginEventListener();
        // A null registration means the origin could not be registered, which the final warning
        // attributes to a listener already being present.
        AnalyticsBridge.Registration registration = analyticsBridge.registerListener("clx", listener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = analyticsBridge.registerListener("crash", listener);

            if (registration != null) {
                // Reaching this warning means only the fallback "crash" origin worked.
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        if (registration != null) {
            crashLogger.debug("Registered Firebase Analytics listener.");

            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
            // The event logger wraps the origin logger with a 500 millisecond timeout argument.
            BlockingEventLogger blockingEventLogger = new BlockingEventLogger(originEventLogger, 500, TimeUnit.MILLISECONDS);

            // The handler list is read and both holder fields are set while holding the holder's
            // lock, so the receiver is wired before the holder publishes it.
            synchronized (this_$receiver) {
                // Every breadcrumb handler already collected on the holder is moved onto the new
                // receiver.
                for (BreadcrumbHandler crashlyticsOriginEventHandler : this_$receiver.breadcrumbHandlers) {
                    breadcrumbReceiver.register(crashlyticsOriginEventHandler);
                }

                listener.breadcrumbReceiver = breadcrumbReceiver;
                listener.eventLogger = blockingEventLogger;

                this_$receiver.breadcrumbSource = breadcrumbReceiver;
                this_$receiver.eventLogger = blockingEventLogger;
            }
            return;
        }
        // Reached only when both registration attempts returned null.
        crashLogger.warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    /**
     * Billing callback for the ad-free screen. It hides the progress indicator, processes the
     * purchase list with the flag set to true, refreshes the UI, and then starts a separate query
     * of in-app purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BuyAdfree buyAdfree = (BuyAdfree) this.target;

        int i3 = BuyAdfree.defaultFlag;

        Intrinsics.checkNotNullParameter(buyAdfree, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchaseList");

        buyAdfree.hideProgress();

        buyAdfree.handlePurchaseListener( billingResult, list, true);

        buyAdfree.updateUi();

        BillingClient billingClient = buyAdfree.billingClient;

        // The in-app query needs an initialized billing client; otherwise the Kotlin
        // uninitialized-property exception is thrown and the query is never sent.
        if (billingClient != null) {
            billingClient.a("inapp", new PurchaseQueryListener(buyAdfree, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Kind 3 treats the target as the call settings fragment and opens the system screen for
        // choosing phone accounts. Any other kind treats it as the main settings fragment and
        // shows the default settings dialog. Both branches report the click as handled.
        switch (this.KIND) {
            case 3:
                MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;

                int i2 = MyCallSettingsFragment.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(myCallSettingsFragment, "this$0");

                myCallSettingsFragment.openSystemSettings("android.telecom.action.CHANGE_PHONE_ACCOUNTS");
                return true;

            default:
                MySettingsFragment mySettingsFragment = (MySettingsFragment) this.target;
                int i3 = MySettingsFragment.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(mySettingsFragment, "this$0");

                // The dialog goes on the child fragment manager under a fixed tag, so it is tied
                // to the settings fragment's lifecycle.
                new DefaultObretiaSettingFragment().show(mySettingsFragment.getChildFragmentManager(), "pref_default_obretia_settings");
                return true;
        }
    }

    /**
     * Range slider callback for the audio trimmer. It stores the new start and end, shows both as
     * formatted times, and in trim mode 3 recomputes whether the selection is valid.
     */
    @Override
    public void onRangeSeekChanged(Number minValue, Number maxValue) {
        ActAudioTrimmer trimmer = (ActAudioTrimmer) this.target;

        int i3 = ActAudioTrimmer.REQUEST_CODE;

        Intrinsics.checkNotNullParameter(trimmer, "this$0");
        Intrinsics.checkNotNullParameter(minValue, "minValue");
        Intrinsics.checkNotNullParameter(maxValue, "maxValue");

        // Both bounds must actually be Long instances; any other Number subclass throws a
        // ClassCastException at this unboxing cast.
        long longValue = (Long) minValue;
        long longValue2 = (Long) maxValue;

        // The player seeks only when the start thumb moved, so dragging only the end thumb does
        // not interrupt playback.
        if (trimmer.startPosition != longValue) {

            trimmer.seekTo(minValue.longValue());

            if (!trimmer.playerReady) {
                // 4 is View.INVISIBLE: the player view is hidden until the player reports it is
                // ready.
                trimmer.getPlayerView().setVisibility(4);
            }
        }
        // Positions are updated after the seek check, because that check compares against the
        // previous start.
        trimmer.startPosition = longValue;
        trimmer.endPosition = longValue2;
        AudioTrimmerBinding audioTrimmerBinding = trimmer.binding;

        // A missing binding throws the Kotlin uninitialized-property exception, so the duration
        // labels require the activity's view binding to be set up.
        if (audioTrimmerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView textView = audioTrimmerBinding.txtStartDuration;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.txtStartDuration");
        textView.setText(TrimmerUtils.formatSeconds(longValue));

        AudioTrimmerBinding audioTrimmerBinding2 = trimmer.binding;
        if (audioTrimmerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView textView2 = audioTrimmerBinding2.txtEndDuration;

        Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtEndDuration");
        textView2.setText(TrimmerUtils.formatSeconds(longValue2));

        // Only mode 3 enforces the length limit. For example, start 2000 and end 9000 give 7000,
        // which is over a maximum of 5000, so valid becomes false and the trim button shows the
        // limit toast instead of trimming.
        if (trimmer.trimMode == 3) {
            try {
                trimmer.valid = longValue2 - longValue <= trimmer.maxDuration;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    @Override
    public void invoke(Object target) {

        // Kind 6 sends the listener a description of the state snapshot; any other kind hands it
        // the target as a header binding.
        switch (this.KIND) {
            case 6:

                ((ViewModelCallbacks.Listener) target).onStateChanged(ViewModelState.describe((StateSnapshot) this.target));
                return;

            default:
                int defaultState = ViewModelState.DEFAULT_STATE;
                ((ViewModelCallbacks.Listener) target).onHeaderChanged((HeaderBinding) this.target);
        }

    }

    /**
     * Finishes the intent timeout task whether the task succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task) {
        FirebaseMessagingService2.IntentTimeoutTask timeoutTask = (FirebaseMessagingService2.IntentTimeoutTask) this.target;
        int defaultCount = CallerIdAdapter.DEFAULT_COUNT;
        timeoutTask.finish();
    }

    @Override
    public Object then(Task task) {
        // Kind 9 copies the task's outcome into a completion source. Any other kind treats the
        // task as a remote config activation and returns a Boolean.
        switch (this.KIND) {
            case 9:
                final ExecutorService executorService = BackgroundExecutors.executor;

                if (task.isSuccessful()) {
                    ((TaskCompletionSource) target).trySetResult(task.getResult());
                    return null;
                }

                Exception exception = task.getException();

                {
                    // A failed task without an exception stops here with a NullPointerException
                    // instead of passing null to the source.
                    if (exception == null) throw new NullPointerException();
                }

                ((TaskCompletionSource) target).trySetException(exception);

                return null;

            default:

                RemoteSettings remoteSettings = (RemoteSettings) this.target;

                // False tells the caller the activation did not happen; nothing is cleared.
                if (!task.isSuccessful()) {
                    return false;
                }

                ConfigCache configCache = remoteSettings.fetchedConfigs;

                // Replaces the fetched-config cache with a completed null task under the cache
                // lock, then deletes its backing file under the storage lock, so the activated
                // data is not activated again.
                synchronized (configCache) {
                    configCache.cachedTask = Tasks.forResult(null);
                }

                ConfigStorage configStorage = configCache.storage;

                synchronized (configStorage) {
                    configStorage.context.deleteFile(configStorage.fileName);
                }

                // A null activated container is only logged; the method still returns true.
                if (task.getResult() == null) {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                } else {

                    JSONArray jSONArray = ((ConfigContainer) task.getResult()).abtExperiments;

                    // Experiments are replaced only when an experiment store exists. A parse or
                    // update failure is logged and leaves the old experiments in place, and
                    // activation still returns true.
                    if (remoteSettings.experiments != null) {
                        try {
                            List<Map<String, String>> c = RemoteSettings.toExperimentList(jSONArray);

                            remoteSettings.experiments.replaceAll(c);
                        } catch (JSONException e2) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                        } catch (ExperimentException e3) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e3);
                        }
                    }
                }
                return true;
        }
    }
}
