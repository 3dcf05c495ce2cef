/*
 * Runs one of several deferred jobs chosen by kind, each casting the target to its own type. The
 * jobs forward a query, refresh the dialpad presenter, scroll a category strip or image list, or
 * call c on the target. Any other kind initializes a metrics transport: it wires up settings, rate
 * limiting, the log source and application info, then marks the transport initialized. Finally it
 * replays events queued before that point on the transport's executor.
 */
package app.tasks;

import android.content.pm.PackageManager;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import appcore.AppContainer;
import appstate.AppStateTracker;
import app.prefs.AppUtils;
import app.ui.binding.AddCategoriesBinding;
import app.ui.binding.AppBarContentBinding;
import checks.NullChecks;
import inject.LazyProvider;
import perfconfig.LogSourceSetting;
import perfconfig.PerfSettings;
import perfproto.AndroidInfo;
import perfproto.ApplicationInfoMessage;
import perftransport.LogTransport;
import perftransport.MetricsTransport;
import perftransport.PendingEvent;
import perftransport.RateLimiter;
import perfutil.OptionalValue;
import perfutil.RateSpec;
import protobuf.GeneratedMessage;
import tasks.TaskAction;
import textutil.AppLogger;
import transport.TransportSource;

import biz.obretia.fenvelor.modules.incallui.Fragments.DialpadFragment;
import biz.obretia.fenvelor.modules.incallui.Fragments.DialpadPresenter;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable {
    /**
     * Selects the run branch: 0 to 4 are specific jobs, and every other value runs the metrics
     * transport setup.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0: {
                PendingPayload payload = (PendingPayload) target;
                // The payload's handler must be set before this runs; it receives the stored name
                // and items unchanged.
                payload.handler.onQuery(payload.name, payload.items);
                return;
            }
            case 1:
                DialpadFragment dialpadFragment = (DialpadFragment) target;
                HashMap<Integer, Character> hashMap = DialpadFragment.keyDigitMap;
                ((DialpadPresenter) dialpadFragment.presenter).refresh();
                return;
            case 2: {
                AddCategories addCategories = (AddCategories) target;
                int i = AddCategories.DEFAULT_FLAG;
                NullChecks.checkParameter(addCategories, "this$0");
                AddCategoriesBinding addCategoriesBinding = addCategories.binding;
                // binding must be set before this runs. If it is null, throwUninitialized is
                // called, and throw null ends the branch even if that call returns.
                if (addCategoriesBinding != null) {
                    ((HorizontalScrollView) addCategoriesBinding.scrollView).fullScroll(66);
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            }
            case 3: {
                FullscreenImageViewer fullscreenImageViewer = (FullscreenImageViewer) target;
                // Same binding rule as above. The list is then moved to currentPosition as read
                // when this runs, not when the runner was queued.
                AppBarContentBinding appBarContentBinding = fullscreenImageViewer.binding;
                if (appBarContentBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) appBarContentBinding.recyclerView).l0(fullscreenImageViewer.currentPosition);
                String stringPlus = fullscreenImageViewer.getLogTag() + " new start position : " + fullscreenImageViewer.currentPosition;
                AppLogger appLogger = AppUtils.DIACRITICS_PATTERN;
                NullChecks.checkParameter(stringPlus, "message");
                return;
            }
            case 4: {
                ((com.google.android.exoplayer2.ui.c_2) target).c();
                return;
            }
            default: {
                MetricsTransport transport = (MetricsTransport) target;
                AppContainer app = transport.app;
                app.ensureActive();
                transport.context = app.context;
                transport.packageName = transport.context.getPackageName();
                transport.settings = PerfSettings.getInstance();
                transport.rateLimiter = new RateLimiter(transport.context, new RateSpec(100L, 1L, TimeUnit.MINUTES), 500L);
                transport.appStateTracker = AppStateTracker.getInstance();
                Object logger = LogTransport.LOGGER;
                LazyProvider<TransportSource> transportProvider = transport.transportProvider;
                PerfSettings settings = transport.settings;
                Objects.requireNonNull(settings);
                LogSourceSetting logSource = LogSourceSetting.instance;
                // The log source setting is created lazily under the class lock, so concurrent
                // callers end up sharing one instance.
                synchronized (LogSourceSetting.class) {
                    if (LogSourceSetting.instance == null) {
                        LogSourceSetting.instance = new LogSourceSetting();
                    }
                    logSource = LogSourceSetting.instance;
                }
                Objects.requireNonNull(logSource);
                // A remote log source id that has a name in NAMES wins, and that name is cached on
                // the device. Otherwise the name comes from the settings' own resolution, with
                // "FIREPERF" used when that has no value.
                long longValue = settings.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                Map<Long, String> map = LogSourceSetting.NAMES;
                String string;
                if (map.containsKey(longValue) && (string = map.get(longValue)) != null) {
                    settings.deviceCache.setValue("com.google.firebase.perf.LogSourceName", string);
                } else {
                    OptionalValue<String> configured = settings.resolve(logSource);
                    string = configured.isAvailable() ? configured.get() : "FIREPERF";
                }
                transport.logTransport = new LogTransport(transportProvider, string);
                AppStateTracker stateTracker = transport.appStateTracker;
                // The tracker gets only a weak reference, so registering does not keep
                // MetricsTransport.INSTANCE alive; the add is synchronized on the listener
                // collection.
                WeakReference<MetricsTransport> weakReference = new WeakReference<>(MetricsTransport.INSTANCE);
                synchronized (stateTracker.listeners) {
                    stateTracker.listeners.add(weakReference);
                }
                ApplicationInfoMessage.Builder appInfo = ApplicationInfoMessage.newBuilder();
                transport.appInfoBuilder = appInfo;
                AppContainer currentApp = transport.app;
                currentApp.ensureActive();
                String str = currentApp.options.applicationId;
                // Each setter is preceded by copyOnWrite, as protobuf-lite builders require, so a
                // message already built from this builder is not changed by later edits.
                appInfo.copyOnWrite();
                ApplicationInfoMessage.setAppId(appInfo.instance, str);
                GeneratedMessage.Builder androidInfo = AndroidInfo.newBuilder();
                String str2 = transport.packageName;
                androidInfo.copyOnWrite();
                AndroidInfo.setPackageName((AndroidInfo) androidInfo.instance, str2);
                androidInfo.copyOnWrite();
                AndroidInfo.setSdkVersion((AndroidInfo) androidInfo.instance, "20.0.6");
                String str3 = "";
                try {
                    // A missing package entry or a null versionName leaves the version name empty
                    // rather than failing setup.
                    String str4 = transport.context.getPackageManager().getPackageInfo(transport.context.getPackageName(), 0).versionName;
                    if (str4 != null) {
                        str3 = str4;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                androidInfo.copyOnWrite();
                AndroidInfo.setVersionName((AndroidInfo) androidInfo.instance, str3);
                AndroidInfo info = (AndroidInfo) androidInfo.build();
                appInfo.copyOnWrite();
                ApplicationInfoMessage.setAndroidInfo(appInfo.instance, info);
                // initialized is set before the queue is drained. Each earlier queued event is
                // handed to the executor, and a null from poll is skipped in case the queue
                // emptied between the check and the poll.
                transport.initialized.set(true);
                while (!transport.pendingEvents.isEmpty()) {
                    PendingEvent poll = transport.pendingEvents.poll();
                    if (poll != null) {
                        transport.executor.execute(new TaskAction(transport, poll, 5));
                    }
                }
                return;
            }
        }
    }
}
