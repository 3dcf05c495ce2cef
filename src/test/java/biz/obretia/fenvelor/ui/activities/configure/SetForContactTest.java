package biz.obretia.fenvelor.ui.activities.configure;

import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.rowWith;
import static host.RegisteredPhone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.home.NonUiInitJob;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragmentTest;
import com.google.gson.JsonObject;
import host.RegisteredPhone;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** An image shared into the app is set as the ctune of a chosen contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetForContactTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    private static Intent share(File picture) {
        return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
                .setClassName(RuntimeEnvironment.getApplication(), SetForContact.class.getName());
    }

    @Test
    public void aCancelledCropClosesTheScreen() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        SetForContact screen = Robolectric.buildActivity(SetForContact.class, share(UsersFragmentTest.picture("s.png"))).setup().get();
        waitFor("the cropper", 20, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShareWithoutAPictureClosesTheScreen() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        Intent noPicture = new Intent(Intent.ACTION_SEND).setType("image/png")
                .setClassName(RuntimeEnvironment.getApplication(), SetForContact.class.getName());
        SetForContact screen = Robolectric.buildActivity(SetForContact.class, noPicture).setup().get();
        assertTrue("a share with nothing to set stays open", screen.isFinishing());
    }

    @Test
    public void aSharedImageBecomesTheChosenContactsCtune() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        phone.signIn("+919812345678", "Asha", "Rao");
        String raviToken = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The sync Home queues brings the registered contacts.
        NonUiInitJob.enqueueSync(app, ExistingWorkPolicy.REPLACE);
        waitFor("the sync", 30, () -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(NonUiInitJob.SYNC_WORK_NAME).get();
                return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        File picture = UsersFragmentTest.picture("shared.png");
        SetForContact screen = Robolectric.buildActivity(SetForContact.class, share(picture)).setup().get();
        UsersFragmentTest.crop(screen);
        waitFor("Ravi among the contacts", 20, () -> rowWith(screen.getBinding().usersList, "Ravi Kumar") != null);

        host.Host.onScreen(rowWith(screen.getBinding().usersList, screen.getString(biz.obretia.fenvelor.R.string.set_as_my_obretia)));
        host.Host.tap(rowWith(screen.getBinding().usersList, "Ravi Kumar"));
        waitFor("the screen closing after the save", 20, screen::isFinishing);
        JsonObject set = phone.sync(raviToken).getAsJsonArray("others_obretia").get(0).getAsJsonObject();
        assertEquals(3, set.get("obretia_type").getAsInt());
        assertTrue(set.get("status").getAsBoolean());
    }
}
