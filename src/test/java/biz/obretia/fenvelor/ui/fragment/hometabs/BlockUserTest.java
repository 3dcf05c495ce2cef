package biz.obretia.fenvelor.ui.fragment.hometabs;

import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.rowWith;
import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.shown;
import static host.RegisteredPhone.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;
import com.google.gson.JsonElement;
import host.RegisteredPhone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Blocking a ctune's sender from the CTunes tab's menu stores the block on the server (through
 * the app's Retrofit client); unblocking them from Settings → blocked users removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {
    private static final String RAVI = "+919800000012";
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    /** The phones the server holds as blocked by the user of token. */
    private List<String> blocks(String token) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : phone.sync(token).getAsJsonArray("blockcontacts")) out.add(e.getAsJsonObject().get("phone").getAsString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void blockFromCtuneMenuThenUnblockFromBlockedList() throws Exception {
        String myToken = phone.signIn("+919812345678", "Asha", "Rao");
        String raviToken = phone.register(RAVI, "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", RAVI);
        phone.setCtune(raviToken, "+919812345678", 3, "hello.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});

        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        ObretiaFragment tab = (ObretiaFragment) shown(home);
        waitFor("Ravi's ctune in the CTunes tab", 30, () -> rowWith(tab.getBinding().usersList, "Ravi Kumar") != null);
        ObretiaFragmentTest.pickAndConfirm(tab.getBinding().usersList, "Ravi Kumar", R.id.menu_block);
        waitFor("Ravi blocked on the server", 20, () -> blocks(myToken).contains(RAVI));
        waitFor("Ravi's ctune hidden from the tab", 10, () -> tab.getBinding().usersList.getVisibility() != View.VISIBLE
                || rowWith(tab.getBinding().usersList, "Ravi Kumar") == null);

        // Settings → blocked users: Ravi is listed; unblock, confirmed.
        home.getNavController().navigate(R.id.navigation_mysettings);
        waitFor("the settings screen", 10, () -> shown(home) instanceof PreferenceFragmentCompat);
        ((PreferenceFragmentCompat) shown(home)).findPreference("obretia_blocked").performClick();
        waitFor("Ravi in the blocked list", 20, () -> shown(home) instanceof ObretiaBlockedContactsFragment
                && rowWith(((ObretiaBlockedContactsFragment) shown(home)).getRecyclerView(), "Ravi Kumar") != null);
        host.Host.tap(rowWith(((ObretiaBlockedContactsFragment) shown(home)).getRecyclerView(), "Ravi Kumar").findViewById(R.id.unblock));
        confirm();
        waitFor("Ravi unblocked on the server", 20, () -> blocks(myToken).isEmpty());
        RecyclerView list = ((ObretiaBlockedContactsFragment) shown(home)).getRecyclerView();
        waitFor("Ravi gone from the blocked list", 10, () -> list.getVisibility() != View.VISIBLE || rowWith(list, "Ravi Kumar") == null);
        home.getNavController().navigate(R.id.navigation_obretia);
        waitFor("Ravi's ctune back in the CTunes tab", 30, () -> shown(home) instanceof ObretiaFragment
                && rowWith(((ObretiaFragment) shown(home)).getBinding().usersList, "Ravi Kumar") != null);
    }
}
