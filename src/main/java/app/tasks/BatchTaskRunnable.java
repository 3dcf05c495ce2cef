/*
 * Runs one of nine deferred jobs chosen by taskId. Each job casts the shared target to the type
 * its branch needs, so whoever builds the runnable must pair every id with a matching target, or
 * run() fails with a ClassCastException. Ids 0 to 7 are handled explicitly, and every other value
 * falls to the toggle branch. Id 0 opens an exclusive transaction through the same database
 * callback that MultiTaskRunnable uses to end it. Id 3 is a startup sequence that indexes emoji,
 * configures downloads, enables analytics and crash collection, and loads remote config defaults
 * before starting a refresh.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import appcore.CoreApp;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.utils.App;

import app.dorvotix.CallTuneState;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import configaccess.RemoteConfigAccess;
import configstore.ConfigContainer;
import crashcore.CollectionArbiter;
import crashreport.CrashReporter;
import downloadcore.DownloadConfig;
import downloadcore.DownloadQueue;
import downloaddb.DownloadDbHelper;
import downloadexec.BackgroundExecutors;
import downloadexec.ExecutorHub;
import downloadhttp.DefaultHttpClient;
import app.cache.cleanup.CacheCleanupTask;
import dropdown.Refreshable;
import emojimodel.Emoji;
import emojis.EmojiManager;
import emojis.EmojiReplacer;
import emojiset.DefaultEmojiProvider;
import glview.SurfaceHolderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.ConfigClient;
import remoteconfig.ConfigSettings;
import remoteconfig.SettingsTask;
import sdkconfig.SdkConfig;
import toggle.ToggleController;
import toggle.ToggleGroup;

public final class BatchTaskRunnable implements Runnable {
    public final Object target;
    public final int taskId;

    public BatchTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // The argument list is empty because the statement has no placeholders to bind.
            case 0:
                ((DatabaseHolder) target).callback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                break;
            case 1:
                // The payload's own name and items go to its handler unchanged.
                PendingPayload payload = (PendingPayload)target;
                payload.handler.onQuery(payload.name, payload.items);
                break;
            case 2:

                CallTuneState callTuneState = (CallTuneState) target;

                final CallTuneState.Completion callTuneUrlFetchCompletion = (CallTuneState.Completion) callTuneState.completion;

                // There are three outcomes here: with no completion, only the fallback fires; with
                // a completion but an unloaded state, failure is reported with zero elapsed time
                // and then the fallback fires; with a loaded state, success is reported with the
                // elapsed time and the fallback is skipped.
                if (callTuneUrlFetchCompletion == null)
                {
                    callTuneState.fallback.trigger();
                }
                else if (!callTuneState.isLoaded()) {
                    callTuneUrlFetchCompletion.onResult(false,0L);
                    callTuneState.fallback.trigger();
                }
                else
                {
                    // Elapsed time is the current time minus the recorded start, for example a
                    // start of 1000 and a current time of 1250 reports 250.
                    final long startTime = callTuneState.timing.startTimeMillis();
                    callTuneUrlFetchCompletion.onResult(true, System.currentTimeMillis() - startTime);
                }
                break;
            case 3:

                // The target must be an App instance; its application context feeds the downloader
                // database and analytics below, and the instance itself is handed to SdkConfig and
                // CoreApp.
                final Application application3 = (App) target;

                // Builds the emoji lookup map and the matching patterns.
                final DefaultEmojiProvider emojiProvider = new DefaultEmojiProvider();
                // The whole rebuild holds the EmojiManager class lock, so another thread that
                // synchronizes on the same class never sees a half-filled map or patterns that
                // disagree with it.
                synchronized (EmojiManager.class) {
                    final EmojiManager manager = EmojiManager.INSTANCE;
                    manager.categories = emojiProvider.getCategories();
                    // Clearing first drops entries from an earlier run, so running startup again
                    // rebuilds the map instead of merging into stale data.
                    manager.emojiMap.clear();
                    manager.replacer = emojiProvider instanceof EmojiReplacer ? (EmojiReplacer) emojiProvider : EmojiManager.DEFAULT_REPLACER;
                    final ArrayList<String> unicodes = new ArrayList<>(3000);
                    final int categoryCount = manager.categories.length;
                    for (int i = 0; i < categoryCount; i++) {
                        final Emoji[] emojis = EmojiManager.INSTANCE.categories[i].getEmojis();
                        if (emojis == null) {
                            throw new IllegalArgumentException("emojies == null");
                        }
                        for (final Emoji emoji : emojis) {
                            final String unicode = emoji.unicode;
                            // Variants are copied into a new list before iterating. Each base
                            // emoji and each variant becomes its own map key and its own pattern
                            // alternative, so a duplicate unicode keeps the last emoji put for it
                            // but still appears twice in the list.
                            final ArrayList<Emoji> variants = new ArrayList<>(emoji.variants);
                            EmojiManager.INSTANCE.emojiMap.put(unicode, emoji);
                            unicodes.add(unicode);
                            for (int j = 0; j < variants.size(); j++) {
                                final Emoji variant = variants.get(j);
                                final String variantUnicode = variant.unicode;
                                EmojiManager.INSTANCE.emojiMap.put(variantUnicode, variant);
                                unicodes.add(variantUnicode);
                            }
                        }
                    }
                    // This check matters because an empty list would leave the builder empty, and
                    // deleteCharAt below would then be called with index -1 and throw.
                    if (unicodes.isEmpty()) {
                        throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
                    }
                    // Sorting with the manager's length comparator fixes the order of the
                    // alternation; regex alternatives are tried left to right, so this order
                    // decides which of two overlapping sequences wins at a given position.
                    Collections.sort(unicodes, EmojiManager.LENGTH_COMPARATOR);
                    final StringBuilder patternBuilder = new StringBuilder(12000);
                    final int unicodeCount = unicodes.size();
                    for (int i = 0; i < unicodeCount; i++) {
                        // Each unicode is quoted so any regex metacharacters in it match
                        // literally; for two entries A and B the builder holds quoted A, a bar,
                        // quoted B and a bar, and the trailing bar is removed below.
                        patternBuilder.append(Pattern.quote(unicodes.get(i)));
                        patternBuilder.append('|');
                    }
                    final String alternation = patternBuilder.deleteCharAt(patternBuilder.length() - 1).toString();
                    manager.emojiPattern = Pattern.compile(alternation, Pattern.CASE_INSENSITIVE);
                    // Wrapping the same alternation in a group with + lets one match span a whole
                    // run of consecutive emoji.
                    manager.emojiRepetitivePattern = Pattern.compile("(" + alternation + ")+", Pattern.CASE_INSENSITIVE);
                }

                final Context applicationContext = application3.getApplicationContext();
                final DefaultHttpClient httpClient = new DefaultHttpClient();
                final DownloadConfig downloadConfig = DownloadConfig.INSTANCE;
                downloadConfig.readTimeout = 20000;
                downloadConfig.connectTimeout = 20000;
                downloadConfig.userAgent = "PRDownloader";
                downloadConfig.httpClient = httpClient;
                downloadConfig.dbHelper = new DownloadDbHelper(applicationContext);
                ((BackgroundExecutors) ExecutorHub.getInstance().executors).background.execute(new CacheCleanupTask(30));
                // The cache cleanup submitted just above runs on the background executor, so it
                // may still be in progress while the queue initializes and the later setup runs.
                DownloadQueue.initialize();

                //FIREBASE
                FirebaseAnalytics.getInstance(application3.getApplicationContext()).setAnalyticsCollectionEnabled(true);

                //FIREBASE-CRASHLYTICS
                final Boolean enabled = Boolean.TRUE;
                // The arbiter's own monitor guards the flag and the stored preference, and
                // taskLock nested inside it guards the enabled task, so all three change together.
                final CollectionArbiter arbiter = CrashReporter.getInstance().core.arbiter;
                synchronized (arbiter) {
                    // Because enabled is a non-null constant here, each enabled != null test below
                    // takes its first branch: the manifest is marked as not the source, the flag
                    // resolves to true and true is persisted.
                    if (enabled != null) {
                        arbiter.fromManifest = false;
                    }
                    final Boolean resolved;
                    if (enabled != null) {
                        resolved = enabled;
                    } else {
                        final CoreApp app = arbiter.app;
                        app.checkNotDeleted();
                        resolved = arbiter.readManifestSetting(app.applicationContext);
                    }
                    arbiter.collectionEnabled = resolved;
                    final SharedPreferences.Editor editor = arbiter.preferences.edit();
                    if (enabled != null) {
                        editor.putBoolean("firebase_crashlytics_collection_enabled", true);
                    } else {
                        editor.remove("firebase_crashlytics_collection_enabled");
                    }
                    editor.apply();
                    // taskResolved records whether enabledTask has been completed. A
                    // TaskCompletionSource can be set only once, so turning collection off swaps
                    // in a fresh source, while turning it on completes the current one at most
                    // once.
                    synchronized (arbiter.taskLock) {
                        if (arbiter.isCollectionEnabled()) {
                            if (!arbiter.taskResolved) {
                                arbiter.enabledTask.trySetResult(null);
                                arbiter.taskResolved = true;
                            }
                        } else if (arbiter.taskResolved) {
                            arbiter.enabledTask = new TaskCompletionSource<>();
                            arbiter.taskResolved = false;
                        }
                    }
                }

                SdkConfig.application = application3;
                SdkConfig.apiKey = "YOUR_API_KEY";
                SdkConfig.period = 30;
                CoreApp.initialize(application3);
                final ConfigClient configClient = RemoteConfigAccess.remoteConfig();
                final ConfigSettings.Builder settingsBuilder = new ConfigSettings.Builder();
                settingsBuilder.minimumFetchInterval(43200L);
                settingsBuilder.fetchTimeout(60L);
                final ConfigSettings settings = new ConfigSettings(settingsBuilder, null);
                // The settings are applied by a SettingsTask on the client's executor, and the
                // returned task is not awaited, so this thread goes on while they are applied.
                Tasks.call(configClient.executor, new SettingsTask(configClient, settings, 0));

                // Reads the remote config defaults from XML.
                final Context configContext = configClient.context;
                // Collects key and value strings from the bundled defaults XML. If the resources
                // are missing or parsing throws, the map keeps whatever was read before that
                // point, which may be nothing.
                final HashMap<String, String> defaults = new HashMap<>();
                try {
                    final Resources resources = configContext.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        final XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                        String tag = null;
                        String key = null;
                        String value = null;
                        // The loop is a small state machine: tag holds the name of the element
                        // just opened, key and value hold the text seen under key and value
                        // elements, and the closing of an entry commits the pair.
                        for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                            if (eventType == XmlPullParser.START_TAG) {
                                tag = xml.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                // Closing an entry commits the pair only when both texts were
                                // seen; for example, an entry with key k and value v maps k to v,
                                // and a later entry with the same key overwrites it. Both fields
                                // are then cleared so they cannot leak into the next entry.
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Resetting tag on every closing element stops text that appears
                                // after an element closes from being attributed to that element.
                                tag = null;
                            } else if (eventType == XmlPullParser.TEXT && tag != null) {
                                if (tag.equals("key")) {
                                    key = xml.getText();
                                } else if (tag.equals("value")) {
                                    value = xml.getText();
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                }
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }

                final ConfigContainer defaultsContainer;
                try {
                    new JSONObject();
                    final Date fetchTime = ConfigContainer.EPOCH;
                    final JSONArray entriesArray = new JSONArray();
                    final JSONObject extraObject = new JSONObject();
                    final JSONObject defaultsJson = new JSONObject(defaults);
                    defaultsContainer = new ConfigContainer(defaultsJson, fetchTime, entriesArray, extraObject);
                } catch (JSONException ex) {
                    // On this path, return leaves run() without writing the defaults to the cache.
                    // The refresh is started on both paths.
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
                    Tasks.forResult(null);
                    configClient.refresh().addOnCompleteListener(CommonCallbacks.PACKAGE_INSTALLER);
                    return;
                }
                configClient.defaultsCache.put(defaultsContainer).onSuccessTask(FailureHandler.KIND_11);

                configClient.refresh().addOnCompleteListener(CommonCallbacks.PACKAGE_INSTALLER);
                break;
            case 4:

                final com.google.android.exoplayer2.ui.c_2 player_controller = (com.google.android.exoplayer2.ui.c_2) target;
                player_controller.m();
                break;
            case 5:

                final SurfaceHolderView view = (SurfaceHolderView) target;
                final Surface surface = view.surface;
                // Listeners are told about the old surface before anything is released, so each
                // one receives a surface that is still unreleased.
                if (surface != null) {
                    for (final SurfaceHolderView.Listener listener : view.listeners) {
                        listener.onSurfaceDestroyed(surface);
                    }
                }
                final SurfaceTexture surfaceTexture = view.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run harmless: with surface null, no listener
                // is called and nothing is released again.
                view.surfaceTexture = null;
                view.surface = null;

                break;
            case 6:

                final Refreshable refreshable = (Refreshable) target;
                // The listener is called before the field is stored, so during onPopupStateChanged
                // the popupShowing field still holds the previous state.
                final boolean popupShowing = refreshable.dropdownView.isPopupShowing();
                refreshable.onPopupStateChanged(popupShowing);
                refreshable.popupShowing = popupShowing;
                break;
            case 7:

                final com.google.android.material.timepicker.d_2 clock_view_controller = (com.google.android.material.timepicker.d_2) target;
                clock_view_controller.s();
                break;
            default:

                final ToggleController controller = (ToggleController) target;
                final ToggleGroup group = controller.group;
                final boolean checked = controller.checked;
                // Both members of the group receive the same checked value read once from the
                // controller.
                group.first.update(checked);
                group.second.update(checked);
                break;
        }
    }
}
