package app.push.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import backend.ReplacementServer;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.pushmanager.receiver.AlarmReceiver;
import host.OpenHome;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Home's first start stores the predefined tips and sets their alarms; a tip's alarm posts its
 * notification, and over an open screen it shows as the in-app popup.
 */
@RunWith(RobolectricTestRunner.class)
// The scheduler keeps the application it first saw; its own class loader gives it this test's one.
@Config(instrumentedPackages = {"app.push.alarm"})
public class ScheduledTipsTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private static Intent fire(Context context, ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(context, intent);
        return intent;
    }

    @Test
    public void tipAlarmPostsItsNotificationAndThePopup() throws Exception {
        ActivityController<Home> controller = OpenHome.open(0, null);
        Home home = controller.get();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        OpenHome.await(() -> shadowOf(alarms).getScheduledAlarms().size() > 5);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertTrue("tips scheduled: " + scheduled.size(), scheduled.size() > 5);

        // Away from the app, the tip is a notification.
        controller.pause();
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        fire(home, scheduled.get(0));
        OpenHome.await(() -> shadowOf(nm).getNotification(963587) != null);
        Notification tip = shadowOf(nm).getNotification(963587);
        assertNotNull(tip);

        // With the app open, it is the in-app popup instead.
        nm.cancelAll();
        controller.resume();
        fire(home, scheduled.get(1));
        OpenHome.await(() -> home.getSupportFragmentManager().findFragmentByTag("notification") != null);
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag("notification");
        assertNotNull(popup);
        host.Host.onScreen(popup.requireView().findViewById(biz.obretia.fenvelor.R.id.tryNow));
        host.Host.onScreen(popup.requireView().findViewById(biz.obretia.fenvelor.R.id.dismiss));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
