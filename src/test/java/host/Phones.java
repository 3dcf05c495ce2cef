package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.ApplicationComponent;
import app.prefs.DataManager;
import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.utils.App;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;

/**
 * The world around the app in the job tests: other phones that register on the replacement
 * backend, the signed-in user of this phone, and Telecom, which binds the in-call service and
 * hands it calls through the service's own binder interface.
 */
public final class Phones {
    private Phones() {
    }

    /** Creates the manifest's content providers (Firebase's start-up among them), as a process start does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProcess() throws Exception {
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : pkg.providers) {
            org.robolectric.Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * The phone's network as Android reports a working one (internet, validated), which WorkManager
     * waits for before it runs work that needs a connection.
     */
    public static void networkUp() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Forgets the call state a test left in the process-wide call managers. */
    public static void endCalls() {
        org.robolectric.util.ReflectionHelpers.setStaticField(app.obretia.incall.CallManager2.class, "instance", null);
        app.obretia.incall.CallManager.getInstance().callService = null;
    }

    public static ApplicationComponent component() {
        return (ApplicationComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** Registers a phone on the backend as its app does; returns the reply (token, data). */
    public static JsonObject register(String baseUrl, String phone, String first, String last) throws Exception {
        Request request = new Request.Builder().url(baseUrl + "api/register").header("API-KEY", "k")
                .post(new FormBody.Builder().add("phone", phone).add("fname", first).add("lname", last)
                        .add("device_id", "device-" + phone).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** A form POST to the backend as another phone (its token); returns the reply. */
    public static JsonObject post(String baseUrl, String endpoint, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(baseUrl + "api/" + endpoint).header("API-KEY", "k")
                .header("Authorization", "Bearer " + token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Another phone records a voice message to a number (multipart, as its app sends it). */
    public static JsonObject sendVoiceMessage(String baseUrl, String token, String toPhone) throws Exception {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("phone", toPhone).addFormDataPart("vmessage_voice", "true")
                .addFormDataPart("filename", "voice.m4a", okhttp3.RequestBody.create(
                        new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '}, okhttp3.MediaType.parse("audio/mp4")))
                .build();
        Request request = new Request.Builder().url(baseUrl + "api/vmessage").header("API-KEY", "k")
                .header("Authorization", "Bearer " + token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** This phone's user, registered and signed in (user data, token, country IN). */
    public static String signIn(String baseUrl, String phone, String first, String last) throws Exception {
        JsonObject reply = register(baseUrl, phone, first, last);
        DataManager dataManager = component().dataManager.get();
        UserData user = new Gson().fromJson(reply.get("data"), UserData.class);
        String token = reply.get("token").getAsString();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveUserData(user, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveToken(token, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveCountryCode("IN", c));
        return token;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(25);
        }
    }

    /** Telecom's side of a bound in-call service: adds and updates calls, records the requests. */
    public static final class Telecom extends IInCallAdapter.Default {
        public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        private final IInCallService service;
        private final List<String> added = new ArrayList<>();
        private final java.util.Map<String, Long> connected = new java.util.HashMap<>();

        public Telecom(InCallService inCallService) throws Exception {
            service = IInCallService.Stub.asInterface(inCallService.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
            service.setInCallAdapter(this);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Adds the call, or updates it when Telecom already handed it over. */
        public void call(String id, int state, String number, boolean incoming) throws Exception {
            if (state == android.telecom.Call.STATE_ACTIVE) connected.putIfAbsent(id, System.currentTimeMillis() - 65000);
            ParcelableCall call = new ParcelableCall.ParcelableCallBuilder()
                    .setId(id).setState(state).setHandle(Uri.fromParts("tel", number, null))
                    .setCallDirection(incoming ? 0 : 1)
                    .setConnectTimeMillis(connected.getOrDefault(id, 0L))
                    .setDisconnectCause(new DisconnectCause(DisconnectCause.UNKNOWN))
                    .setCannedSmsResponses(new ArrayList<>()).setChildCallIds(new ArrayList<>())
                    .setConferenceableCallIds(new ArrayList<>())
                    .setExtras(new Bundle()).setIntentExtras(new Bundle())
                    .createParcelableCall();
            if (added.contains(id)) {
                service.updateCall(call);
            } else {
                added.add(id);
                service.addCall(call);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override
        public void answerCall(String callId, int videoState) {
            requests.add("answer " + callId);
        }

        @Override
        public void rejectCall(String callId, boolean rejectWithMessage, String textMessage) {
            requests.add("reject " + callId);
        }

        @Override
        public void disconnectCall(String callId) {
            requests.add("disconnect " + callId);
        }
    }
}
