package biz.obretia.fenvelor.ui.activities.configure;

import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.rowWith;
import static biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragmentTest.shown;
import static host.RegisteredPhone.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.*;
import androidx.recyclerview.widget.RecyclerView;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.helpers.*;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;
import com.google.gson.JsonObject;
import host.RegisteredPhone;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** J6: a voice recorded for a contact goes through the audio trimmer and is saved on the server as their voice ctune. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureObretiaTest {
    private RegisteredPhone phone;

    @Before public void start() throws Exception { phone = new RegisteredPhone(); }
    @After public void stop() { phone.stop(); }

    @Test
    public void aRecordedVoiceIsTrimmedAndSavedAsTheContactsCtune() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        String raviToken = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        home.binding.navView.setSelectedItemId(R.id.navigation_users);
        waitFor("the Users tab", 10, () -> shown(home) instanceof UsersFragment);
        RecyclerView list = (RecyclerView) ((UsersFragment) shown(home)).getBinding().searchLabel;
        waitFor("Ravi in the Users tab", 30, () -> rowWith(list, "Ravi Kumar") != null);
        rowWith(list, "Ravi Kumar").performClick();
        shadowOf(home).getNextStartedActivity();
        ConfigureObretia editor = Robolectric.buildActivity(ConfigureObretia.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();

        editor.getBinding().recordAudio.performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AudioRecorder.class.getName(), recorder.intent.getComponent().getClassName());
        AudioRecorder recording = Robolectric.buildActivity(AudioRecorder.class, recorder.intent).setup().get();
        recording.findViewById(R.id.recordBtn).performClick();
        // What the microphone gave the MediaRecorder (Robolectric's writes nothing), as the media framework reads it.
        String voice = recording.outputFile.getAbsolutePath();
        Files.write(recording.outputFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        ShadowMediaMetadataRetriever.addMetadata(voice, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(voice), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[4096]);
        recording.findViewById(R.id.recordBtn).performClick();
        recording.findViewById(R.id.done).performClick();
        shadowOf(editor).receiveResult(recorder.intent, shadowOf(recording).getResultCode(), shadowOf(recording).getResultIntent());

        waitFor("the trimmer", 10, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent trim = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActAudioTrimmer trimmer = Robolectric.buildActivity(ActAudioTrimmer.class, trim).setup().get();
        waitFor("the recording loaded in the trimmer", 20, () -> trimmer.controls != null);
        assertEquals(8, trimmer.totalDuration);
        trimmer.binding.trimAudio.performClick();
        waitFor("the trimmer closing", 20, trimmer::isFinishing);
        shadowOf(editor).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        waitFor("the trimmed voice as current media", 10, () -> editor.currentMedia != null);
        assertTrue(Files.size(new java.io.File(editor.currentMedia.getPath()).toPath()) > 0);

        editor.getBinding().doSave.performClick();
        waitFor("the editor closing after the save", 20, editor::isFinishing);
        JsonObject set = phone.sync(raviToken).getAsJsonArray("others_obretia").get(0).getAsJsonObject();
        assertEquals("a voice ctune", 4, set.get("obretia_type").getAsInt());
    }
}
