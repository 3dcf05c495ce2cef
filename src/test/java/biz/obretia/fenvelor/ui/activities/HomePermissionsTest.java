package biz.obretia.fenvelor.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AdConfig;
import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.UserData;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;
import host.Host;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Home, opened for a signed-in user of the default dialer, asks for the permissions the app
 * needs through Dexter; granted, no permission sheet stays; refused for good, the sheet leads to
 * the app's settings. Troubleshooting's "My CTune not showing" row asks for the dialer role again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePermissionsTest {
    private ReplacementServer server;
    private Home home;
    private DexterActivity dexter;
    private ShadowActivity.PermissionsRequest asked;

    @Before
    public void setUp() throws Exception {
        server = Host.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        DataManager store = new DataManager(app, new Gson());
        UserData user = new Gson().fromJson("{\"id\":\"7\",\"phone\":\"+919812345678\",\"first_name\":\"Asha\","
                + "\"last_name\":\"Rao\",\"status\":\"1\"}", UserData.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.saveUserData(user, cont));
        RoleManager roles = app.getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);

        Intent toHome = shadowOf(Host.launch().get()).getNextStartedActivity();
        home = Robolectric.buildActivity(Home.class, toHome).setup().get();
        final Intent[] ask = new Intent[1];
        assertTrue("no permission request", Host.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && DexterActivity.class.getName().equals(next.getComponent().getClassName())) ask[0] = next;
            return ask[0] != null;
        }));
        dexter = Robolectric.buildActivity(DexterActivity.class, ask[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull("Dexter asked nothing", asked);
        String[] sorted = asked.requestedPermissions.clone();
        Arrays.sort(sorted);
        String[] needed = AdConfig.requiredPermissions.clone();
        Arrays.sort(needed);
        assertArrayEquals(needed, sorted);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void answer(int result) {
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionsLeaveNoSheet() {
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(dexter.isFinishing());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("permission_dialer"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.requestPermissions();
        assertNull("asked again though all are granted", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedForGoodOpensAppSettings() {
        answer(PackageManager.PERMISSION_DENIED);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("permission_dialer");
        assertNotNull("no permission sheet", sheet);
        TextView message = sheet.requireView().findViewById(R.id.message);
        assertEquals(home.getString(R.string.denied_permission_hint), message.getText().toString());
        sheet.requireView().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull("settings not opened", settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void turnedScreenShowsTheDialerSheetWithItsTexts() {
        answer(PackageManager.PERMISSION_GRANTED);
        shadowOf(home.getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_DIALER);
        org.robolectric.android.controller.ActivityController<Home> screen = Robolectric.buildActivity(Home.class, home.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no dialer sheet", screen.get().getSupportFragmentManager().findFragmentByTag("default_dialer"));
        Home turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no dialer sheet after turning", turned.getSupportFragmentManager().findFragmentByTag("default_dialer"));
        for (Fragment sheet : turned.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof app.sheets.ConfirmSheet) assertNotNull("a sheet without its texts", ((app.sheets.ConfirmSheet) sheet).title);
        }
    }

    @Test
    public void troubleshootRowAsksForTheDialerRoleAgain() {
        answer(PackageManager.PERMISSION_GRANTED);
        // The user made another app the default dialer: My CTune no longer shows.
        shadowOf(home.getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_DIALER);
        androidx.navigation.Navigation.findNavController(home, R.id.nav_host_fragment_activity_home).navigate(R.id.navigation_troubleshoot);
        shadowOf(Looper.getMainLooper()).idle();
        // Help from the drawer, then Back: troubleshooting lists its rows again.
        home.getNavigationView().getMenu().performIdentifierAction(R.id.navigation_help, 0);
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.list);
        android.view.View action = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(com.applovin.sdk.R.id.message);
            if (home.getString(R.string.ts_obretia_not_showing).contentEquals(message.getText())) action = list.getChildAt(i).findViewById(R.id.actionBtn);
        }
        assertNotNull("no My CTune row", action);
        action.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("no dialer-role request", ask);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.intent.getAction());
    }
}
