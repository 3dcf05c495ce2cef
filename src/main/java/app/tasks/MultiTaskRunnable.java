/*
 * Runs one of four deferred jobs chosen by taskId, casting target to the type each branch expects;
 * ids 0 to 2 are explicit, and any other id is treated as a FirebaseMessaging target. Id 0 closes
 * the transaction that BatchTaskRunnable id 0 opens on the same database callback. Id 1 posts one
 * event through an analytics collector and then releases its listeners. The default branch sets up
 * notification delegation from manifest meta-data when the messaging preferences do not yet record
 * it as initialized.
 */
package app.tasks;

import analytics.EventCollector;
import analytics.PlaybackListener;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

import messaging.ProxyNotificationTask;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final int taskId;

    public MultiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // The argument list is empty because END TRANSACTION takes no parameters.
            case 0:
                ((DatabaseHolder) target).callback.onQuery("END TRANSACTION", Collections.emptyList());
                break;
            case 1:
                final EventCollector collector = (EventCollector) target;
                PlaybackListener.EventTime eventTime = collector.currentEventTime();
                BackgroundData backgroundData = new BackgroundData(eventTime, 11);
                // The same event time is stored under id 1028 and carried by the queued event, so
                // both record the same moment.
                collector.eventTimes.put(1028, eventTime);
                collector.listeners.queueEvent(1028, backgroundData);
                collector.listeners.flushEvents();
                collector.listeners.release();
                break;
            case 2:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) target);
                break;
            default:
                final FirebaseMessaging messaging = (FirebaseMessaging) target;
                final Context context2 = messaging.d;
                final Context applicationContext = context2.getApplicationContext();
                // Delegation defaults to true and stays true when the package lookup fails, the
                // meta-data bundle is missing or the key is absent.
                boolean delegationEnabled = true;
                // The preferences come from the application context, or from the given context
                // when that is null; once proxy_notification_initialized is true, nothing below
                // runs.
                if (!(applicationContext == null ? context2 : applicationContext).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    try {
                        final Context applicationContext2 = context2.getApplicationContext();
                        final PackageManager packageManager2 = applicationContext2.getPackageManager();
                        if (packageManager2 != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // applicationInfo.metaData to be filled in.
                            final ApplicationInfo applicationInfo = packageManager2.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            if (applicationInfo != null) {
                                final Bundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (final PackageManager.NameNotFoundException ex) {
                        // delegation stays enabled
                    }
                    // Below Android Q nothing is set up; from Q on, the proxy task runs
                    // synchronously on this thread with the resolved flag.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                    }
                    else {
                        final TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource<>();
                        new ProxyNotificationTask(context2, delegationEnabled, taskCompletionSource2).run();
                        taskCompletionSource2.getTask();
                    }
                }
                break;
        }
    }
}
