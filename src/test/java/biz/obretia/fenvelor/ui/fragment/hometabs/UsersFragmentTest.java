package biz.obretia.fenvelor.ui.fragment.hometabs;

import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.rowWith;
import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.shown;
import static host.RegisteredPhone.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.prefs.ApplicationComponent;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;
import biz.obretia.fenvelor.utils.App;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import host.RegisteredPhone;
import java.io.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The Users tab lists a registered contact; a picked image is saved as their ctune, then removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsersFragmentTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    /** A picture on the phone's storage, as a gallery app would hand it out. */
    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the crop screen the app started: once it shows the picture, presses its done action and hands its result back. */
    public static void crop(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        waitFor("the crop screen", 20, () -> shadow.peekNextStartedActivityForResult() != null);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), started.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, started).setup().get();
        Menu menu = ((Toolbar) cropper.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu();
        waitFor("the picture in the crop screen", 20, () -> menu.findItem(com.yalantis.ucrop.R.id.menu_crop).isVisible());
        menu.performIdentifierAction(com.yalantis.ucrop.R.id.menu_crop, 0);
        waitFor("the crop", 20, cropper::isFinishing);
        assertEquals(String.valueOf(UCrop.getError(shadowOf(cropper).getResultIntent())), Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(started, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** The screen started last (taken off both of Robolectric's started lists). */
    private static Intent started(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Object stored(String id) throws Exception {
        ApplicationComponent c = (ApplicationComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> c.userObretiaDao.get().getUserCtuneById(id, k));
    }

    @Test
    public void aContactsCtuneIsSavedAndRemovedOnTheServerAndHere() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        String raviToken = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        home.binding.navView.setSelectedItemId(R.id.navigation_users);
        waitFor("the Users tab", 10, () -> shown(home) instanceof UsersFragment);
        RecyclerView list = (RecyclerView) ((UsersFragment) shown(home)).getBinding().searchLabel;
        waitFor("Ravi in the Users tab", 30, () -> rowWith(list, "Ravi Kumar") != null);

        host.Host.tap(rowWith(list, "Ravi Kumar"));
        ConfigureObretia editor = Robolectric.buildActivity(ConfigureObretia.class, started(home)).setup().get();
        editor.getBinding().selectImage.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        File picture = picture("ravi.png");
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(editor);
        waitFor("the cropped picture as current media", 10, () -> editor.currentMedia != null);
        editor.getBinding().doSave.performClick();
        waitFor("the editor closing after the save", 20, editor::isFinishing);
        JsonObject set = phone.sync(raviToken).getAsJsonArray("others_obretia").get(0).getAsJsonObject();
        assertEquals(3, set.get("obretia_type").getAsInt());
        String id = set.get("obretia_id").getAsString();
        assertNotNull("stored here", stored(id));

        // Room's update reaches the list: Ravi's row now carries the ctune; remove it.
        Intent[] again = new Intent[1];
        waitFor("Ravi's row with the ctune", 20, () -> {
            host.Host.tap(rowWith(list, "Ravi Kumar"));
            again[0] = started(home);
            return ((Obretia) again[0].getParcelableExtra("obretia")).getUserctunes() != null;
        });
        ConfigureObretia remover = Robolectric.buildActivity(ConfigureObretia.class, again[0]).setup().get();
        shadowOf(remover).clickMenuItem(R.id.action_remove);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the editor closing after the removal", 20, remover::isFinishing);
        assertTrue("deleted on the server", phone.sync(raviToken).getAsJsonArray("others_obretia").get(0)
                .getAsJsonObject().get("is_deleted").getAsBoolean());
        assertNull("deleted here", stored(id));
    }
}
