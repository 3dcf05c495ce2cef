package biz.obretia.fenvelor.ui.activities;

import static host.RegisteredPhone.texts;
import static host.RegisteredPhone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;

import biz.obretia.fenvelor.R;
import com.adcolony.sdk.AdColony;
import host.RegisteredPhone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home with its bottom tabs, drawer (user header, items) and the copied-number prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    @Test
    public void tabsAndDrawerNavigateAndACopiedNumberIsOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        phone.signIn("+919812345678", "Asha", "Rao");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("number", "+919800000012"));

        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        NavController nav = home.getNavController();
        assertEquals(R.id.navigation_obretia, nav.getCurrentDestination().getId());

        // The drawer header shows the signed-in user.
        TextView name = home.getNavigationView().getHeaderView(0).findViewById(R.id.name);
        waitFor("header name", 10, () -> "Asha Rao".contentEquals(name.getText()));

        // Home starts the ad SDK, and once it is up AdsInitListener starts the mediation SDKs.
        waitFor("the mediation SDKs' start", 10, () -> AdColony.configuredAppIdForTest() != null);

        // Each bottom tab opens its destination.
        for (int tab : new int[]{R.id.navigation_users, R.id.navigation_recent, R.id.navigation_contacts,
                R.id.navigation_myctunes, R.id.navigation_obretia}) {
            home.binding.navView.setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home.getResources().getResourceName(tab), tab, nav.getCurrentDestination().getId());
        }

        // A drawer item opens its destination.
        home.openDrawer();
        home.getNavigationView().getMenu().performIdentifierAction(R.id.navigation_mysettings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_mysettings, nav.getCurrentDestination().getId());

        // The copied number is offered; "Search" looks it up.
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains("+919800000012")) prompt = d;
        }
        assertNotNull("no prompt for the copied number", prompt);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_search_user, nav.getCurrentDestination().getId());
    }
}
