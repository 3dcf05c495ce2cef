package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.DataManager;
import biz.obretia.fenvelor.data.response.UserData;
import com.google.gson.Gson;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import backend.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start in its host, Robolectric (README: "Start"): the App is created from the
 * manifest as a phone would, the replacement backend on this machine stands in for the servers,
 * and the launcher activity is started from the launcher intent. {@link #start()} prints the texts
 * on screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ReplacementServer server;

    @Before
    public void startBackend() throws Exception {
        server = Host.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Creates the manifest's content providers, as a phone's process start does (Robolectric
     * leaves them to the caller), then launches what the home screen's icon launches.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ActivityController<Activity> launch() throws Exception {
        PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : pkg.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals("one launcher activity", 1, found.size());
        Class<Activity> launcher = (Class<Activity>) Class.forName(found.get(0).activityInfo.name);
        ActivityController<Activity> controller = Robolectric.buildActivity(launcher,
                main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName()));
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        // Work the first screen hands to other threads (its slide pages) posts back to the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        for (String text : shown) System.out.println("  " + text);
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File(System.getProperty("user.dir"), "../../target/start-screen.png").getCanonicalFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        assertNotNull(activity.getClass().getName(), "biz.obretia.fenvelor.ui.activities.startup.GetStarted".equals(activity.getClass().getName()) ? activity : null);
    }

    /** A phone that already verified its number skips onboarding and lands on Home. */
    @Test
    public void storedUserOpensHome() throws Exception {
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        UserData user = new Gson().fromJson("{\"id\":\"7\",\"phone\":\"+919812345678\",\"first_name\":\"Asha\","
                + "\"last_name\":\"Rao\",\"status\":\"1\"}", UserData.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dataManager.saveUserData(user, continuation));
        Activity activity = launch().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("GetStarted started nothing", next);
        assertEquals("biz.obretia.fenvelor.ui.activities.Home", next.getComponent().getClassName());
    }
}
