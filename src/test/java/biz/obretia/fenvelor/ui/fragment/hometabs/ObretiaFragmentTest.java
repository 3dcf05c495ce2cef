package biz.obretia.fenvelor.ui.fragment.hometabs;

import static host.RegisteredPhone.texts;
import static host.RegisteredPhone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;
import app.ui.adapter.FullscreenObretiaAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.callerid.ViewProfilePicture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import host.RegisteredPhone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * A ctune another user set for me shows in the CTunes tab after sync, its row opens the sender's
 * picture, its menu icon opens the full-screen preview on it, allowing it permanently is stored, and
 * deleting it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ObretiaFragmentTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    public static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the ctune menu of the row showing {@code text}, picks {@code item} and confirms its dialog. */
    public static void pickAndConfirm(RecyclerView list, String text, int item) throws InterruptedException {
        rowWith(list, text).findViewById(R.id.playButton).performClick();
        waitFor("the ctune's menu", 5, () -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCtuneSetForMeAppearsAfterSyncAndDeletingItReachesTheServer() throws Exception {
        String myToken = phone.signIn("+919812345678", "Asha", "Rao");
        String raviToken = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012");
        String id = phone.setCtune(raviToken, "+919812345678", 3, "hello.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3})
                .getAsJsonObject("data").get("obretia_id").getAsString();

        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        ObretiaFragment tab = (ObretiaFragment) shown(home);
        waitFor("Ravi's ctune in the CTunes tab", 30, () -> rowWith(tab.getBinding().usersList, "Ravi Kumar") != null);

        host.Host.tap(rowWith(tab.getBinding().usersList, "Ravi Kumar"));
        waitFor("the sender's picture", 5, () -> shown(home) instanceof ViewProfilePicture);
        assertTrue(texts(shown(home).requireView()).contains("Ravi Kumar"));
        home.onBackPressed();
        waitFor("back on the CTunes tab", 5, () -> shown(home) == tab && rowWith(tab.getBinding().usersList, "Ravi Kumar") != null);

        host.Host.tap(rowWith(tab.getBinding().usersList, "Ravi Kumar").findViewById(R.id.optionMenu));
        FullscreenObretia preview = Robolectric.buildActivity(FullscreenObretia.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("the full-screen preview", 10, () -> preview.adapter != null && preview.layoutManager.findViewByPosition(0) != null);
        assertEquals(id, ((Obretia) preview.adapter.items.get(0)).getUserctunes().getObretia_id());
        assertTrue(((RecyclerView) preview.binding.image).getChildViewHolder(preview.layoutManager.findViewByPosition(0))
                instanceof FullscreenObretiaAdapter.ImageViewHolder);

        // Its menu: allow permanently, confirmed; then delete, confirmed.
        pickAndConfirm(tab.getBinding().usersList, "Ravi Kumar", R.id.menu_allowed_permenent);
        waitFor("allowed permanently", 10, () -> {
            try {
                return ((Userctunes) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> host.Phones.component().userObretiaDao.get().getUserCtuneById(id, c))).getAllowed_permenent();
            } catch (InterruptedException e) {
                return false;
            }
        });

        pickAndConfirm(tab.getBinding().usersList, "Ravi Kumar", R.id.menu_delete_obretia);

        waitFor("the ctune gone from the tab", 20, () -> tab.getBinding().usersList.getVisibility() != View.VISIBLE
                || rowWith(tab.getBinding().usersList, "Ravi Kumar") == null);
        JsonObject deleted = null;
        for (JsonElement e : phone.sync(myToken).getAsJsonArray("others_obretia")) {
            if (id.equals(e.getAsJsonObject().get("obretia_id").getAsString())) deleted = e.getAsJsonObject();
        }
        assertNotNull(deleted);
        assertTrue("deleted on the server", deleted.get("is_deleted").getAsBoolean());
    }
}
