package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.data.response.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture for the job tests: the replacement backend (as StartApp starts it), other users who
 * register and act on it over HTTP as their phones would, the phone's own contacts (the contacts
 * provider, which Robolectric does not have) and a signed-in user of this phone.
 */
public final class RegisteredPhone extends ExternalResource {
    public ReplacementServer server;
    private final OkHttpClient http = new OkHttpClient();

    /** Used as a JUnit rule: started before each test, stopped after it. */
    @Override
    protected void before() throws Exception {
        server = Host.startBackend();
        providers();
        online();
    }

    /** The phone is on a validated network (WorkManager's CONNECTED constraint asks for both on API 26+). */
    public static void online() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Creates the manifest's content providers, as a phone's process start does (StartApp.launch). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void providers() throws Exception {
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : pkg.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** POSTs to the backend's api/<path> as the user holding token (null: none). */
    public JsonObject post(String path, String token, RequestBody body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "api/" + path).header("API-KEY", "test").post(body);
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers a phone on the backend; the reply holds token and data. */
    public JsonObject register(String phone, String first, String last) throws Exception {
        return post("register", null, new FormBody.Builder().add("phone", phone).add("fname", first)
                .add("lname", last).add("device_id", "dev-" + phone).build());
    }

    /** Another user's phone sets a ctune (1 audio, 2 video, 3 image, 4 voice) for targetPhone. */
    public JsonObject setCtune(String token, String targetPhone, int type, String fileName, byte[] content) throws Exception {
        return post("user-ctune", token, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", targetPhone).addFormDataPart("ctunetype", String.valueOf(type))
                .addFormDataPart("filename", fileName, RequestBody.create(content, MediaType.parse("application/octet-stream")))
                .build());
    }

    /** What a sync returns to the user holding token (data: registeredcontacts, others_obretia, ...). */
    public JsonObject sync(String token) throws Exception {
        return post("sync", token, new FormBody.Builder().add("datetime", "0").build()).getAsJsonObject("data");
    }

    /** Registers this phone's user and stores it in the app as a finished sign-in does. Returns the token. */
    public String signIn(String phone, String first, String last) throws Exception {
        JsonObject reply = register(phone, first, last);
        UserData user = new Gson().fromJson(reply.getAsJsonObject("data"), UserData.class);
        String token = reply.get("token").getAsString();
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveUserData(user, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveToken(token, c));
        return token;
    }

    /** The phone's address book: pairs of display name and number. */
    public static void contacts(String... nameNumber) {
        Contacts.rows.clear();
        for (int i = 0; i + 1 < nameNumber.length; i += 2) Contacts.rows.add(new String[]{nameNumber[i], nameNumber[i + 1]});
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
    }

    /** Lets the main looper and the app's background threads run until done holds (or fails after seconds). */
    public static void waitFor(String what, int seconds, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(100);
        }
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        StartApp.texts(root, out);
        return out;
    }

    /** A minimal contacts provider: every query gets the stored rows under the columns it asks for. */
    public static final class Contacts extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection != null ? projection : new String[]{"_id", "contact_id", "display_name", "data1"};
            MatrixCursor cursor = new MatrixCursor(cols);
            int id = 1;
            for (String[] row : rows) {
                Object[] values = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    switch (cols[i]) {
                        case "_id": case "contact_id": case "raw_contact_id": values[i] = id; break;
                        case "display_name": case "display_name_primary": values[i] = row[0]; break;
                        case "data1": case "number": case "normalized_number": case "data4": values[i] = row[1]; break;
                        case "data2": values[i] = 2; break;
                        case "mimetype": values[i] = "vnd.android.cursor.item/phone_v2"; break;
                        case "has_phone_number": values[i] = 1; break;
                        case "starred": values[i] = 0; break;
                        case "account_type": values[i] = "local"; break;
                        case "lookup": values[i] = "lookup" + id; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
                id++;
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
