package biz.obretia.fenvelor.ui.activities.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import host.Host;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A new user pages through the slides, agrees, and is asked to make the app the default dialer;
 * refused there, the app can be made the default in the system's default-apps settings instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartedTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void slidesThenDialerRoleThenPhoneEntry() throws Exception {
        Activity activity = Host.launch().get();
        assertEquals(GetStarted.class, activity.getClass());
        Button next = activity.findViewById(R.id.getStartedBtn);
        ViewPager2 pager = activity.findViewById(R.id.onBoardingViewPager);
        List<String> shown = Host.texts(activity);
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.slide1_title)));

        Host.tap(next);
        assertEquals(1, pager.getCurrentItem());
        Host.tap(next);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.agree_continue), next.getText().toString());
        Host.tap(activity.findViewById(R.id.termsText));
        assertEquals("http://app.example/terms.html", shadowOf(activity).getNextStartedActivity().getDataString());

        RoleManager roles = activity.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        Host.tap(next);
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no dialer-role request", ask);
        assertEquals(101, ask.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.intent.getAction());

        // The user accepts: the role is held and the answer comes back.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent phoneEntry = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started after the role was granted", phoneEntry);
        assertEquals(MainActivity.class.getName(), phoneEntry.getComponent().getClassName());
    }

    @Test
    public void roleRefusedThenSetInDefaultAppsSettings() throws Exception {
        org.robolectric.android.controller.ActivityController<Activity> controller = Host.launch();
        Activity activity = controller.get();
        Button next = activity.findViewById(R.id.getStartedBtn);
        RoleManager roles = activity.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        for (int i = 0; i < 3; i++) {
            Host.tap(next);
        }
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        androidx.appcompat.app.AlertDialog denied = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        denied.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // There the user makes the app the phone app and comes back.
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        controller.pause().stop().restart().start().resume();
        Intent phoneEntry = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started on coming back", phoneEntry);
        assertEquals(MainActivity.class.getName(), phoneEntry.getComponent().getClassName());
    }
}
