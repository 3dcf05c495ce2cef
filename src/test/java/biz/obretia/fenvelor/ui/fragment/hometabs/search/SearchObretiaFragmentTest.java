package biz.obretia.fenvelor.ui.fragment.hometabs.search;

import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.rowWith;
import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.shown;
import static host.RegisteredPhone.waitFor;

import android.content.Intent;
import android.view.View;

import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import host.RegisteredPhone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search: from the CTunes tab, typing part of a sender's name lists that sender's ctune only;
 * clearing the query lists all again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchObretiaFragmentTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    @Test
    public void typingPartOfASendersNameShowsOnlyThatSendersCtuneAndClearingShowsAll() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        String ravi = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        String meena = phone.register("+919800000034", "Meena", "Shah").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012", "Meena Shah", "+919800000034");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        phone.setCtune(ravi, "+919812345678", 3, "ravi.png", png);
        phone.setCtune(meena, "+919812345678", 3, "meena.png", png);

        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        ObretiaFragment tab = (ObretiaFragment) shown(home);
        waitFor("both ctunes in the CTunes tab", 30, () -> rowWith(tab.getBinding().usersList, "Ravi Kumar") != null
                && rowWith(tab.getBinding().usersList, "Meena Shah") != null);

        host.Host.tap((View) tab.getBinding().tl.actionButton);
        waitFor("the ctune search", 5, () -> shown(home) instanceof SearchObretiaFragment);
        SearchObretiaFragment search = (SearchObretiaFragment) shown(home);
        search.getSearchText().setText("rav");
        waitFor("only Ravi's ctune listed", 10, () -> search.getRvList().getVisibility() == View.VISIBLE
                && rowWith(search.getRvList(), "Ravi Kumar") != null && rowWith(search.getRvList(), "Meena Shah") == null);

        // The clear button empties the query: every ctune is listed again.
        host.Host.tap((View) search.getBinding().searchToolbar.clearButton);
        waitFor("both ctunes listed again", 10, () -> search.getSearchQuery().isEmpty() && search.getRvList().getVisibility() == View.VISIBLE
                && rowWith(search.getRvList(), "Ravi Kumar") != null && rowWith(search.getRvList(), "Meena Shah") != null);
    }
}
