package biz.obretia.fenvelor.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.prefs.DataManager;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone the job tests run on: the replacement backend, the device's contacts, call log and
 * blocked-numbers providers (tables in one in-memory database, as the system providers keep
 * them), the signed-in user, and Home started from an intent as the launcher or a DIAL does.
 */
public final class DevicePhone {
    private DevicePhone() {}

    public static ReplacementServer startBackend() throws Exception {
        ReplacementServer server = host.Host.startBackend();
        return server;
    }

    /** Registers a user on the backend as the app's sign-up does; returns the reply (token, data.id). */
    public static JsonObject register(ReplacementServer server, String phone, String first, String last) throws Exception {
        String q = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&fname=" + first + "&lname=" + last + "&device_id=dev" + phone.hashCode();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/register?" + q).openConnection();
        c.setRequestProperty("API-KEY", "k");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Calls an endpoint as the given user (e.g. "caller-info?phone=..."). */
    public static JsonObject callAs(ReplacementServer server, String token, String endpointAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + endpointAndQuery).openConnection();
        c.setRequestProperty("API-KEY", "k");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Stores the signed-in user and token as verification does, so GetStarted/Home treat the phone as signed in. */
    public static JsonObject signIn(ReplacementServer server, String phone, String first, String last) throws Exception {
        JsonObject reply = register(server, phone, first, last);
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), new Gson());
        UserData user = new Gson().fromJson(reply.getAsJsonObject("data"), UserData.class);
        String token = reply.get("token").getAsString();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveUserData(user, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.saveToken(token, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dataManager.updateCountryCode("IN", c));
        return reply;
    }

    /** Grants the dialer's permissions and, when asked, the default dialer role (needed for blocking and placing calls). */
    public static void grant(boolean defaultDialer) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.CALL_PHONE",
                "android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS");
        if (defaultDialer) {
            RoleManager roles = app.getSystemService(RoleManager.class);
            shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
            shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        }
    }

    // ---------------------------------------------------------------------------------------
    // The device's providers

    private static SQLiteDatabase db;

    /** Installs the contacts, call-log and blocked-number providers and the manifest's own providers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void installProviders() throws Exception {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, data2 INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_uri TEXT, lookup TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, photo_uri TEXT, date INTEGER,"
                + " duration INTEGER, type INTEGER, subscription_id TEXT)");
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT, e164_number TEXT)");
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Tables());
        ShadowContentResolver.registerProviderInternal("call_log", new Tables());
        ShadowContentResolver.registerProviderInternal(BlockedNumberContract.AUTHORITY, new Tables());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : pkg.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    public static long addContact(String name, String number) {
        ContentValues c = new ContentValues();
        c.put("display_name", name);
        long id = db.insert("contacts", null, c);
        ContentValues p = new ContentValues();
        p.put("contact_id", id);
        p.put("display_name", name);
        p.put("data1", number);
        p.put("data2", 2);
        db.insert("phones", null, p);
        return id;
    }

    public static long addCall(String number, String name, long dateMillis, int type) {
        ContentValues v = new ContentValues();
        v.put("number", number);
        v.put("name", name);
        v.put("date", dateMillis);
        v.put("duration", 30);
        v.put("type", type);
        return db.insert("calls", null, v);
    }

    public static List<String> column(String table, String column) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query(table, new String[] {column}, null, null, null, null, "_id")) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** One in-memory table per system provider path, queried and changed as SQL. */
    static final class Tables extends ContentProvider {
        private static String table(Uri uri) {
            String auth = uri.getAuthority();
            if (BlockedNumberContract.AUTHORITY.equals(auth)) return "blocked";
            if ("call_log".equals(auth)) return "calls";
            return uri.getPathSegments().contains("phones") ? "phones" : "contacts";
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String table = table(uri);
            String[] cols = projection;
            if (cols != null) {
                // Columns this provider does not keep read as null, as on a phone whose provider lacks them.
                List<String> known = new ArrayList<>();
                try (Cursor probe = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
                    for (String n : probe.getColumnNames()) known.add(n);
                }
                cols = new String[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    cols[i] = known.contains(projection[i]) ? projection[i] : "NULL AS " + projection[i];
                }
            }
            String order = sort;
            String limit = null;
            if (order != null && order.contains(" LIMIT ")) {
                limit = order.substring(order.indexOf(" LIMIT ") + 7);
                order = order.substring(0, order.indexOf(" LIMIT "));
            }
            return db.query(table, cols, selection, args != null && args.length == 0 ? null : args, null, null, order, limit);
        }

        @Override public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = table(uri);
            if (table.equals("blocked") && !values.containsKey("e164_number")) {
                values.put("e164_number", values.getAsString("original_number"));
            }
            long id = db.insert(table, null, values);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
            return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int n = db.delete(table(uri), selection, args);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if (BlockedNumberContract.METHOD_IS_BLOCKED.equals(method)) {
                out.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, column("blocked", "original_number").contains(arg));
            } else if ("unblock".equals(method)) {
                out.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED,
                        db.delete("blocked", "original_number = ? OR e164_number = ?", new String[] {arg, arg}));
            }
            return out;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Home and its screens

    public static ActivityController<Home> launchHome(Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), Home.class.getName());
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, intent);
        controller.setup();
        idle();
        return controller;
    }

    /** The fragment the navigation host shows now. */
    public static Fragment shown(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (IO dispatcher, OkHttp) and the main looper run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the row with this label in the popup menu on screen (the app's own popup of list rows). */
    public static void choosePopupItem(String label) {
        idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.AbsListView menu = findList(popup.getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof popupmenu.PopupMenuBuilder.PopupItem && label.equals(((popupmenu.PopupMenuBuilder.PopupItem) item).label)) {
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + label);
    }

    /** Presses the positive button of the dialog on screen. */
    public static void confirmDialog() {
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static android.widget.AbsListView findList(View v) {
        if (v instanceof android.widget.AbsListView) return (android.widget.AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.AbsListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
