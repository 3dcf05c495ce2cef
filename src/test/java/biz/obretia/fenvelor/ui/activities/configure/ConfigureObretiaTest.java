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

/** A voice recorded for a contact goes through the audio trimmer and is saved on the server as their voice ctune. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureObretiaTest {
    @Rule public final RegisteredPhone phone = new RegisteredPhone();

    @Before public void start() throws Exception {
        host.Host.freshWorkManager();
    }

    private String raviToken;

    /** Signs Asha in, registers Ravi, and opens Ravi's ctune editor from the Users tab. */
    private ConfigureObretia openRavisEditor() throws Exception {
        phone.signIn("+919812345678", "Asha", "Rao");
        raviToken = phone.register("+919800000012", "Ravi", "Kumar").get("token").getAsString();
        RegisteredPhone.contacts("Ravi Kumar", "+919800000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        Home home = Robolectric.buildActivity(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class)).setup().get();
        home.binding.navView.setSelectedItemId(R.id.navigation_users);
        waitFor("the Users tab", 10, () -> shown(home) instanceof UsersFragment);
        RecyclerView list = (RecyclerView) ((UsersFragment) shown(home)).getBinding().searchLabel;
        waitFor("Ravi in the Users tab", 30, () -> rowWith(list, "Ravi Kumar") != null);
        rowWith(list, "Ravi Kumar").performClick();
        shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ConfigureObretia.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void aRecordedVoiceIsTrimmedAndSavedAsTheContactsCtune() throws Exception {
        ConfigureObretia editor = openRavisEditor();
        host.Host.tap(editor.getBinding().change);
        host.Host.tap(editor.getBinding().recordAudio);
        ShadowActivity.IntentForResult recorder = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AudioRecorder.class.getName(), recorder.intent.getComponent().getClassName());
        AudioRecorder recording = Robolectric.buildActivity(AudioRecorder.class, recorder.intent).setup().get();
        host.Host.tap(recording.findViewById(R.id.recordBtn));
        // What the microphone gave the MediaRecorder (Robolectric's writes nothing), as the media framework reads it.
        String voice = recording.outputFile.getAbsolutePath();
        Files.write(recording.outputFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        ShadowMediaMetadataRetriever.addMetadata(voice, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(voice), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[4096]);
        host.Host.tap(recording.findViewById(R.id.recordBtn));
        host.Host.tap(recording.findViewById(R.id.done));
        shadowOf(editor).receiveResult(recorder.intent, shadowOf(recording).getResultCode(), shadowOf(recording).getResultIntent());

        waitFor("the trimmer", 10, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent trim = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActAudioTrimmer trimmer = Robolectric.buildActivity(ActAudioTrimmer.class, trim).setup().get();
        waitFor("the recording loaded in the trimmer", 20, () -> trimmer.controls != null);
        assertEquals(8, trimmer.totalDuration);
        host.Host.tap(trimmer.binding.trimAudio);
        waitFor("the trimmer closing", 20, trimmer::isFinishing);
        shadowOf(editor).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        waitFor("the trimmed voice as current media", 10, () -> editor.currentMedia != null);
        assertTrue(Files.size(new java.io.File(editor.currentMedia.getPath()).toPath()) > 0);

        host.Host.tap(editor.getBinding().doSave);
        waitFor("the editor closing after the save", 20, editor::isFinishing);
        JsonObject set = phone.sync(raviToken).getAsJsonArray("others_obretia").get(0).getAsJsonObject();
        assertEquals("a voice ctune", 4, set.get("obretia_type").getAsInt());
    }

    @Test
    public void aGalleryVideoIsTrimmedAndSavedAsTheContactsCtune() throws Exception {
        ConfigureObretia editor = openRavisEditor();
        pickClip(editor, "clip.mp4");
        // "Not now" slides the save bar away; the next pick brings it back, ready to save.
        host.Host.tap(editor.getBinding().cancelSave);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(android.view.View.GONE, editor.getBinding().saveOption.getVisibility());
        pickClip(editor, "second.mp4");

        host.Host.tap(editor.getBinding().doSave);
        waitFor("the editor closing after the save", 20, editor::isFinishing);
        JsonObject set = phone.sync(raviToken).getAsJsonArray("others_obretia").get(0).getAsJsonObject();
        assertEquals("a video ctune", 2, set.get("obretia_type").getAsInt());
    }

    /** Picks a 12 s clip from the gallery and trims it: it becomes the editor's media and the save bar shows. */
    private static void pickClip(ConfigureObretia editor, String name) throws Exception {
        host.Host.tap(editor.getBinding().change);
        host.Host.tap(editor.getBinding().selectVideo);
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The gallery's file, as the media framework reads it (a 12 s clip with one video track).
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[4096]);
        shadowOf(editor).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));

        waitFor("the video trimmer", 10, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent trim = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ActVideoTrimmer.class.getName(), trim.getComponent().getClassName());
        ActVideoTrimmer trimmer = Robolectric.buildActivity(ActVideoTrimmer.class, trim).setup().get();
        waitFor("the clip loaded in the trimmer", 20, () -> trimmer.player != null);
        assertEquals(12, trimmer.totalDuration);
        // The playback updater moving the position bar does not seek the player.
        trimmer.getSeekbar().setMinStartValue(3).apply();
        assertEquals(0, trimmer.player.getCurrentPosition() / 1000);
        host.Host.tap(trimmer.controls.trimButton);
        waitFor("the trimmer closing", 20, trimmer::isFinishing);
        shadowOf(editor).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        waitFor("the save bar with the trimmed clip", 10, () -> editor.getBinding().saveOption.getVisibility() == android.view.View.VISIBLE);
        assertTrue(Files.size(new java.io.File(editor.currentMedia.getPath()).toPath()) > 0);
    }
}
