package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragmentTest;
import com.google.gson.Gson;
import host.OpenHome;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A new name and a cropped photo are sent to the server, stored, and shown in the drawer header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    private static UserData stored() throws Exception {
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(dm.getUserDataFlow(), c));
    }

    @Test
    public void newNameAndPhotoAreSavedAndShown() throws Exception {
        Home home = OpenHome.open(R.id.navigation_edit_profile, null).get();
        EditProfileFragment edit = (EditProfileFragment) OpenHome.current(home);
        EditText first = edit.requireView().findViewById(R.id.firstName);
        OpenHome.await(() -> first.getText().toString().equals("Asha"));
        assertEquals("Asha", first.getText().toString());

        first.setText("Meera");
        Toolbar toolbar = edit.requireView().findViewById(R.id.tl).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        OpenHome.await(() -> { try { return "Meera".equals(stored().getFirst_name()); } catch (Exception e) { return false; } });
        assertEquals("Meera", stored().getFirst_name());
        TextView header = home.getNavigationView().getHeaderView(0).findViewById(R.id.name);
        OpenHome.await(() -> header.getText().toString().contains("Meera"));
        assertTrue(header.getText().toString(), header.getText().toString().contains("Meera"));

        // A photo picked from the gallery opens the crop screen; the cropped picture is uploaded and the stored profile points at it.
        host.Host.tap(edit.requireView().findViewById(R.id.editImage));
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(UsersFragmentTest.picture("me.png"))));
        UsersFragmentTest.crop(home);
        OpenHome.await(() -> { try { String a = stored().getAvatar(); return a != null && !a.isEmpty(); } catch (Exception e) { return false; } });
        String avatar = stored().getAvatar();
        assertFalse(String.valueOf(avatar), avatar == null || avatar.isEmpty());
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(avatar).openStream());
        assertEquals("the 60x90 picture cropped 1:1", uploaded.getWidth(), uploaded.getHeight());
    }
}
