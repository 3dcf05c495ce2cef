package biz.obretia.fenvelor.utils;

import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import app.context.AppContextHolder;
import app.prefs.AppBase;
import biz.obretia.fenvelor.R;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * The Application. AppBase builds the ApplicationComponent and injects this instance before
 * onCreate, which sets {@link #workerFactory}; WorkManager (its default initializer is removed in
 * the manifest) takes its configuration from here, so the app's workers are created by that factory.
 */
public class App extends AppBase implements Configuration.Provider {

    /** Flags read by the Remote Config completion callback; none are set by default. */
    public static int defaultFlags;

    public WorkerFactory workerFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.application = this;
        // BatchTaskRunnable's start-up case: the download engine is set up off the main thread,
        // with 20 s timeouts. (Its emoji tables are left out: no screen shows emoji.)
        new Thread(() -> PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000).setConnectTimeout(20000).setUserAgent("PRDownloader").build())).start();
        // Then Firebase, and Remote Config with its in-app defaults (fetched at most every 12 h).
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200).setFetchTimeoutInSeconds(60).build());
        config.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
