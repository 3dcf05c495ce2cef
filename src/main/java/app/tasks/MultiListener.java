/*
 * Serves as one callback object for several unrelated listener interfaces, each method casting the
 * stored target to the type it needs. It registers event handlers on a result holder's registry,
 * runs a SQL string on a database and handles the result of a video-trim activity. It also reacts
 * to two settings preference clicks, passes event times to player listeners, and starts topic sync
 * after a messaging lookup. Only onPreferenceClick reads kind; the target must match whichever
 * method is called, or the cast fails with a ClassCastException.
 */
package app.tasks;

import android.content.Intent;
import android.net.Uri;

import analytics.PlayerEventListener;

import androidx.activity.NavigationLookup;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;

import checks.NullChecks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import functions.Mapper;

import messaging.TopicSubscriber;

import navigation.Destination;

import playerutil.ListenerGroup;

import registry.EventHandler;
import registry.HandlerRegistry;
import registry.InactiveRegistry;

import results.ResultHolder;

import sqlite.SettingsVisitor;

public final class MultiListener implements Mapper, ActivityResultCallback, Preference.OnPreferenceClickListener,
        ListenerGroup.Event, HandlerRegistry, OnSuccessListener {
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // registry.HandlerRegistry
    public void register(EventHandler eventHandler) {
        ResultHolder resultHolder = (ResultHolder) this.target;
        // Locking the holder keeps the inactive check and both additions together with respect to
        // other code synchronized on the same holder.
        synchronized (resultHolder) {
            // While the registry is inactive, handlers are also kept aside
            if (resultHolder.registry instanceof InactiveRegistry) {
                resultHolder.pendingHandlers.add(eventHandler);
            }
            resultHolder.registry.register(eventHandler);
        }
    }

    /**
     * The target is the SQL text, and the mapper's result is always null.
     */
    @Override // functions.Mapper
    public Object apply(Object obj) {
        ((SettingsVisitor) obj).execSql((String) this.target);
        return null;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ConfigureObretia this$0 = (ConfigureObretia) this.target;
        ActivityResult result = (ActivityResult) obj;
        int clinit = ConfigureObretia.$r8$clinit;
        NullChecks.checkParameter(this$0, "this$0");
        NullChecks.checkParameter(result, "result");
        // -1 is the value of Activity.RESULT_OK; canceled results and results without data are
        // ignored.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // The trimmed path is parsed as a Uri and turned back into a string, and that same
                // string goes to both calls.
                String videoPath = Uri.parse(TrimVideo.getTrimmedVideoPath(intent)).toString();
                NullChecks.checkExpression(videoPath, "parse(TrimVideo.getTrimm\u2026(result.data)).toString()");
                this$0.setCurrentMedia(videoPath, 2);
                this$0.showPlayerFragment(videoPath, 2);
            }
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            // Kind 4 opens the default SIM dialog; every other kind runs the settings navigation
            // below.
            case 4:
                MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;
                int defaultCode = MyCallSettingsFragment.DEFAULT_CODE;
                NullChecks.checkParameter(myCallSettingsFragment, "this$0");
                myCallSettingsFragment.showDefaultSimDialog();
                return true;
            default:
                MySettingsFragment mySettingsFragment = (MySettingsFragment) this.target;
                int clinit = MySettingsFragment.$r8$clinit;
                NullChecks.checkParameter(mySettingsFragment, "this$0");
                Destination destination = NavigationLookup.findController(mySettingsFragment).getCurrentDestination();
                // Navigate only while the settings screen is the current destination
                if (destination != null && destination.id == R.id.navigation_mysettings) {
                    // A click arriving after navigation has already left the settings screen
                    // therefore does nothing, instead of firing the action from another
                    // destination.
                    NavigationLookup.findController(mySettingsFragment)
                            .navigate(R.id.action_navigation_mysettings_to_navigation_obretia_blocked, null, null);
                }
                // Returning true marks the click as handled in both branches.
                return true;
        }
    }

    @Override // playerutil.ListenerGroup.Event
    public void invoke(Object obj) {
        // The same event time is passed to each listener the group invokes with this object.
        PlayerEventListener.EventTime eventTime = (PlayerEventListener.EventTime) this.target;
        ((PlayerEventListener) obj).handleEvent(eventTime);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSubscriber topicSubscriber = (TopicSubscriber) obj;
        // Auto-init is read when the lookup succeeds, so sync starts only if it is enabled at that
        // moment.
        if (firebaseMessaging.isAutoInitEnabled()) {
            topicSubscriber.startSyncIfNeeded();
        }
    }
}
