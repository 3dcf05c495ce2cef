package biz.obretia.fenvelor.worker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;


import app.prefs.ApplicationComponent;
import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.utils.App;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Shared set-up of the worker job tests: StartApp's backend start, a connected (validated) network
 * for WorkManager's constraints, and users registered on the replacement server over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WorkerJobBase {
    protected ReplacementServer server;
    protected App app;
    protected ApplicationComponent component;
    protected DataManager dataManager;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void startBackend() throws Exception {
        server = host.Host.startBackend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        app = (App) RuntimeEnvironment.getApplication();
        // The manifest's content providers (Firebase's start-up one among them), as StartApp.launch creates them.
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : pkg.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
        host.Host.freshWorkManager();
        component = (ApplicationComponent) app.generatedComponent();
        dataManager = component.dataManager.get();
    }

    @After
    public void stopBackend() {
        try {
            server.stop();
        } catch (RuntimeException alreadyStopped) {
            // a test that took the server down
        }
    }

    /** POSTs a form (or, with a file, multipart) to the replacement server's api/ as a phone would. */
    protected JsonObject post(String endpoint, String token, byte[] file, String... fields) throws Exception {
        RequestBody body;
        if (file != null) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < fields.length; i += 2) b.addFormDataPart(fields[i], fields[i + 1]);
            b.addFormDataPart("filename", "ctune.png", RequestBody.create(file, MediaType.get("image/png")));
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) b.add(fields[i], fields[i + 1]);
            body = b.build();
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "api/" + endpoint)
                .header("API-KEY", "YOUR_API_KEY").post(body);
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Registers a phone on the server; returns the register answer (token, data.id). */
    protected JsonObject register(String phone, String firstName) throws Exception {
        return post("register", null, null, "phone", phone, "fname", firstName, "lname", "", "device_id", "dev-" + phone);
    }

    /** Registers this phone's user and stores it (user data and API token) as the app's login does. */
    protected UserData signIn(String phone) throws Exception {
        JsonObject answer = register(phone, "Me");
        UserData user = new Gson().fromJson(answer.getAsJsonObject("data"), UserData.class);
        String token = answer.get("token").getAsString();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveUserData(user, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.updateApiToken(token, c));
        return user;
    }

    /** Lets WorkManager's threads and the main looper run until the condition holds (at most 60 s). */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, false);
    }
}
