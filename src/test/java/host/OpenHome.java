package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.ui.activities.Home;
import com.google.gson.Gson;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens Home for a stored user, as a notification or the drawer does, on the page a job starts from
 * (Home's own {@code DEFAULT_PAGE} extra), with the replacement backend standing in for the servers.
 */
public final class OpenHome {
    private OpenHome() {}

    /** Starts the replacement backend and points the app's settings at it (as StartApp's @Before). */
    public static ReplacementServer startBackend() throws Exception {
        ReplacementServer server = Host.startBackend();
        return server;
    }

    /** Stores a verified user as onboarding does. */
    public static UserData storeUser(String json) throws Exception {
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        UserData user = new Gson().fromJson(json, UserData.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveUserData(user, c));
        return user;
    }

    /** A form POST to the backend's API as a phone with {@code token} (null: none) makes it; returns the reply. */
    public static com.google.gson.JsonObject post(ReplacementServer server, String token, String endpoint, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("API-KEY", "YOUR_API_KEY");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new Gson().fromJson(new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8),
                com.google.gson.JsonObject.class);
    }

    /**
     * Registers a phone with the backend (its own register call) and stores the user and its token
     * as onboarding does; returns the token.
     */
    public static String register(ReplacementServer server, String phone, String first, String last) throws Exception {
        // A fresh phone: the app's preference store keeps no earlier run's values.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> androidx.datastore.preferences.core.PreferencesKt.edit(
                new DataManager(RuntimeEnvironment.getApplication(), new Gson()).getDataStore(), (prefs, c) -> {
                    prefs.clear();
                    return kotlin.Unit.INSTANCE;
                }, k));
        com.google.gson.JsonObject body = post(server, null, "register",
                "phone=" + java.net.URLEncoder.encode(phone, "UTF-8") + "&fname=" + first + "&lname=" + last);
        storeUser(body.get("data").toString());
        String token = body.get("token").getAsString();
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> dataManager.updateApiToken(token, k));
        return token;
    }

    /** Creates the manifest's content providers (Firebase's start-up among them), as a process start does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProviders() throws Exception {
        if (providersStarted == RuntimeEnvironment.getApplication()) return;
        providersStarted = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : pkg.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    private static Object providersStarted;

    /** Home opened with {@code DEFAULT_PAGE = page} (0: its start page). */
    public static ActivityController<Home> open(int page, Bundle extras) throws Exception {
        startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class);
        if (page != 0) intent.putExtra("DEFAULT_PAGE", page);
        if (extras != null) intent.putExtras(extras);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(60); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s) for background work such as a backend call, running the main looper. */
    public static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle();
        idle();
    }

    /** The fragment the nav host shows now. */
    public static Fragment current(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        StartApp.texts(view, out);
        return out;
    }
}
