package biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.ExistingWorkPolicy;

import com.google.gson.JsonArray;

import java.util.Map;

import app.config.ApiConfig;
import app.sheets.AudioPlayerSheet;
import app.home.NonUiInitJob;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.Phones;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Voice messages two other users sent arrive with the sync, show in the voicemail inbox
 * (opened as the voicemail push opens it) as a row for each sender, and the latest sender's row opens that sender's messages; tapping the message
 * opens the audio player sheet on its media URL; a message deleted
 * there (long press, confirm) goes from the list and from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicemailInboxTest {
    private ReplacementServer server;

    @Before
    public void startBackend() throws Exception {
        server = new ReplacementServer(0).start();
        for (Map.Entry<String, String> e : server.systemProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
        ApiConfig.baseUrl = server.baseUrl();
        Phones.startProcess();
        Phones.networkUp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Fragment shown(Home home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void receivedVoicemailListedOpenedPlayedAndDeletedHereAndOnServer() throws Exception {
        String raviToken = Phones.register(server.baseUrl(), "+919876500001", "Ravi", "Kumar").get("token").getAsString();
        String meenaToken = Phones.register(server.baseUrl(), "+919876500002", "Meena", "Iyer").get("token").getAsString();
        String ashaToken = Phones.signIn(server.baseUrl(), "+919812345678", "Asha", "Rao");
        Phones.sendVoiceMessage(server.baseUrl(), meenaToken, "+919812345678");
        Thread.sleep(5);
        String mediaUrl = Phones.sendVoiceMessage(server.baseUrl(), raviToken, "+919812345678").getAsJsonObject("data").get("filename").getAsString();

        NonUiInitJob.enqueueSync(RuntimeEnvironment.getApplication(), ExistingWorkPolicy.REPLACE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("DEFAULT_PAGE", R.id.navigation_voicemail);
        Home home = Robolectric.buildActivity(Home.class, open).setup().get();
        Phones.waitFor("inbox shown", () -> shown(home) instanceof VoicemailFragment);
        VoicemailFragment inbox = (VoicemailFragment) shown(home);
        Phones.waitFor("a row for each sender", () -> inbox.adapter != null
                && host.OpenHome.texts(inbox.getRecyclerView()).containsAll(java.util.Arrays.asList("Ravi Kumar", "Meena Iyer")));
        inbox.getRecyclerView().getChildAt(0).performClick();
        Phones.waitFor("sender's messages", () -> shown(home) instanceof VoicemailMessagesFragment);

        VoicemailMessagesFragment messages = (VoicemailMessagesFragment) shown(home);
        Phones.waitFor("message row", () -> messages.adapter != null && messages.binding.list.getChildCount() > 0);
        host.Host.tap(messages.binding.list.getChildAt(0));
        Phones.waitFor("player sheet", () -> messages.getChildFragmentManager().findFragmentByTag("audio_player") != null);
        AudioPlayerSheet sheet = (AudioPlayerSheet) messages.getChildFragmentManager().findFragmentByTag("audio_player");
        assertEquals(mediaUrl, sheet.mediaPath);
        assertNotNull(sheet.player.getCurrentMediaItem());
        sheet.dismiss();
        messages.binding.list.getChildAt(0).performLongClick();
        Phones.waitFor("delete dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Phones.waitFor("row gone here", () -> messages.adapter.getItemCount() == 0);
        JsonArray onServer = Phones.post(server.baseUrl(), "sync", ashaToken).getAsJsonObject("data").getAsJsonArray("voice_message");
        assertEquals(1, onServer.size());
    }
}
