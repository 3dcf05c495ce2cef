/*
 * Wires the app's shared objects together as a tree of dependency-injection components. This
 * application-wide component builds each shared object lazily through an indexed SwitchingProvider
 * and caches it, and nested builder and Impl pairs for the retained-activity, activity, fragment,
 * service and ViewModel scopes hand those cached objects to the screens, services and ViewModels
 * that ask for them. Control runs from a scope's builder (set its one required argument, then
 * build) to its Impl, whose inject methods call get() on this component's providers. A get() call
 * first resolves its own dependencies, so asking for ApiService builds Gson, DataManager, the
 * authenticated OkHttpClient and Retrofit in that order. The nine worker creators are gathered
 * into a map handed to App, and four ViewModels are exposed by class name through
 * getHiltViewModelMap.
 */
package app.prefs;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.calls.dao.CallerIdDao;
import app.calls.dao.RecentCallDao;
import app.ui.common.CommonFragment;
import app.calltime.data.CallTimeInfoDao;
import app.calltime.data.CallTimeInfoServerDao;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import app.ads.GoogleAdManager;
import app.ads.MediaCacheManager;
import app.config.ApiConfig;
import repository.BlockedUserRepo;
import repository.CallDetailRepo;
import repository.CallTimeRepo;
import repository.CallerIDRepo;
import repository.ContactCallRepository;
import repository.ContactsRepo;
import repository.ObretiaCategoriesRepo;
import repository.ObretiaRepo;
import repository.DownloadRepo;
import repository.FcmRepo;
import repository.RecentCallRepo;
import repository.RegisteredContactsRepo;
import repository.UserRepo;
import repository.VoiceMessageRepo;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.worker.MapWorkerFactory;
import app.worker.WorkerCreator;
import fragments.SendVoiceMailFragment;
import prefs.ThemeSettings;
import app.sheets.AudioPlayerSheet;
import app.sheets.DefaultObretiaSettingFragment;
import app.sheets.ThemeChooserSheet;
import app.sheets.VideoPlayerSheet;
import ui.fragments.ImageCtuneFragment;
import ui.fragments.VideoCtuneFragment;
import helper.ObretiaHelper;
import dagger.hilt.android.internal.Contexts;
import app.fragments.ImageFragment;
import app.fragments.VideoFragment;
import app.otp.hilt.AppSignatureHelper;
import q5.SmsApi;
import app.dorvotix.CallCardFragment;
import sms.repo.SmsRepo;
import pexels.repo.PexelVideoRepo;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import app.ui.BaseActivity;
import app.ui.BaseSearchFragment;
import com.google.gson.Gson;
import javax.inject.Provider;
import app.network.auth.ApiService;
import app.network.auth.AuthInterceptor;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.data.dao.BlockedContactsDao;
import app.data.dao.CallDetailDao;
import app.data.dao.ContactDao;
import app.data.dao.ObretiaCategoriesDao;
import app.data.dao.DownloadFileDao;
import app.data.dao.PendingVMessageDao;
import app.data.dao.PlayedDataDao;
import app.data.dao.RegisteredContactsDao;
import app.data.dao.UserObretiaDao;
import app.data.dao.VoiceMessageDao;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import retrofit2.Retrofit;

import biz.obretia.fenvelor.data.db.CallScreenDatabase;
import biz.obretia.fenvelor.data.db.CallsDb;
import biz.obretia.fenvelor.data.db.ObretiaDatabase;
import biz.obretia.fenvelor.modules.dialer.activities.AfterCallAdActivity;
import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import biz.obretia.fenvelor.modules.dialer.services.RingtoneService;
import biz.obretia.fenvelor.modules.incallui.MainCallActivity;
import biz.obretia.fenvelor.services.MyFirebaseMessagingService;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.ResetAppActivity;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;
import biz.obretia.fenvelor.ui.activities.categories.ViewCategories;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;
import biz.obretia.fenvelor.ui.activities.helpers.ContactActivity;
import biz.obretia.fenvelor.ui.activities.startup.GetStarted;
import biz.obretia.fenvelor.ui.activities.startup.MainActivity;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed;
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage;
import biz.obretia.fenvelor.ui.fragment.debug.ViewLogs;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.NotificationFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;
import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment;
import biz.obretia.fenvelor.utils.App;
import biz.obretia.fenvelor.utils.alarms.ObretiaAlarmReceiver;
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;
import biz.obretia.fenvelor.viewmodel.UserViewModel;
import biz.obretia.fenvelor.worker.CallTimeAverageWork;
import biz.obretia.fenvelor.worker.DailyRefreshCustomCategoryImageWork;
import biz.obretia.fenvelor.worker.SendPendingPlayedDataWork;
import biz.obretia.fenvelor.worker.SendPendingVMessageWork;
import biz.obretia.fenvelor.worker.UpdateUserPhoneBook;
import biz.obretia.fenvelor.worker.callsdb.CallDetailWork;
import biz.obretia.fenvelor.worker.callsdb.FirstInstallInvite;
import biz.obretia.fenvelor.worker.syncwork.DownloadWork;
import biz.obretia.fenvelor.worker.syncwork.SyncWork;
import biz.obretia.smsverification.OtpVerification;
import biz.obretia.smsverification.OtpVerificationKalerya;
import biz.obretia.smsverification.SMSViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Holds the application-scoped providers; every narrower component and builder below keeps a
 * reference to this one instance and reads shared objects from its fields rather than building its
 * own.
 */
public final class ApplicationComponent extends FragmentBase {
    /**
     * Passed into each SwitchingProvider so that a provider can reach its sibling providers, and
     * through them their cached instances, when its get() runs.
     */
    public final ApplicationComponent self = this;
    /**
     * Source of the application Context; providers pass it to
     * ApplicationContextModule_ProvideContextFactory.provideContext whenever they need a Context,
     * for example for Room, DataManager or ThemeSettings.
     */
    public final ApplicationContextModule appModule;
    /**
     * Each provider field below is assigned once in initialize() and never reassigned, so every
     * consumer that calls get() on the same field receives the same cached instance.
     */
    public Provider<Gson> gson;
    public Provider<DataManager> dataManager;
    public Provider<ContactCallRepository.MyContactsDataSource> myContactsDataSource;
    public Provider<ContactCallRepository> myContactsRepo;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Retrofit> retrofit;
    public Provider<ApiService> apiService;
    public Provider<ObretiaDatabase> obretiaDatabase;
    public Provider<RegisteredContactsDao> registeredContactsDao;
    public Provider<RegisteredContactsRepo> registeredContactsRepo;
    public Provider<CallsDb> callsDatabase;
    public Provider<CallDetailDao> callDetailDao;
    public Provider<CallDetailRepo> callDetailRepo;
    /**
     * Typed as Object because the value is a WorkerCreator, an anonymous class that builds a new
     * CallDetailWork on each createWorker call; the other Provider<Object> fields hold the
     * creators for the other eight workers.
     */
    public Provider<Object> callDetailWorkFactory;
    public Provider<CallScreenDatabase> callScreenDatabase;
    public Provider<CallTimeInfoDao> callTimeInfoDao;
    public Provider<CallTimeInfoServerDao> callTimeInfoServerDao;
    public Provider<CallTimeRepo> callTimeRepo;
    public Provider<Object> callTimeAverageWorkFactory;
    public Provider<DownloadFileDao> downloadFileDao;
    public Provider<DownloadRepo> downloadRepo;
    public Provider<ObretiaCategoriesDao> obretiaCategoriesDao;
    public Provider<ObretiaCategoriesRepo> obretiaCategoriesRepo;
    public Provider<PexelVideoRepo> pexelVideoRepo;
    public Provider<Object> dailyRefreshWorkFactory;
    public Provider<Object> downloadWorkFactory;
    public Provider<Object> firstInstallWorkFactory;
    public Provider<UserObretiaDao> userObretiaDao;
    public Provider<PlayedDataDao> playedDataDao;
    public Provider<ObretiaRepo> obretiaRepo;
    public Provider<Object> sendPendingPlayedWorkFactory;
    public Provider<VoiceMessageDao> voiceMessageDao;
    public Provider<PendingVMessageDao> pendingVMessageDao;
    public Provider<VoiceMessageRepo> voiceMessageRepo;
    public Provider<Object> sendPendingVMessageWorkFactory;
    public Provider<UserRepo> userRepo;
    public Provider<BlockedContactsDao> blockedContactsDao;
    public Provider<BlockedUserRepo> blockedContactsRepo;
    public Provider<ContactDao> contactDao;
    public Provider<CallerIdDao> callerIdDao;
    public Provider<ContactsRepo> contactsRepo;
    public Provider<Object> syncWorkFactory;
    public Provider<CallerIDRepo> callerIdRepo;
    public Provider<ThemeSettings> appSettings;
    public Provider<Object> updateUserPhoneBookWorkFactory;
    public Provider<GoogleAdManager> googleAdManager;
    public Provider<ObretiaHelper> obretiaHelper;
    public Provider<MediaCacheManager> mediaCacheManager;
    public Provider<FcmRepo> fcmRepo;
    public Provider<RecentCallDao> recentCallDao;
    public Provider<RecentCallRepo> recentCallRepo;
    /**
     * A second HTTP client and Retrofit, used only to build SmsApi; they are kept apart from
     * okHttpClient and retrofit, so SMS calls do not pass through AuthInterceptor or use the
     * 120-second timeouts.
     */
    public Provider<OkHttpClient> alertsOkHttpClient;
    public Provider<Retrofit> alertsRetrofit;
    public Provider<SmsApi> smsApi;
    public Provider<AppSignatureHelper> appSignatureHelper;
    public Provider<SmsRepo> smsRepo;

    /**
     * Storing the module before initialize() matters only once get() runs, since several providers
     * read appModule to obtain the Context; no object in the graph is built during construction.
     */
    public ApplicationComponent(ApplicationContextModule applicationContextModule) {
        this.appModule = applicationContextModule;

        initialize();
    }

    // Scoped bindings are cached once; worker factories are created once on first use.
    @SuppressWarnings("unchecked")
    private void initialize() {
        // Assignment order here need not follow dependency order because no provider's get() can
        // run until the constructor returns. Each SwitchingProvider reads sibling fields only
        // inside get(), so myContactsRepo, index 1, can be assigned after dataManager, index 3, or
        // before it.
        this.gson = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
        this.dataManager = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
        this.myContactsDataSource = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
        this.myContactsRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
        this.apiService = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
        this.obretiaDatabase = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
        this.registeredContactsDao = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
        this.registeredContactsRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
        this.callsDatabase = DoubleCheck.provider(new SwitchingProvider<>(self, 13));
        this.callDetailDao = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
        this.callDetailRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
        // SingleCheck caches without locking, so two threads racing on the first get() may each
        // build a WorkerCreator and either one may end up cached; DoubleCheck, used for the other
        // bindings, locks so that only one instance is ever returned.
        this.callDetailWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 0));
        this.callScreenDatabase = DoubleCheck.provider(new SwitchingProvider<>(self, 17));
        this.callTimeInfoDao = DoubleCheck.provider(new SwitchingProvider<>(self, 16));
        this.callTimeInfoServerDao = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
        this.callTimeRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
        this.callTimeAverageWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 14));
        this.downloadFileDao = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
        this.downloadRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 21));
        this.obretiaCategoriesDao = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
        this.obretiaCategoriesRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
        this.pexelVideoRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 24));
        this.dailyRefreshWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 19));
        this.downloadWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 25));
        this.firstInstallWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 26));
        this.userObretiaDao = DoubleCheck.provider(new SwitchingProvider<>(self, 29));
        this.playedDataDao = DoubleCheck.provider(new SwitchingProvider<>(self, 30));
        this.obretiaRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 28));
        this.sendPendingPlayedWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 27));
        this.voiceMessageDao = DoubleCheck.provider(new SwitchingProvider<>(self, 33));
        this.pendingVMessageDao = DoubleCheck.provider(new SwitchingProvider<>(self, 34));
        this.voiceMessageRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 32));
        this.sendPendingVMessageWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 31));
        this.userRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 36));
        this.blockedContactsDao = DoubleCheck.provider(new SwitchingProvider<>(self, 38));
        this.blockedContactsRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 37));
        this.contactDao = DoubleCheck.provider(new SwitchingProvider<>(self, 40));
        this.callerIdDao = DoubleCheck.provider(new SwitchingProvider<>(self, 41));
        this.contactsRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 39));
        this.syncWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 35));
        this.callerIdRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 43));
        this.appSettings = DoubleCheck.provider(new SwitchingProvider<>(self, 44));
        this.updateUserPhoneBookWorkFactory = SingleCheck.provider(new SwitchingProvider<>(self, 42));
        this.googleAdManager = DoubleCheck.provider(new SwitchingProvider<>(self, 45));
        this.obretiaHelper = DoubleCheck.provider(new SwitchingProvider<>(self, 46));
        this.mediaCacheManager = DoubleCheck.provider(new SwitchingProvider<>(self, 47));
        this.fcmRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 48));
        this.recentCallDao = DoubleCheck.provider(new SwitchingProvider<>(self, 50));
        this.recentCallRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 49));
        this.alertsOkHttpClient = DoubleCheck.provider(new SwitchingProvider<>(self, 54));
        this.alertsRetrofit = DoubleCheck.provider(new SwitchingProvider<>(self, 53));
        this.smsApi = DoubleCheck.provider(new SwitchingProvider<>(self, 52));
        this.appSignatureHelper = DoubleCheck.provider(new SwitchingProvider<>(self, 55));
        this.smsRepo = DoubleCheck.provider(new SwitchingProvider<>(self, 51));
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder tied to this component; the caller must set a service
        // before build().
        return new ServiceComponentBuilder(self);
    }

    @Override
    public void injectAlarmReceiver(ObretiaAlarmReceiver obretiaAlarmReceiver) {
        // The receiver's DataManager is the same application-wide instance that screens, workers
        // and repositories receive, so state it holds is shared with them.
        obretiaAlarmReceiver.dataManager = dataManager.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns an empty set; the double cast through the raw Set only re-types the empty
        // ImmutableSet so it matches the declared Set<Boolean> element type.
        return (Set<Boolean>) (Set) ImmutableSet.of();
    }

    @Override
    public void inject(App app) {
        // The argument check always passes for the literal nine, which equals the nine put calls
        // below; the expected size only presizes the builder, and adding a tenth entry would not
        // fail.
        com.google.common.base.Preconditions.checkArgument(9 >= 0, "%s cannot be negative but was: %s", "expectedSize", 9);
        // Each key spells out a worker class's fully qualified name as a string literal, so moving
        // or renaming a worker class leaves its key stale unless the string is edited too; build()
        // throws IllegalArgumentException if two puts share a key.
        ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(9);
        mapBuilder.put("biz.obretia.fenvelor.worker.callsdb.CallDetailWork", callDetailWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.CallTimeAverageWork", callTimeAverageWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.DailyRefreshCustomCategoryImageWork", dailyRefreshWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.syncwork.DownloadWork", downloadWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.callsdb.FirstInstallInvite", firstInstallWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.SendPendingPlayedDataWork", sendPendingPlayedWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.SendPendingVMessageWork", sendPendingVMessageWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.syncwork.SyncWork", syncWorkFactory);

        mapBuilder.put("biz.obretia.fenvelor.worker.UpdateUserPhoneBook", updateUserPhoneBookWorkFactory);
        // The map's values are the cached WorkerCreator providers themselves, not creators, so a
        // creator is built only when something first calls get() on its entry.
        ImmutableMap workerFactories = mapBuilder.build();
        // App receives a new MapWorkerFactory on each inject call; all such factories share the
        // same provider instances from this component.
        app.workerFactory = new MapWorkerFactory(workerFactories);

        // The result is discarded; the call makes DataManager, and the Gson it needs, exist during
        // App injection, before any screen, service or worker first asks for it.
        dataManager.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call builds a separate retained component, and so a separate retained lifecycle,
        // while all of them share this application component.
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * Needs no argument, so build() can be called straight away; each build() returns a new
     * ActivityRetainedComponentImpl.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final ApplicationComponent appComponent;

        public ActivityRetainedComponentBuilder(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent);
        }
    }

    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * Set by service() and required by build(); the built component does not hand it on to any
         * inject method.
         */
        public Service service;

        public final ApplicationComponent appComponent;

        public ServiceComponentBuilder(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Rejects null at once with a NullPointerException, so a null service is caught here
            // rather than at build().
            this.service = dagger.internal.Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            // Throws IllegalStateException naming Service if build() is called before service();
            // the required order is service(...) then build().
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponent, service);
        }
    }

    /**
     * Fills service fields only with application-wide singletons; nothing here is scoped to the
     * service, so two services injected this way receive the same instances.
     */
    public static final class ServiceComponentImpl extends ServiceInjectorBase {
        public final ApplicationComponent appComponent;

        public ServiceComponentImpl(ApplicationComponent appComponent, Service service) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(RingtoneService ringtoneService) {
            // The ringtoneManager field receives the MediaCacheManager singleton, the same
            // instance that audio and video sheets receive as cacheProxy.
            ringtoneService.ringtoneManager = appComponent.mediaCacheManager.get();
        }

        @Override
        public void inject(MyCallService myCallService) {
            // MyCallService gets four singletons; on first use, callerIdRepo alone pulls in
            // ContactsRepo, several DAOs, ApiService and the whole network stack.
            myCallService.obretiaHelper = appComponent.obretiaHelper.get();
            myCallService.callTimeRepo = appComponent.callTimeRepo.get();
            myCallService.dataManager = appComponent.dataManager.get();
            myCallService.callerIdRepo = appComponent.callerIdRepo.get();
        }

        @Override
        public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
            // ContactsRepo here is the same instance that SyncWork, HomeViewModel and CallerIDRepo
            // receive, so contact changes made through it are seen through the same object.
            myFirebaseMessagingService.dataManager = appComponent.dataManager.get();
            myFirebaseMessagingService.fcmRepo = appComponent.fcmRepo.get();
            myFirebaseMessagingService.contactsRepo = appComponent.contactsRepo.get();
        }
    }

    /**
     * One instance exists per retained-activity scope; it caches one ActivityRetainedLifecycle and
     * creates activity builders that share that lifecycle.
     */
    public static final class ActivityRetainedComponentImpl extends ViewModelInjectorBase {
        public final ActivityRetainedComponentImpl self = this;

        public final ApplicationComponent appComponent;

        public Provider<ActivityRetainedLifecycle> getActivityRetainedLifecycleProvider;

        public ActivityRetainedComponentImpl(ApplicationComponent appComponent) {
            this.appComponent = appComponent;

            // The DoubleCheck wrapper is what limits the lifecycle to one per retained component,
            // because SingletonProvider itself creates a fresh object on each get().
            this.getActivityRetainedLifecycleProvider = DoubleCheck.provider(new SingletonProvider<>(appComponent, self, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Repeated calls on the same retained component return the same lifecycle object.
            return getActivityRetainedLifecycleProvider.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder; the caller must set an activity before build().
            return new ActivityComponentBuilder(appComponent, self);
        }

        /**
         * get() ignores its constructor arguments and calls
         * ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() on every call, so
         * without a caching wrapper each caller would get a different lifecycle.
         */
        public static final class SingletonProvider<T> implements Provider<T> {
            public SingletonProvider(ApplicationComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Built once per ViewModel creation request through ViewModelComponentBuilder. Its providers
     * are not cached, so each get() constructs a new ViewModel, while the repositories passed in
     * are application-wide singletons shared by all ViewModels.
     */
    public static final class ViewModelComponentImpl extends WorkerInjectorBase {
        public final ViewModelComponentImpl self = this;

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public Provider<CallerIdViewModel> callerIdViewModelProvider;

        public Provider<HomeViewModel> homeViewModelProvider;

        public Provider<SMSViewModel> smsViewModelProvider;

        public Provider<UserViewModel> userViewModelProvider;

        public ViewModelComponentImpl(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                SavedStateHandle handle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;

            // The last argument selects the switch case in the nested SwitchingProvider: 0
            // CallerIdViewModel, 1 HomeViewModel, 2 SMSViewModel, 3 UserViewModel.
            this.callerIdViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, self, 0);
            this.homeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, self, 1);
            this.smsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, self, 2);
            this.userViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, self, 3);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Provider<CallerIdViewModel> callerIdViewModelProvider = this.callerIdViewModelProvider;
            Provider<HomeViewModel> homeViewModelProvider = this.homeViewModelProvider;
            Provider<SMSViewModel> smsViewModelProvider = this.smsViewModelProvider;
            Provider<UserViewModel> userViewModelProvider = this.userViewModelProvider;
            // ImmutableMap rejects null values in any case; these checks fail first with a message
            // naming the ViewModel class whose provider is missing.
            Objects.requireNonNull(callerIdViewModelProvider, "null value in entry: " + "biz.obretia.fenvelor.viewmodel.CallerIdViewModel" + "=null");
            Objects.requireNonNull(homeViewModelProvider, "null value in entry: " + "biz.obretia.fenvelor.viewmodel.HomeViewModel" + "=null");
            Objects.requireNonNull(smsViewModelProvider, "null value in entry: " + "biz.obretia.smsverification.SMSViewModel" + "=null");
            Objects.requireNonNull(userViewModelProvider, "null value in entry: " + "biz.obretia.fenvelor.viewmodel.UserViewModel" + "=null");
            // Keys are fully qualified ViewModel class names and must match, string for string,
            // the four names in ActivityComponentImpl.getHiltInternalFactoryFactory, so adding a
            // ViewModel means editing both lists; the raw Map cast re-types the mixed provider
            // types as Provider<ViewModel>.
            return (Map) ImmutableMap.of("biz.obretia.fenvelor.viewmodel.CallerIdViewModel", callerIdViewModelProvider, "biz.obretia.fenvelor.viewmodel.HomeViewModel", homeViewModelProvider, "biz.obretia.smsverification.SMSViewModel", smsViewModelProvider, "biz.obretia.fenvelor.viewmodel.UserViewModel", userViewModelProvider);
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponent appComponent;

            /**
             * Chooses the ViewModel to build; only the values 0 to 3 are assigned in the enclosing
             * constructor.
             */
            public final int providerId;

            public SwitchingProvider(ApplicationComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int providerId) {
                this.appComponent = appComponent;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (providerId) {
                    case 0:
                        // CallerIdViewModel takes only CallerIDRepo; its first get() may build
                        // ContactsRepo, several DAOs and the network stack through that
                        // repository's providers.
                        return (T) new CallerIdViewModel(appComponent.callerIdRepo.get());

                    case 1:
                        // HomeViewModel takes twelve application singletons, so the first
                        // HomeViewModel can trigger construction of most of the graph:
                        // ObretiaDatabase and its DAOs, the Retrofit and OkHttp stack, and every
                        // repository listed here.
                        return (T) new HomeViewModel(appComponent.userRepo.get(), appComponent.obretiaRepo.get(), appComponent.obretiaCategoriesRepo.get(), appComponent.blockedContactsRepo.get(), appComponent.contactsRepo.get(), appComponent.registeredContactsRepo.get(), appComponent.myContactsRepo.get(), appComponent.voiceMessageRepo.get(), appComponent.fcmRepo.get(), appComponent.callerIdRepo.get(), appComponent.recentCallRepo.get(), appComponent.dataManager.get());

                    case 2:
                        // SMSViewModel is the only ViewModel using SmsRepo, which goes through the
                        // separate alerts HTTP client rather than the authenticated one.
                        return (T) new SMSViewModel(appComponent.smsRepo.get());

                    case 3:
                        return (T) new UserViewModel(appComponent.userRepo.get(), appComponent.dataManager.get());

                    default:
                        // Reached only if a provider is built with an id outside 0 to 3; the
                        // AssertionError carries that id.
                        throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Created per activity by ActivityComponentBuilder; inject methods copy application singletons
     * into activity fields, and fragmentComponentBuilder hands this instance to fragments of the
     * activity.
     */
    public static final class ActivityComponentImpl extends MainInjectorBase {
        public final ActivityComponentImpl self = this;

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentImpl(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Contexts.getApplication looks for the Application behind the provided Context; the
            // null check turns a failure into a NullPointerException with a fixed message.
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // These names decide which ViewModel classes the factory treats as injectable; each
            // must appear as a key in ViewModelComponentImpl.getHiltViewModelMap.
            ImmutableSet<String> viewModelKeys = ImmutableSet.of(
                    "biz.obretia.fenvelor.viewmodel.CallerIdViewModel",
                    "biz.obretia.fenvelor.viewmodel.HomeViewModel", "biz.obretia.smsverification.SMSViewModel",
                    "biz.obretia.fenvelor.viewmodel.UserViewModel");
            // A new builder is made on every call; each ViewModel created through the factory gets
            // its own ViewModelComponentImpl once a SavedStateHandle is set.
            ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
        }

        @Override
        public void injectInto(FullscreenObretia fullscreenObretia) {
            // The three fields get the ThemeSettings, MediaCacheManager and GoogleAdManager
            // singletons; FullscreenImageViewer receives the same three below.
            fullscreenObretia.settings = appComponent.appSettings.get();
            fullscreenObretia.mediaCacheManager = appComponent.mediaCacheManager.get();
            fullscreenObretia.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void inject(ResetAppActivity resetAppActivity) {
            resetAppActivity.dataManager = appComponent.dataManager.get();
            // ResetAppActivity receives the cached ObretiaDatabase itself, the instance from which
            // every ObretiaDatabase DAO provider takes its DAO, so anything it does to the
            // database is seen by all those DAOs.
            resetAppActivity.obretiaDatabase = appComponent.obretiaDatabase.get();
        }

        @Override
        public void inject(AddCategoriesVideos addCategoriesVideos) {
            addCategoriesVideos.settings = appComponent.appSettings.get();
            // The result is discarded; the call only makes DataManager exist before the activity
            // runs. The same pattern appears in other inject methods below.
            appComponent.dataManager.get();
        }

        @Override
        public void inject(ContactActivity contactActivity) {
            contactActivity.settings = appComponent.appSettings.get();
        }

        @Override
        public void injectMainCallActivity(MainCallActivity mainCallActivity) {
            // MainCallActivity receives ObretiaHelper, which holds the default SharedPreferences
            // and the shared ObretiaRepo.
            mainCallActivity.obretiaHelper = appComponent.obretiaHelper.get();
            appComponent.dataManager.get();
            mainCallActivity.googleAdManager = appComponent.googleAdManager.get();
            mainCallActivity.appSettings = appComponent.appSettings.get();
        }

        @Override
        public void inject(AddCategories addCategories) {
            addCategories.settings = appComponent.appSettings.get();
            addCategories.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(FullscreenImageViewer fullscreenImageViewer) {
            fullscreenImageViewer.settings = appComponent.appSettings.get();
            fullscreenImageViewer.mediaCacheManager = appComponent.mediaCacheManager.get();
            fullscreenImageViewer.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectGetStarted(GetStarted getStarted) {
            getStarted.settings = appComponent.appSettings.get();
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Many activities here receive only ThemeSettings; every one of them gets the same
            // instance, built once from the application Context.
            mainActivity.settings = appComponent.appSettings.get();
        }

        @Override
        public void inject(Home home) {
            home.settings = appComponent.appSettings.get();
            home.dataManager = appComponent.dataManager.get();
            home.obretiaHelper = appComponent.googleAdManager.get();
        }

        @Override
        public void injectInto(ConfigureObretia configureObretia) {
            configureObretia.settings = appComponent.appSettings.get();
        }

        @Override
        public void injectActivity(CallHistory callHistory) {
            callHistory.settings = appComponent.appSettings.get();
            callHistory.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectAfterCallAd(AfterCallAdActivity afterCallAdActivity) {
            // AfterCallAdActivity gets ThemeSettings, GoogleAdManager and DataManager;
            // GoogleAdManager was itself built from that same DataManager.
            afterCallAdActivity.settings = appComponent.appSettings.get();
            afterCallAdActivity.googleAdManager = appComponent.googleAdManager.get();
            afterCallAdActivity.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void deliver(BaseActivity baseActivity) {
            // BaseActivity receives the same ThemeSettings instance as every other activity
            // injected here.
            baseActivity.settings = appComponent.appSettings.get();
        }

        @Override
        public void injectViewCategories(ViewCategories viewCategories) {
            viewCategories.settings = appComponent.appSettings.get();
        }

        @Override
        public void handleContact(SetForContact setForContact) {
            setForContact.settings = appComponent.appSettings.get();
            // The MediaCacheManager result is discarded; the call only makes the cache manager
            // exist when this activity is injected.
            appComponent.mediaCacheManager.get();
        }

        @Override
        public void inject(AudioRecorder audioRecorder) {
            audioRecorder.settings = appComponent.appSettings.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragments built from this builder receive this activity component, which is how
            // their ViewModel factory reaches the activity's retained component.
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        /**
         * No fields receive values; the override exists so the inherited injector method has a
         * body for this activity.
         */
        @Override
        public void inject(OtpVerification otpVerification) {
        }

        @Override
        public void inject(OtpVerificationKalerya otpVerificationKalerya) {
        }
    }

    /**
     * Created per fragment; it fills fragment fields with application singletons and keeps the
     * activity component so ViewModel factory requests go to the activity.
     */
    public static final class FragmentComponentImpl extends ComponentInjectorBase {
        public final ApplicationComponent appComponent;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponentImpl;
        }

        @Override
        public void injectMyObretiaChoose(MyObretiaChoose myObretiaChoose) {
            myObretiaChoose.googleAdManager = appComponent.googleAdManager.get();
            // MyObretiaChoose and MyObretiaFragment receive the same GoogleAdManager and
            // DataManager pair, which most fragments below also share.
            myObretiaChoose.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void injectMyObretiaFragment(MyObretiaFragment myObretiaFragment) {
            myObretiaFragment.googleAdManager = appComponent.googleAdManager.get();
            myObretiaFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void injectDefaultObretiaSettingFragment(DefaultObretiaSettingFragment defaultObretiaSettingFragment) {
            defaultObretiaSettingFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(RecentFragment recentFragment) {
            recentFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectSearchObretiaFragment(SearchObretiaFragment searchObretiaFragment) {
            searchObretiaFragment.googleAdManager = appComponent.googleAdManager.get();
            // This fragment receives DataManager through a setter rather than by direct field
            // assignment.
            searchObretiaFragment.setDataManager(appComponent.dataManager.get());
        }

        @Override
        public void onFragmentReady(IncomingCallscreenFragment incomingCallscreenFragment) {
            incomingCallscreenFragment.googleAdManager = appComponent.googleAdManager.get();
            incomingCallscreenFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void injectThemeChooserSheet(ThemeChooserSheet themeChooserSheet) {
            themeChooserSheet.settings = appComponent.appSettings.get();
            // Only ThemeSettings is stored; the DataManager call just makes that singleton exist.
            appComponent.dataManager.get();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's factory factory, so a fragment and its host activity
            // resolve ViewModels through the same retained component and the same four-name key
            // set.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void onSheetChosen(AudioPlayerSheet audioPlayerSheet) {
            // The sheet's cacheProxy field receives the MediaCacheManager singleton, shared with
            // VideoPlayerSheet, RingtoneService and the fullscreen viewers.
            audioPlayerSheet.cacheProxy = appComponent.mediaCacheManager.get();
        }

        @Override
        public void bindFragment(VoicemailFragment voicemailFragment) {
            voicemailFragment.googleAdManager = appComponent.googleAdManager.get();
            voicemailFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(ViewLogs viewLogs) {
            viewLogs.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectVideoPlayerSheet(VideoPlayerSheet videoPlayerSheet) {
            videoPlayerSheet.cacheProxy = appComponent.mediaCacheManager.get();
        }

        @Override
        public void inject(DialerFragment dialerFragment) {
            dialerFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void inject(ObretiaFragment obretiaFragment) {
            obretiaFragment.googleAdManager = appComponent.googleAdManager.get();
            obretiaFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(SearchFragment searchFragment) {
            searchFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectCommonFragment(CommonFragment commonFragment) {
            // CommonFragment receives the same ThemeSettings instance as the activities.
            commonFragment.settings = appComponent.appSettings.get();
        }

        @Override
        public void inject(BuyAdfree buyAdfree) {
            buyAdfree.googleAdManager = appComponent.googleAdManager.get();
            buyAdfree.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(VoicemailSettingsFragment voicemailSettingsFragment) {
            voicemailSettingsFragment.googleAdManager = appComponent.googleAdManager.get();
            voicemailSettingsFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void injectSearchUsersFragment(SearchUsersFragment searchUsersFragment) {
            searchUsersFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void handleFragment(SendVoiceMailFragment sendVoiceMailFragment) {
            sendVoiceMailFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void bind(BaseSearchFragment baseSearchFragment) {
            baseSearchFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void bindUsers(UsersFragment usersFragment) {
            usersFragment.googleAdManager = appComponent.googleAdManager.get();
            usersFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(VoicemailMessagesFragment voicemailMessagesFragment) {
            voicemailMessagesFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectProfileViewed(ProfileViewed profileViewed) {
            profileViewed.googleAdManager = appComponent.googleAdManager.get();
            profileViewed.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(UnsentMessageFragment unsentMessageFragment) {
            unsentMessageFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectCallerIDDetails(CallerIDDetails callerIDDetails) {
            callerIDDetails.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectNotificationFragment(NotificationFragment notificationFragment) {
            notificationFragment.googleAdManager = appComponent.googleAdManager.get();
        }

        @Override
        public void injectCallCardFragment(CallCardFragment callCardFragment) {
            // CallCardFragment receives only DataManager, the same instance the call service and
            // call activity use.
            callCardFragment.dataManager = appComponent.dataManager.get();
        }

        @Override
        public void inject(DebugPage debugPage) {
            debugPage.googleAdManager = appComponent.googleAdManager.get();
            debugPage.debugHelper = appComponent.callerIdRepo.get();
        }

        /**
         * No fields receive values for this fragment; the four overrides below are empty in the
         * same way.
         */
        @Override
        public void inject(ImageCtuneFragment imageCtuneFragment) {
        }

        @Override
        public void injectVideoFragment(VideoFragment videoFragment) {
        }

        @Override
        public void inject(VideoCtuneFragment videoCtuneFragment) {
        }

        @Override
        public void injectImageFragment(ImageFragment imageFragment) {
        }

        @Override
        public void inject(MySettingsFragment mySettingsFragment) {
        }
    }

    /**
     * Requires a SavedStateHandle before build(); each build() returns a new
     * ViewModelComponentImpl sharing the application and retained components.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewModelComponentBuilder(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle fails here at once with a NullPointerException.
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            // Throws IllegalStateException naming SavedStateHandle if build() is called before
            // savedStateHandle().
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
        }
    }

    /**
     * Requires a fragment before build(); the resulting component is tied to the activity
     * component passed in.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.activityComponent = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // A null fragment fails here with a NullPointerException.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            // Throws IllegalStateException naming Fragment if build() comes before fragment().
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Requires an activity before build(); every component it builds shares the retained component
     * it was created with.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public Activity activity;

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityComponentBuilder(ApplicationComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // A null activity fails here with a NullPointerException.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Throws IllegalStateException naming Activity if build() comes before activity().
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    // Builds each application-wide binding from its provider index.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Read inside get() so dependencies come from the component's cached providers; building
         * them here with new objects would give consumers separate copies.
         */
        public final ApplicationComponent appComponent;

        /**
         * Matches the index given in initialize(); for example 7 builds Retrofit and 8 builds the
         * authenticated OkHttpClient.
         */
        public final int providerId;

        public SwitchingProvider(ApplicationComponent appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each case asks sibling providers for its dependencies, so one get() can set off a
            // chain: case 6 calls case 7, which calls case 8, which calls case 3, which calls case
            // 4.
            switch (providerId) {
                case 0:
                    // Each createWorker call builds a new CallDetailWork, while the repositories
                    // and DataManager it receives are the cached singletons.
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            return new CallDetailWork(context, workerParameters, appComponent.myContactsRepo.get(), appComponent.registeredContactsRepo.get(), appComponent.callDetailRepo.get(), appComponent.dataManager.get());
                        }
                    };

                case 1:
                    {
                        // ContactCallRepository wraps the shared MyContactsDataSource, the same
                        // data source that CallerIDRepo and RecentCallRepo receive.
                        ContactCallRepository.MyContactsDataSource myContactsDataSource = appComponent.myContactsDataSource.get();
                        return (T) new ContactCallRepository(myContactsDataSource);
                    }

                case 2:
                    {
                        // MyContactsDataSource depends only on DataManager, so building it also
                        // builds DataManager and Gson if they do not exist yet.
                        DataManager dataManager = appComponent.dataManager.get();
                        return (T) new ContactCallRepository.MyContactsDataSource(dataManager);
                    }

                case 3:
                    {
                        // DataManager takes the application Context and the shared Gson from case
                        // 4; almost every repository, worker and screen depends on this one
                        // instance.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                        Gson gson = appComponent.gson.get();
                        return (T) new DataManager(context, gson);
                    }

                case 4:
                    // This Gson is the shared instance; the two Retrofit cases build their own
                    // Gson instead of using it.
                    return (T) new Gson();

                case 5:
                    {
                        // RegisteredContactsRepo combines network access, DataManager and the
                        // RegisteredContactsDao from ObretiaDatabase.
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        RegisteredContactsDao registeredContactsDao = appComponent.registeredContactsDao.get();
                        return (T) new RegisteredContactsRepo(apiService, dataManager, registeredContactsDao);
                    }

                case 6:
                    {
                        Retrofit retrofit = appComponent.retrofit.get();
                        // Retrofit.create returns a proxy implementing ApiService; the first call
                        // here builds Retrofit, then the authenticated OkHttpClient, then
                        // DataManager and Gson.
                        ApiService apiService = retrofit.create(ApiService.class);
                        Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) apiService;
                    }

                case 7:
                    {
                        OkHttpClient okHttpClient = appComponent.okHttpClient.get();
                        // A null ApiConfig.baseUrl fails with a NullPointerException at the check
                        // below; Retrofit's baseUrl also throws IllegalArgumentException for a URL
                        // it cannot parse or whose path does not end with a slash.
                        String baseUrl = ApiConfig.baseUrl;
                        Objects.requireNonNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // A fresh Gson with default settings handles JSON conversion for
                        // ApiService; it is a separate object from the cached one in case 4.
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        builder.baseUrl(baseUrl);
                        builder.client(okHttpClient);
                        return (T) builder.build();
                    }

                case 8:
                    {
                        DataManager dataManager = appComponent.dataManager.get();
                        // The interceptor is built with the shared DataManager and a new empty
                        // HashMap; added with addInterceptor, it runs once per call before
                        // OkHttp's own retry and network steps.
                        AuthInterceptor interceptor = new AuthInterceptor(dataManager, new HashMap<>());
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.addInterceptor(interceptor);
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Connect, read and write timeouts are each 120 seconds, against OkHttp's
                        // default of 10; a stalled read can hold a call for up to two minutes
                        // before it fails.
                        builder.connectTimeout(120L, unit);
                        builder.readTimeout(120L, unit);
                        builder.writeTimeout(120L, unit);
                        return (T) builder.build();
                    }

                case 9:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        // This DAO and the others taken from obretiaDatabase (cases 22, 23, 29, 30,
                        // 33, 34, 38, 40, 41, 50) all come from the one cached ObretiaDatabase, so
                        // they share a single Room database instance.
                        RegisteredContactsDao registeredContactsDao = database.registeredContactsDao();
                        // The accessor's result is checked; a null DAO fails here with a
                        // NullPointerException carrying a fixed message, and the other DAO cases
                        // repeat this check.
                        Objects.requireNonNull(registeredContactsDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) registeredContactsDao;
                    }

                case 10:
                    {
                        // The file name identifies the on-device database; changing it opens a
                        // separate, empty database instead of the existing data. Only
                        // ObretiaDatabase.migration is registered. By default, Room fails to open a
                        // database when it meets a version step that has no migration.
                        RoomDatabase.Builder builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), ObretiaDatabase.class, "obretia_database_new");
                        builder.addMigrations(ObretiaDatabase.migration);
                        return (T) builder.build();
                    }

                case 11:
                    {
                        // CallDetailRepo combines DataManager, the CallsDb DAO and ApiService; it
                        // is shared by CallDetailWork and FirstInstallInvite.
                        DataManager dataManager = appComponent.dataManager.get();
                        CallDetailDao callDetailDao = appComponent.callDetailDao.get();
                        ApiService apiService = appComponent.apiService.get();
                        return (T) new CallDetailRepo(dataManager, callDetailDao, apiService);
                    }

                case 12:
                    {
                        // CallDetailDao comes from CallsDb, a Room database separate from
                        // ObretiaDatabase and CallScreenDatabase.
                        CallsDb db = appComponent.callsDatabase.get();
                        CallDetailDao callDetailDao = db.callDetailDao();
                        Objects.requireNonNull(callDetailDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) callDetailDao;
                    }

                case 13:
                    // The calls_db file is built with the Room builder's defaults and, unlike the
                    // ObretiaDatabase case, registers no migration.
                    return (T) Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), CallsDb.class, "calls_db").build();

                case 14:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // Each new CallTimeAverageWork gets the shared CallTimeRepo and
                            // DataManager.
                            return new CallTimeAverageWork(context, workerParameters, appComponent.callTimeRepo.get(), appComponent.dataManager.get());
                        }
                    };

                case 15:
                    {
                        // CallTimeRepo takes both DAOs from CallScreenDatabase plus ApiService and
                        // DataManager; MyCallService receives the same instance.
                        DataManager dataManager = appComponent.dataManager.get();
                        ApiService apiService = appComponent.apiService.get();
                        CallTimeInfoDao callTimeInfoDao = appComponent.callTimeInfoDao.get();
                        CallTimeInfoServerDao callTimeInfoServerDao = appComponent.callTimeInfoServerDao.get();
                        return (T) new CallTimeRepo(dataManager, apiService, callTimeInfoDao, callTimeInfoServerDao);
                    }

                case 16:
                    {
                        CallScreenDatabase database = appComponent.callScreenDatabase.get();
                        // CallTimeInfoDao and CallTimeInfoServerDao (case 18) come from
                        // CallScreenDatabase, a separate file from ObretiaDatabase and CallsDb. A
                        // Room transaction cannot span these databases.
                        CallTimeInfoDao callTimeInfoDao = database.callTimeInfoDao();
                        Objects.requireNonNull(callTimeInfoDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) callTimeInfoDao;
                    }

                case 17:
                    // The file name picks the on-device database for call-time data; as with the
                    // other databases, a different name would open a separate, empty file.
                    return (T) Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), CallScreenDatabase.class, "obretia_call_time_db_new").build();

                case 18:
                    {
                        CallScreenDatabase database = appComponent.callScreenDatabase.get();
                        // Both call-time DAOs come from the single cached CallScreenDatabase
                        // instance.
                        CallTimeInfoServerDao callTimeInfoServerDao = database.callTimeInfoServerDao();
                        Objects.requireNonNull(callTimeInfoServerDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) callTimeInfoServerDao;
                    }

                case 19:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // DailyRefreshCustomCategoryImageWork uses categories, PexelVideoRepo,
                            // DataManager and DownloadRepo; all four are shared singletons.
                            return new DailyRefreshCustomCategoryImageWork(context, workerParameters, appComponent.obretiaCategoriesRepo.get(), appComponent.pexelVideoRepo.get(), appComponent.dataManager.get(), appComponent.downloadRepo.get());
                        }
                    };

                case 20:
                    {
                        // ObretiaCategoriesRepo receives the shared DownloadRepo, the same
                        // instance that DownloadWork and SyncWork use.
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        DownloadRepo downloadRepo = appComponent.downloadRepo.get();
                        ObretiaCategoriesDao obretiaCategoriesDao = appComponent.obretiaCategoriesDao.get();
                        return (T) new ObretiaCategoriesRepo(apiService, dataManager, downloadRepo, obretiaCategoriesDao);
                    }

                case 21:
                    {
                        // DownloadRepo depends only on DownloadFileDao, so building it touches
                        // ObretiaDatabase and nothing on the network side.
                        DownloadFileDao downloadFileDao = appComponent.downloadFileDao.get();
                        return (T) new DownloadRepo(downloadFileDao);
                    }

                case 22:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        DownloadFileDao downloadFileDao = database.downloadFileDao();
                        Objects.requireNonNull(downloadFileDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) downloadFileDao;
                    }

                case 23:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        ObretiaCategoriesDao obretiaCategoriesDao = database.obretiaCategoriesDao();
                        Objects.requireNonNull(obretiaCategoriesDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) obretiaCategoriesDao;
                    }

                case 24:
                    // PexelVideoRepo takes no arguments; the DoubleCheck wrapper still keeps it to
                    // one instance.
                    return (T) new PexelVideoRepo();

                case 25:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // DownloadWork receives only the shared DownloadRepo.
                            return new DownloadWork(context, workerParameters, appComponent.downloadRepo.get());
                        }
                    };

                case 26:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // FirstInstallInvite is given the same four dependencies as
                            // CallDetailWork, in the same order.
                            return new FirstInstallInvite(context, workerParameters, appComponent.myContactsRepo.get(), appComponent.registeredContactsRepo.get(), appComponent.callDetailRepo.get(), appComponent.dataManager.get());
                        }
                    };

                case 27:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // SendPendingPlayedDataWork receives the shared ObretiaRepo, which
                            // holds the PlayedDataDao.
                            return new SendPendingPlayedDataWork(context, workerParameters, appComponent.dataManager.get(), appComponent.obretiaRepo.get());
                        }
                    };

                case 28:
                    {
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        RegisteredContactsDao registeredContactsDao = appComponent.registeredContactsDao.get();
                        UserObretiaDao userObretiaDao = appComponent.userObretiaDao.get();
                        PlayedDataDao playedDataDao = appComponent.playedDataDao.get();
                        // The fetch order above differs from the argument order: the constructor
                        // takes playedDataDao before userObretiaDao.
                        return (T) new ObretiaRepo(apiService, dataManager, registeredContactsDao, playedDataDao, userObretiaDao);
                    }

                case 29:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        UserObretiaDao userObretiaDao = database.userObretiaDao();
                        Objects.requireNonNull(userObretiaDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) userObretiaDao;
                    }

                case 30:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        PlayedDataDao playedDataDao = database.playedDataDao();
                        Objects.requireNonNull(playedDataDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) playedDataDao;
                    }

                case 31:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // SendPendingVMessageWork shares VoiceMessageRepo with HomeViewModel
                            // and SyncWork.
                            return new SendPendingVMessageWork(context, workerParameters, appComponent.voiceMessageRepo.get(), appComponent.dataManager.get());
                        }
                    };

                case 32:
                    {
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        VoiceMessageDao voiceMessageDao = appComponent.voiceMessageDao.get();
                        PendingVMessageDao pendingVMessageDao = appComponent.pendingVMessageDao.get();
                        // As in case 28, the argument order differs from the fetch order:
                        // pendingVMessageDao is passed before voiceMessageDao.
                        return (T) new VoiceMessageRepo(apiService, dataManager, pendingVMessageDao, voiceMessageDao);
                    }

                case 33:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        VoiceMessageDao voiceMessageDao = database.voiceMessageDao();
                        Objects.requireNonNull(voiceMessageDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) voiceMessageDao;
                    }

                case 34:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        PendingVMessageDao pendingVMessageDao = database.pendingVMessageDao();
                        Objects.requireNonNull(pendingVMessageDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) pendingVMessageDao;
                    }

                case 35:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // SyncWork takes eight repositories plus DataManager, so the first
                            // sync run can build most of the graph, including ObretiaDatabase DAOs
                            // and the authenticated network stack.
                            return new SyncWork(context, workerParameters, appComponent.userRepo.get(), appComponent.registeredContactsRepo.get(), appComponent.obretiaRepo.get(), appComponent.blockedContactsRepo.get(), appComponent.voiceMessageRepo.get(), appComponent.obretiaCategoriesRepo.get(), appComponent.contactsRepo.get(), appComponent.downloadRepo.get(), appComponent.dataManager.get());
                        }
                    };

                case 36:
                    {
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        // UserRepo needs only ApiService and DataManager; HomeViewModel,
                        // UserViewModel and SyncWork share it.
                        return (T) new UserRepo(apiService, dataManager);
                    }

                case 37:
                    {
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        // BlockedContactsRepo receives the same ObretiaRepo instance that
                        // HomeViewModel and the workers receive, and the same UserObretiaDao that
                        // ObretiaRepo holds.
                        ObretiaRepo obretiaRepo = appComponent.obretiaRepo.get();
                        UserObretiaDao userObretiaDao = appComponent.userObretiaDao.get();
                        BlockedContactsDao blockedContactsDao = appComponent.blockedContactsDao.get();
                        return (T) new BlockedUserRepo(apiService, dataManager, obretiaRepo, userObretiaDao, blockedContactsDao);
                    }

                case 38:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        BlockedContactsDao blockedContactsDao = database.blockedContactsDao();
                        Objects.requireNonNull(blockedContactsDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) blockedContactsDao;
                    }

                case 39:
                    {
                        DataManager dataManager = appComponent.dataManager.get();
                        ContactDao contactDao = appComponent.contactDao.get();
                        RegisteredContactsDao registeredContactsDao = appComponent.registeredContactsDao.get();
                        CallerIdDao callerIdDao = appComponent.callerIdDao.get();
                        // ContactsRepo takes three DAOs, all from the one ObretiaDatabase
                        // instance.
                        return (T) new ContactsRepo(dataManager, contactDao, registeredContactsDao, callerIdDao);
                    }

                case 40:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        ContactDao contactDao = database.contactDao();
                        Objects.requireNonNull(contactDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) contactDao;
                    }

                case 41:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        CallerIdDao callerIdDao = database.callerIdDao();
                        Objects.requireNonNull(callerIdDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) callerIdDao;
                    }

                case 42:
                    return (T) new WorkerCreator<ListenableWorker>() {
                        @Override
                        public ListenableWorker createWorker(Context context,
                                WorkerParameters workerParameters) {
                            // UpdateUserPhoneBook is the only worker that receives ThemeSettings.
                            return new UpdateUserPhoneBook(context, workerParameters, appComponent.callerIdRepo.get(), appComponent.appSettings.get(), appComponent.dataManager.get());
                        }
                    };

                case 43:
                    {
                        ContactCallRepository.MyContactsDataSource myContactsDataSource = appComponent.myContactsDataSource.get();
                        ContactsRepo contactsRepo = appComponent.contactsRepo.get();
                        CallerIdDao callerIdDao = appComponent.callerIdDao.get();
                        ApiService apiService = appComponent.apiService.get();
                        DataManager dataManager = appComponent.dataManager.get();
                        // Building CallerIDRepo builds ContactsRepo first, so its first get() also
                        // creates ContactDao, RegisteredContactsDao and CallerIdDao, then
                        // ApiService.
                        return (T) new CallerIDRepo(myContactsDataSource, contactsRepo, callerIdDao, apiService, dataManager);
                    }

                case 44:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                        // ThemeSettings is built from the application Context alone.
                        return (T) new ThemeSettings(context);
                    }

                case 45:
                    {
                        DataManager dataManager = appComponent.dataManager.get();
                        // GoogleAdManager depends only on DataManager.
                        return (T) new GoogleAdManager(dataManager);
                    }

                case 46:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                        ObretiaRepo obretiaRepo = appComponent.obretiaRepo.get();
                        // ObretiaHelper is handed the application's default SharedPreferences, not
                        // a file of its own. AppSettings (case 44) is built separately from the
                        // same context.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        return (T) new ObretiaHelper(preferences, obretiaRepo);
                    }

                case 47:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                        // MediaCacheManager comes from its own getInstance accessor, and the
                        // DoubleCheck wrapper caches whatever that returns.
                        return (T) MediaCacheManager.companion.getInstance(context);
                    }

                case 48:
                    {
                        DataManager dataManager = appComponent.dataManager.get();
                        ApiService apiService = appComponent.apiService.get();
                        // FcmRepo pairs DataManager with the authenticated ApiService.
                        return (T) new FcmRepo(dataManager, apiService);
                    }

                case 49:
                    {
                        DataManager dataManager = appComponent.dataManager.get();
                        RecentCallDao recentCallDao = appComponent.recentCallDao.get();
                        ContactCallRepository.MyContactsDataSource myContactsDataSource = appComponent.myContactsDataSource.get();
                        // RecentCallRepo combines DataManager, RecentCallDao from ObretiaDatabase
                        // and the shared MyContactsDataSource.
                        return (T) new RecentCallRepo(dataManager, recentCallDao, myContactsDataSource);
                    }

                case 50:
                    {
                        ObretiaDatabase database = appComponent.obretiaDatabase.get();
                        RecentCallDao recentCallDao = database.recentCallDao();
                        Objects.requireNonNull(recentCallDao, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) recentCallDao;
                    }

                case 51:
                    {
                        SmsApi smsApi = appComponent.smsApi.get();
                        AppSignatureHelper appSignatureHelper = appComponent.appSignatureHelper.get();
                        // SmsRepo uses the SMS API and the signature helper; neither passes
                        // through the authenticated client.
                        return (T) new SmsRepo(smsApi, appSignatureHelper);
                    }

                case 52:
                    {
                        Retrofit retrofit = appComponent.alertsRetrofit.get();
                        // Created from the alerts Retrofit, not the main one, so requests use
                        // SmsApi's own base URL.
                        SmsApi smsApi = retrofit.create(SmsApi.class);
                        Objects.requireNonNull(smsApi, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) smsApi;
                    }

                case 53:
                    {
                        OkHttpClient okHttpClient = appComponent.alertsOkHttpClient.get();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // A fresh default Gson for JSON conversion, separate from both the cached
                        // Gson and the one in case 7.
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        // The base URL ends in a slash, as Retrofit requires; relative paths
                        // declared in SmsApi resolve beneath it. The host is the setting
                        // obretia.sms.baseUrl (OutsideHosts), else Kaleyra.
                        builder.baseUrl(app.config.OutsideHosts.smsBaseUrl);
                        builder.client(okHttpClient);
                        return (T) builder.build();
                    }

                case 54:
                    {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // A client with OkHttp's defaults: no interceptors and 10-second timeouts;
                        // being a separate instance, it has its own connection pool and
                        // dispatcher.
                        return (T) builder.build();
                    }

                case 55:
                    {
                        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
                        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                        // AppSignatureHelper needs the Application itself; a Context that does not
                        // lead to one fails the check above with a NullPointerException.
                        return (T) new AppSignatureHelper(application);
                    }

                default:
                    // Reached only for an id not assigned in initialize(); valid ids run from 0 to
                    // 55.
                    throw new AssertionError(providerId);
            }
        }
    }
}
