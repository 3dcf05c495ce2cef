package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/**
 * Replacement for the app's backend, which is not available: a small working server on
 * 127.0.0.1 (JDK HttpServer, Gson) that does the work of every endpoint of
 * {@code app.network.auth.ApiService} (paths under {@code api/}, same methods and form/multipart
 * fields), the Kaleyra SMS call of {@code q5.SmsApi} (under {@code sms/v4/}), the Unsplash random
 * photo search of {@code unsplash.api.PhotoApi} (under {@code unsplash/}) and the Pexels video
 * search of {@code app.pexels.PexelsApi} (under {@code pexels/}).
 *
 * <p>Every answer is computed from what earlier calls stored: registered users (phone, names,
 * device id, token), each user's synced contacts and phonebook, ctunes, voicemails, blocks,
 * notifications, settings, FCM ids, spam reports and profile views. Uploaded files (ctunes,
 * voicemails, profile pictures) are written into the media folder and served back under
 * {@code media/<name>}. Photos and videos for the Unsplash/Pexels searches are the files under
 * {@code <media>/library/<term>/}, matched by term (put them there, or call
 * {@link #addLibraryMedia}); each term folder is also a ctune category in the sync answer.
 *
 * <p>Requests under {@code api/} must carry the API-KEY header the app's AuthInterceptor adds;
 * the user is the one whose token the {@code Authorization: Bearer} header names, else the one
 * registered with the request's {@code device_id}. A token that names nobody, or a request
 * naming no registered user, gets 401.
 *
 * <p>Run: {@code java backend.ReplacementServer [port] [mediaDir]} (port 0 or none = a free port).
 * The app is pointed at it through the system properties {@code obretia.api.baseUrl} (= {@link
 * #baseUrl()}), {@code obretia.sms.baseUrl}, {@code obretia.unsplash.baseUrl} and {@code
 * obretia.pexels.baseUrl} (see {@link #systemProperties()}).
 */
public final class ReplacementServer {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int NOTIFICATION_PAGE_SIZE = 20;

    // fcm_type values as the app's Notification.getNotificationText reads them
    static final int FCM_JOINED = 1;
    static final int FCM_NEW_CTUNE = 2;
    static final int FCM_VOICE = 4;
    static final int FCM_DELETED = 7;
    static final int FCM_PLAYED = 18;

    private final HttpServer http;
    private final File mediaDir;
    private final Object lock = new Object();

    private long nextId = 1;
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, Ctune> ctunes = new LinkedHashMap<>();
    private final Map<String, VMessage> vmessages = new LinkedHashMap<>();
    /** number (digits) -> reporter user id -> true spam / false not spam */
    private final Map<String, Map<String, Boolean>> spamReports = new HashMap<>();
    /** number (digits) -> how many caller-ID lookups were made for it */
    private final Map<String, Integer> lookups = new HashMap<>();
    /** phone (as sent) -> SMS texts sent to it, oldest first */
    private final Map<String, List<String>> smsOutbox = new HashMap<>();
    /** phone (digits) -> the last OTP code sent to it */
    private final Map<String, String> otpCodes = new HashMap<>();

    public ReplacementServer(int port) throws IOException {
        this(port, Files.createTempDirectory("replacement-server-media").toFile());
    }

    public ReplacementServer(int port, File mediaDir) throws IOException {
        this.mediaDir = mediaDir;
        new File(mediaDir, "library").mkdirs();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    public ReplacementServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The backend base URL (ApiConfig.baseUrl): ApiService paths resolve beneath it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String smsBaseUrl() {
        return baseUrl() + "sms/v4/";
    }

    public String unsplashBaseUrl() {
        return baseUrl() + "unsplash/";
    }

    public String pexelsBaseUrl() {
        return baseUrl() + "pexels/";
    }

    public File mediaDir() {
        return mediaDir;
    }

    /** The settings that point the app's clients at this server. */
    public Map<String, String> systemProperties() {
        Map<String, String> props = new LinkedHashMap<>();
        props.put("obretia.api.baseUrl", baseUrl());
        props.put("obretia.sms.baseUrl", smsBaseUrl());
        props.put("obretia.unsplash.baseUrl", unsplashBaseUrl());
        props.put("obretia.pexels.baseUrl", pexelsBaseUrl());
        return props;
    }

    /** Puts a photo or video into the library under a search term; returns its media URL. */
    public String addLibraryMedia(String term, String fileName, byte[] content) throws IOException {
        File dir = new File(new File(mediaDir, "library"), safeName(term.toLowerCase(Locale.ROOT)));
        dir.mkdirs();
        File file = new File(dir, safeName(fileName));
        Files.write(file.toPath(), content);
        return mediaUrl(file);
    }

    /** The phone book a registered phone last uploaded (JSON as sent), or null. */
    public String phonebookOf(String phone) {
        synchronized (lock) {
            User user = userByPhone(phone);
            return user == null ? null : user.phonebook;
        }
    }

    /** The call-detail uploads of a registered phone (JSON lists as sent), oldest first. */
    public List<String> callDetailsOf(String phone) {
        synchronized (lock) {
            User user = userByPhone(phone);
            return user == null ? Collections.emptyList() : new ArrayList<>(user.callDetails);
        }
    }

    /** The texts the SMS endpoint was asked to send to a number (what that phone received). */
    public List<String> smsSentTo(String phone) {
        synchronized (lock) {
            List<String> list = smsOutbox.get(phone);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    /** The last OTP code the SMS endpoint sent to a number, or null. */
    public String otpFor(String phone) {
        synchronized (lock) {
            return otpCodes.get(digits(phone));
        }
    }

    /** How many caller-ID lookups reached the server for a number (a cached answer makes none). */
    public int lookupsOf(String phone) {
        synchronized (lock) {
            int n = 0;
            for (Map.Entry<String, Integer> e : lookups.entrySet()) if (samePhone(e.getKey(), phone)) n += e.getValue();
            return n;
        }
    }

    /** How many users reported a number as spam (its form as sent does not matter). */
    public int spamReportsOf(String phone) {
        synchronized (lock) {
            int n = 0;
            for (Map.Entry<String, Map<String, Boolean>> e : spamReports.entrySet()) {
                if (samePhone(e.getKey(), phone)) n += count(e.getValue(), true);
            }
            return n;
        }
    }

    /** The push token the app last sent for a registered number (what the push sender would use), or null. */
    public String pushTokenOf(String phone) {
        synchronized (lock) {
            User user = userByPhone(phone);
            return user == null || isBlank(user.fcmId) ? null : user.fcmId;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File media = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("replacement-server-media").toFile();
        ReplacementServer server = new ReplacementServer(port, media).start();
        System.out.println("Replacement backend on " + server.baseUrl() + " (media " + media.getAbsolutePath() + ")");
        for (Map.Entry<String, String> e : server.systemProperties().entrySet()) {
            System.out.println("-D" + e.getKey() + "=" + e.getValue());
        }
    }

    // ------------------------------------------------------------------------------------------
    // State

    static final class User {
        String id, phone, firstName = "", lastName = "", deviceId = "", simNo = "", mac = "", invitedBy = "";
        String token, avatar = "", fcmId = "", username, email, bio;
        long created, updated, syncDate, lastSeen;
        boolean defaultSetting = true;
        /** contact numbers from the last sync, in digits */
        Set<String> contacts = new LinkedHashSet<>();
        String phonebook;
        /** call-detail and call-time uploads, as sent (JSON lists), oldest first */
        List<String> callDetails = new ArrayList<>();
        List<String> callTimes = new ArrayList<>();
        /** set once a call-detail upload came as the first-install invite */
        boolean inviteSent;
        /** blocked number (as sent) -> time */
        Map<String, Long> blocks = new LinkedHashMap<>();
        List<JsonObject> notifications = new ArrayList<>();
        /** viewer user id -> last view time */
        Map<String, Long> viewers = new LinkedHashMap<>();

        String fullName() {
            return (firstName + " " + lastName).trim();
        }
    }

    static final class Ctune {
        String id, ownerId, targetPhone, filename, tempId;
        int type, syncState = 0, isPlayed = 0;
        long created, updated, playedTime;
        boolean deleted;
    }

    static final class VMessage {
        String id, senderId, targetPhone, filename;
        int voice;
        long created;
        boolean deleted;
    }

    // ------------------------------------------------------------------------------------------
    // Dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
                return;
            }
            Request req = new Request(ex);
            Reply reply;
            synchronized (lock) {
                if (path.startsWith("/api/")) {
                    reply = api(path.substring("/api/".length()), req);
                } else if (path.startsWith("/sms/v4")) {
                    reply = sendSms(req);
                } else if (path.equals("/unsplash/photos/random")) {
                    reply = unsplashRandom(req);
                } else if (path.equals("/pexels/videos/search")) {
                    reply = pexelsSearch(req);
                } else {
                    reply = new Reply(404, fail("No such endpoint " + path));
                }
            }
            send(ex, reply.code, "application/json; charset=utf-8",
                    GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply api(String endpoint, Request req) throws IOException {
        String apiKey = req.header("API-KEY");
        if (apiKey == null || apiKey.isEmpty()) return new Reply(401, fail("Missing API-KEY"));
        if (endpoint.equals("register")) return register(req);

        String token = bearer(req.header("Authorization"));
        User user = null;
        if (token != null) {
            for (User u : usersById.values()) if (token.equals(u.token)) user = u;
            if (user == null) return new Reply(401, fail("Unknown token"));
        } else {
            String deviceId = req.param("device_id");
            if (deviceId != null && !deviceId.isEmpty()) {
                for (User u : usersById.values()) if (deviceId.equals(u.deviceId)) user = u;
            }
        }
        if (user == null) return new Reply(401, fail("Not registered"));

        switch (endpoint) {
            case "sync": return sync(user, req);
            case "notifications": return notifications(user, req);
            case "update-profile": return updateProfile(user, req, false);
            case "update-profile-pic": return updateProfile(user, req, true);
            case "user-setting": return userSetting(user, req);
            case "fcm-token": return fcmToken(user, req);
            case "user-ctune": return saveCtune(user, req);
            case "user-ctune/delete": return deleteCtune(user, req, true);
            case "my-ctune/delete": return deleteCtune(user, req, false);
            case "sync-state": return syncState(user, req);
            case "played": return played(user, req);
            case "block": return block(user, req, true);
            case "unblock": return block(user, req, false);
            case "vmessage": return sendVMessage(user, req);
            case "vmessage/delete": return deleteVMessage(user, req);
            case "caller-info": return callerInfo(user, req);
            case "profile": return profile(user, req);
            case "profile-viewers": return profileViewers(user);
            case "spam": return spam(user, req, true);
            case "not-spam": return spam(user, req, false);
            case "last-seen": user.lastSeen = now(); return new Reply(200, ok("Last seen updated"));
            case "phonebook": return phonebook(user, req);
            case "call-details": return callDetails(user, req);
            case "call-time": return callTimes(user, req);
            default: return new Reply(404, fail("No such endpoint api/" + endpoint));
        }
    }

    // ------------------------------------------------------------------------------------------
    // Users

    private Reply register(Request req) {
        String phone = req.param("phone");
        if (isBlank(phone)) return new Reply(200, fail("phone is required"));
        User user = userByPhone(phone);
        boolean isNew = user == null;
        if (isNew) {
            user = new User();
            user.id = String.valueOf(nextId++);
            user.phone = phone;
            user.created = now();
            usersById.put(user.id, user);
        }
        user.firstName = orEmpty(req.param("fname"));
        user.lastName = orEmpty(req.param("lname"));
        user.deviceId = orEmpty(req.param("device_id"));
        user.simNo = orEmpty(req.param("simno"));
        user.mac = orEmpty(req.param("macaddress"));
        if (isNew) user.invitedBy = orEmpty(req.param("invited_by"));
        user.token = newToken();
        user.updated = now();
        if (isNew) {
            // Everyone who has this number among their contacts learns that it joined.
            for (User other : usersById.values()) {
                if (other != user && containsNumber(other.contacts, user.phone)) {
                    other.notifications.add(notification(FCM_JOINED, user, null, null));
                }
            }
        }
        JsonObject body = ok(isNew ? "Registered" : "Welcome back");
        body.addProperty("is_new_user", isNew);
        body.addProperty("register_coins", 0);
        body.addProperty("token", user.token);
        JsonObject data = userData(user);
        data.addProperty("is_new_user", isNew);
        body.add("data", data);
        return new Reply(200, body);
    }

    private Reply updateProfile(User user, Request req, boolean withPicture) throws IOException {
        if (req.param("fname") != null) user.firstName = req.param("fname");
        if (req.param("lname") != null) user.lastName = req.param("lname");
        if (withPicture) {
            Part file = req.files.get("filename");
            if (file == null) return new Reply(200, fail("filename is required"));
            user.avatar = store(file, "avatar_" + user.id);
        }
        user.updated = now();
        JsonObject body = ok("Profile updated");
        body.addProperty("token", user.token);
        body.add("data", userData(user));
        return new Reply(200, body);
    }

    private Reply userSetting(User user, Request req) {
        String value = req.param("obretia_default_setting");
        if (value == null) return new Reply(200, fail("obretia_default_setting is required"));
        user.defaultSetting = Boolean.parseBoolean(value) || "1".equals(value);
        return new Reply(200, ok("Setting saved"));
    }

    private Reply fcmToken(User user, Request req) {
        String fcm = req.param("fcm_id");
        if (isBlank(fcm)) return new Reply(200, fail("fcm_id is required"));
        user.fcmId = fcm;
        return new Reply(200, ok("Token updated"));
    }

    private Reply phonebook(User user, Request req) {
        String phonebook = req.param("phonebook");
        if (phonebook == null) return new Reply(200, fail("phonebook is required"));
        user.phonebook = phonebook;
        return new Reply(200, ok("Phonebook updated"));
    }

    private Reply callDetails(User user, Request req) {
        String details = req.param("call_details");
        if (details == null) return new Reply(200, fail("call_details is required"));
        user.callDetails.add(details);
        if (parseInt(req.param("invite"), 0) == 1) user.inviteSent = true;
        return new Reply(200, ok("Call details saved"));
    }

    private Reply callTimes(User user, Request req) {
        String times = req.param("call_times");
        if (times == null) return new Reply(200, fail("call_times is required"));
        user.callTimes.add(times);
        return new Reply(200, ok("Call times saved"));
    }

    private Reply notifications(User user, Request req) {
        int page = Math.max(1, parseInt(req.param("page"), 1));
        List<JsonObject> all = new ArrayList<>(user.notifications);
        Collections.reverse(all); // newest first
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * NOTIFICATION_PAGE_SIZE; i < Math.min(all.size(), page * NOTIFICATION_PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.add("data", items);
        data.addProperty("total", all.size());
        JsonObject body = ok("Notifications");
        body.add("data", data);
        return new Reply(200, body);
    }

    // ------------------------------------------------------------------------------------------
    // Sync

    private Reply sync(User user, Request req) {
        long since = parseLong(req.param("datetime"), 0L);
        String numbers = req.param("contact_number");
        if (numbers != null) {
            user.contacts.clear();
            for (String n : numbers.split(",")) if (!digits(n).isEmpty()) user.contacts.add(digits(n));
        }
        user.syncDate = now();

        JsonObject data = new JsonObject();
        JsonArray profile = new JsonArray();
        profile.add(profileData(user));
        data.add("getprofiledata", profile);

        JsonArray blocks = new JsonArray();
        for (String phone : user.blocks.keySet()) blocks.add(blockContact(phone));
        data.add("blockcontacts", blocks);

        JsonArray registered = new JsonArray();
        for (User other : usersById.values()) {
            if (other != user && containsNumber(user.contacts, other.phone)) {
                JsonObject r = new JsonObject();
                r.addProperty("user_id", other.id);
                r.addProperty("phone", other.phone);
                r.addProperty("contact_name", other.fullName());
                r.addProperty("avatar", other.avatar);
                r.addProperty("push_notification_id", other.fcmId);
                registered.add(r);
            }
        }
        data.add("registeredcontacts", registered);

        JsonArray own = new JsonArray();
        JsonArray others = new JsonArray();
        for (Ctune c : ctunes.values()) {
            boolean visible = !c.deleted || c.updated > since;
            if (!visible) continue;
            if (c.ownerId.equals(user.id)) own.add(ctuneJson(c, user));
            else if (samePhone(c.targetPhone, user.phone) && !isBlockedBy(user, owner(c).phone)) others.add(ctuneJson(c, user));
        }
        data.add("userctunes", own);
        data.add("others_obretia", others);

        JsonArray voice = new JsonArray();
        for (VMessage m : vmessages.values()) {
            if (m.deleted) continue;
            User sender = usersById.get(m.senderId);
            if (samePhone(m.targetPhone, user.phone) && !isBlockedBy(user, sender.phone)) voice.add(vmessageJson(m, user));
        }
        data.add("voice_message", voice);
        data.add("usersettings", new JsonArray());
        data.add("myctunes_categories", categories());
        data.addProperty("obretia_default_setting", user.defaultSetting);

        JsonObject body = ok("Synced");
        body.add("data", data);
        return new Reply(200, body);
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        File[] dirs = new File(mediaDir, "library").listFiles(File::isDirectory);
        if (dirs == null) return list;
        Arrays.sort(dirs);
        boolean first = true;
        for (File dir : dirs) {
            List<String> images = new ArrayList<>();
            File[] files = dir.listFiles(File::isFile);
            if (files == null) continue;
            Arrays.sort(files);
            for (File f : files) if (isImage(f.getName())) images.add(mediaUrl(f));
            if (images.isEmpty()) continue;
            JsonObject c = new JsonObject();
            c.addProperty("category_name", dir.getName());
            c.addProperty("category_images", String.join(",", images));
            c.addProperty("default_category", first);
            c.addProperty("datetime", dir.lastModified());
            c.addProperty("category_type", "category_random");
            c.addProperty("category_owner", "category_owner_developer");
            list.add(c);
            first = false;
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Ctunes

    private Reply saveCtune(User user, Request req) throws IOException {
        String phone = req.param("phone");
        Part file = req.files.get("filename");
        int type = parseInt(req.param("ctunetype"), 0);
        if (isBlank(phone) || file == null || type < 1 || type > 4) {
            return new Reply(200, fail("phone, ctunetype (1-4) and filename are required"));
        }
        // One ctune per owner and number: a new upload replaces the file of the live one.
        Ctune ctune = null;
        for (Ctune c : ctunes.values()) {
            if (!c.deleted && c.ownerId.equals(user.id) && samePhone(c.targetPhone, phone)) ctune = c;
        }
        if (ctune == null) {
            ctune = new Ctune();
            ctune.id = String.valueOf(nextId++);
            ctune.ownerId = user.id;
            ctune.targetPhone = phone;
            ctune.created = now();
            ctunes.put(ctune.id, ctune);
        }
        ctune.type = type;
        ctune.tempId = orEmpty(req.param("tempid"));
        ctune.filename = store(file, "ctune_" + ctune.id);
        ctune.updated = now();
        ctune.isPlayed = 0;
        ctune.syncState = 0;
        User target = userByPhone(phone);
        if (target != null && !isBlockedBy(target, user.phone)) {
            target.notifications.add(notification(FCM_NEW_CTUNE, user, ctune.filename, ctune));
        }
        JsonObject body = ok("Ctune saved");
        body.add("data", ctuneJson(ctune, user));
        return new Reply(200, body);
    }

    /** own: the owner deletes a ctune they set; else the receiver removes one set for them. */
    private Reply deleteCtune(User user, Request req, boolean own) {
        Ctune ctune = ctunes.get(orEmpty(req.param("ctune_id")));
        if (ctune == null || ctune.deleted) return new Reply(200, fail("No such ctune"));
        boolean allowed = own ? ctune.ownerId.equals(user.id) : samePhone(ctune.targetPhone, user.phone);
        if (!allowed) return new Reply(200, fail("Not your ctune"));
        ctune.deleted = true;
        ctune.updated = now();
        User owner = owner(ctune);
        if (own) {
            User target = userByPhone(ctune.targetPhone);
            if (target != null) target.notifications.add(notification(FCM_DELETED, user, null, ctune));
        } else if (owner != null) {
            owner.notifications.add(notification(FCM_DELETED, user, null, ctune));
        }
        JsonObject body = ok("Ctune deleted");
        body.add("data", ctuneJson(ctune, user));
        return new Reply(200, body);
    }

    private Reply syncState(User user, Request req) {
        int state = parseInt(req.param("sync_state"), -1);
        String ids = req.param("ctune_ids");
        if (state < 1 || state > 3 || isBlank(ids)) return new Reply(200, fail("ctune_ids and sync_state (1-3) are required"));
        int changed = 0;
        for (String id : ids.split(",")) {
            Ctune c = ctunes.get(id.trim());
            if (c != null && !c.deleted && samePhone(c.targetPhone, user.phone)) {
                c.syncState = state;
                c.updated = now();
                changed++;
            }
        }
        if (changed == 0) return new Reply(200, fail("No such ctune"));
        return new Reply(200, ok(changed + " ctune(s) updated"));
    }

    private Reply played(User user, Request req) {
        Ctune c = ctunes.get(orEmpty(req.param("ctune_id")));
        if (c == null || c.deleted) return new Reply(200, fail("No such ctune"));
        c.isPlayed = Math.max(1, parseInt(req.param("is_played"), 1));
        c.playedTime = parseLong(req.param("calltime"), now());
        c.updated = now();
        User owner = owner(c);
        if (owner != null && owner != user) owner.notifications.add(notification(FCM_PLAYED, user, c.filename, c));
        JsonObject body = ok("Played data saved");
        body.add("data", ctuneJson(c, user));
        return new Reply(200, body);
    }

    // ------------------------------------------------------------------------------------------
    // Blocks, voicemail

    private Reply block(User user, Request req, boolean block) {
        String phone = req.param("phone");
        if (isBlank(phone)) return new Reply(200, fail("phone is required"));
        String key = null;
        for (String p : user.blocks.keySet()) if (samePhone(p, phone)) key = p;
        JsonObject data = new JsonObject();
        if (block) {
            if (key == null) user.blocks.put(phone, now());
            data.add("blockcontacts", blockContact(phone));
        } else {
            if (key == null) return new Reply(200, fail("Not blocked"));
            user.blocks.remove(key);
            data.add("unblockcontacts", blockContact(key));
        }
        data.addProperty("created_date", String.valueOf(now()));
        data.addProperty("status", block ? "1" : "0");
        data.addProperty("updated_date", String.valueOf(now()));
        data.addProperty("user_id", user.id);
        JsonObject body = ok(block ? "Blocked" : "Unblocked");
        body.add("data", data);
        return new Reply(200, body);
    }

    private Reply sendVMessage(User user, Request req) throws IOException {
        String phone = req.param("phone");
        Part file = req.files.get("filename");
        if (isBlank(phone) || file == null) return new Reply(200, fail("phone and filename are required"));
        User target = userByPhone(phone);
        if (target == null) return new Reply(200, fail("This number is not registered"));
        VMessage m = new VMessage();
        m.id = String.valueOf(nextId++);
        m.senderId = user.id;
        m.targetPhone = phone;
        // The app sends the flag as a Kotlin Boolean's text ("true" / "false").
        String voice = orEmpty(req.param("vmessage_voice")).trim();
        m.voice = voice.equalsIgnoreCase("false") ? 0 : parseInt(voice, 1);
        m.created = now();
        m.filename = store(file, "vmessage_" + m.id);
        vmessages.put(m.id, m);
        if (!isBlockedBy(target, user.phone)) target.notifications.add(notification(FCM_VOICE, user, m.filename, null));
        JsonObject body = ok("Voice message sent");
        body.add("data", vmessageJson(m, user));
        return new Reply(200, body);
    }

    private Reply deleteVMessage(User user, Request req) {
        VMessage m = vmessages.get(orEmpty(req.param("vmessage_id")));
        if (m == null || m.deleted) return new Reply(200, fail("No such voice message"));
        if (!m.senderId.equals(user.id) && !samePhone(m.targetPhone, user.phone)) return new Reply(200, fail("Not your voice message"));
        m.deleted = true;
        return new Reply(200, ok("Voice message deleted"));
    }

    // ------------------------------------------------------------------------------------------
    // Caller ID, profile, spam

    private Reply callerInfo(User viewer, Request req) {
        String number = req.param("phone");
        if (isBlank(number)) return new Reply(200, fail("phone is required"));
        lookups.merge(digits(number), 1, Integer::sum);
        User found = userByPhone(number);
        Map<String, Boolean> reports = spamReports.get(digits(number));
        JsonObject body;
        if (found == null && reports == null) {
            body = fail("No caller info for this number");
            return new Reply(200, body);
        }
        if (found != null) recordView(found, viewer);
        JsonObject info = new JsonObject();
        info.addProperty("mobileNo", number);
        if (found != null) {
            info.addProperty("caller_name", found.fullName());
            if (found.email != null) info.addProperty("email", found.email);
            info.addProperty("profilepic", found.avatar);
            info.addProperty("userId", found.id);
            info.addProperty("createdAt", String.valueOf(found.created));
            info.addProperty("updatedAt", String.valueOf(found.updated));
            if (found.lastSeen > 0) info.addProperty("lastSeen", String.valueOf(found.lastSeen));
            info.addProperty("noOfViewer", found.viewers.size());
        }
        info.addProperty("is_obretia_user", found != null ? 1 : 0);
        info.addProperty("isVerified", found != null);
        info.addProperty("noOfSpam", count(reports, true));
        info.addProperty("noOfNotSpam", count(reports, false));
        info.addProperty("noOfCall", lookups.get(digits(number)));
        info.addProperty("isInContact", containsNumber(viewer.contacts, number));
        if (reports != null && reports.containsKey(viewer.id)) {
            info.addProperty("isMarkedAsSpam", reports.get(viewer.id));
            info.addProperty("isMarkedNotAsSpam", !reports.get(viewer.id));
        }
        body = ok("Caller found");
        body.add("data", info);
        return new Reply(200, body);
    }

    private Reply profile(User viewer, Request req) {
        User found = userByPhone(orEmpty(req.param("phone")));
        if (found == null) return new Reply(404, fail("No such user"));
        if (found != viewer) recordView(found, viewer);
        Map<String, Boolean> reports = spamReports.get(digits(found.phone));
        JsonObject p = new JsonObject();
        p.addProperty("id", Integer.parseInt(found.id));
        p.addProperty("first_name", found.firstName);
        p.addProperty("last_name", found.lastName);
        p.addProperty("fullname", found.fullName());
        p.addProperty("phone", found.phone);
        p.addProperty("avatar", found.avatar);
        p.addProperty("is_approve", 1);
        p.addProperty("updated_date", String.valueOf(found.updated));
        p.addProperty("sync_date", String.valueOf(found.syncDate));
        p.addProperty("status", 1);
        p.addProperty("username", found.username);
        p.addProperty("private_account", 0);
        p.addProperty("email", found.email);
        p.addProperty("bio", found.bio);
        if (found.lastSeen > 0) p.addProperty("last_seen", String.valueOf(found.lastSeen));
        p.addProperty("no_of_spam", count(reports, true));
        p.addProperty("no_of_not_spam", count(reports, false));
        p.addProperty("no_of_viewer", found.viewers.size());
        return new Reply(200, p);
    }

    private Reply profileViewers(User user) {
        List<Map.Entry<String, Long>> views = new ArrayList<>(user.viewers.entrySet());
        views.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> v : views) {
            User viewer = usersById.get(v.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("mobile_no", viewer.phone);
            o.addProperty("name", viewer.fullName());
            o.addProperty("email", viewer.email);
            o.addProperty("profilepic", viewer.avatar);
            o.addProperty("viewed_at", String.valueOf(v.getValue()));
            o.addProperty("viewed_at_timestamp", v.getValue());
            list.add(o);
        }
        return new Reply(200, list);
    }

    private Reply spam(User user, Request req, boolean spam) {
        String number = req.param("phone");
        if (isBlank(number)) return new Reply(200, fail("phone is required"));
        spamReports.computeIfAbsent(digits(number), k -> new LinkedHashMap<>()).put(user.id, spam);
        return new Reply(200, ok(spam ? "Marked as spam" : "Marked as not spam"));
    }

    private void recordView(User viewed, User viewer) {
        if (viewed == viewer) return;
        viewed.viewers.remove(viewer.id);
        viewed.viewers.put(viewer.id, now());
    }

    // ------------------------------------------------------------------------------------------
    // Outside hosts: Kaleyra SMS, Unsplash, Pexels

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    /** Kaleyra v4 "sms" method: keeps the text as sent to the number; the code in it is the OTP. */
    private Reply sendSms(Request req) {
        String to = req.param("to");
        String message = req.param("message");
        JsonObject body = new JsonObject();
        if (isBlank(req.param("api_key"))) {
            body.addProperty("status", "A401B");
            body.addProperty("message", "Authentication failed");
            body.add("data", new JsonArray());
            return new Reply(401, body);
        }
        if (isBlank(to) || isBlank(message)) {
            body.addProperty("status", "E400");
            body.addProperty("message", "to and message are required");
            body.add("data", new JsonArray());
            return new Reply(400, body);
        }
        Matcher m = CODE.matcher(message);
        String code;
        if (m.find()) {
            code = m.group(1);
        } else {
            // No code in the text: generate one for the number and send it along.
            code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            message = message + " " + code;
        }
        otpCodes.put(digits(to), code);
        smsOutbox.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
        JsonArray data = new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("customid", "");
        entry.addProperty("customid1", "");
        entry.addProperty("customid2", "");
        entry.addProperty("mobile", to);
        entry.addProperty("status", "AWAITED-DLR");
        data.add(entry);
        body.addProperty("status", "OK");
        body.addProperty("message", "Campaign of 1 numbers Submitted successfully.");
        body.add("data", data);
        return new Reply(200, body);
    }

    /** Unsplash GET photos/random?query&orientation&count: photos of the library matching query. */
    private Reply unsplashRandom(Request req) {
        if (!authorised(req)) return new Reply(401, errors("OAuth error: The access token is invalid"));
        List<File> files = libraryFiles(req.param("query"), true);
        Collections.shuffle(files, RANDOM);
        int count = Math.max(1, Math.min(30, parseInt(req.param("count"), 1)));
        String orientation = req.param("orientation");
        JsonArray list = new JsonArray();
        for (File f : files) {
            if (list.size() >= count) break;
            int[] size = imageSize(f);
            if (!matchesOrientation(size, orientation)) continue;
            String url = mediaUrl(f);
            JsonObject photo = new JsonObject();
            photo.addProperty("id", mediaId(f));
            photo.addProperty("created_at", iso(f.lastModified()));
            photo.addProperty("updated_at", iso(f.lastModified()));
            photo.addProperty("width", size[0]);
            photo.addProperty("height", size[1]);
            photo.addProperty("downloads", 0);
            photo.addProperty("likes", 0);
            photo.addProperty("liked_by_user", false);
            photo.addProperty("description", f.getParentFile().getName());
            JsonObject urls = new JsonObject();
            for (String k : new String[]{"raw", "full", "regular", "small", "thumb"}) urls.addProperty(k, url);
            photo.add("urls", urls);
            JsonObject links = new JsonObject();
            links.addProperty("self", url);
            links.addProperty("html", url);
            links.addProperty("download", url);
            links.addProperty("download_location", url);
            photo.add("links", links);
            JsonArray tags = new JsonArray();
            JsonObject tag = new JsonObject();
            tag.addProperty("title", f.getParentFile().getName());
            tags.add(tag);
            photo.add("tags", tags);
            list.add(photo);
        }
        return new Reply(200, list);
    }

    /** Pexels GET videos/search?query&page&orientation&size&per_page over the library's videos. */
    private Reply pexelsSearch(Request req) {
        if (!authorised(req)) return new Reply(401, errors("Unauthorized"));
        String query = req.param("query");
        List<File> all = new ArrayList<>();
        for (File f : libraryFiles(query, false)) if (matchesOrientation(videoSize(f), req.param("orientation"))) all.add(f);
        int perPage = Math.max(1, Math.min(80, parseInt(req.param("per_page"), 15)));
        int page = Math.max(1, parseInt(req.param("page"), 1));
        JsonArray videos = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            File f = all.get(i);
            int[] size = videoSize(f);
            String url = mediaUrl(f);
            JsonObject v = new JsonObject();
            v.addProperty("id", Math.abs(f.getAbsolutePath().hashCode()));
            v.addProperty("width", size[0]);
            v.addProperty("height", size[1]);
            v.addProperty("url", url);
            File thumb = sibling(f);
            v.addProperty("image", thumb != null ? mediaUrl(thumb) : url);
            v.addProperty("duration", 0);
            JsonObject user = new JsonObject();
            user.addProperty("id", 0);
            user.addProperty("name", "Replacement library");
            user.addProperty("url", baseUrl());
            v.add("user", user);
            JsonArray files = new JsonArray();
            JsonObject vf = new JsonObject();
            vf.addProperty("id", Math.abs(f.getName().hashCode()));
            vf.addProperty("quality", size[1] > 960 ? "hd" : "sd");
            vf.addProperty("file_type", "video/" + ext(f.getName()));
            vf.addProperty("width", size[0]);
            vf.addProperty("height", size[1]);
            vf.addProperty("link", url);
            files.add(vf);
            v.add("video_files", files);
            JsonArray pictures = new JsonArray();
            if (thumb != null) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", Math.abs(thumb.getName().hashCode()));
                pic.addProperty("picture", mediaUrl(thumb));
                pic.addProperty("nr", 0);
                pictures.add(pic);
            }
            v.add("video_pictures", pictures);
            videos.add(v);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("per_page", perPage);
        body.addProperty("total_results", all.size());
        body.addProperty("url", baseUrl() + "pexels/videos/search?query=" + orEmpty(query));
        if (page * perPage < all.size()) {
            body.addProperty("next_page", baseUrl() + "pexels/videos/search?query=" + orEmpty(query) + "&page=" + (page + 1) + "&per_page=" + perPage);
        }
        body.add("videos", videos);
        return new Reply(200, body);
    }

    private static boolean authorised(Request req) {
        return !isBlank(req.header("Authorization"));
    }

    /** Library files whose term folder matches the query (same word, or containing it). */
    private List<File> libraryFiles(String query, boolean images) {
        List<File> out = new ArrayList<>();
        if (isBlank(query)) return out;
        String q = query.trim().toLowerCase(Locale.ROOT);
        File[] dirs = new File(mediaDir, "library").listFiles(File::isDirectory);
        if (dirs == null) return out;
        Arrays.sort(dirs);
        for (File dir : dirs) {
            String term = dir.getName().toLowerCase(Locale.ROOT);
            if (!(term.equals(q) || term.contains(q) || q.contains(term))) continue;
            File[] files = dir.listFiles(File::isFile);
            if (files == null) continue;
            Arrays.sort(files);
            for (File f : files) {
                if (images ? isImage(f.getName()) : isVideo(f.getName())) out.add(f);
            }
        }
        return out;
    }

    private static boolean matchesOrientation(int[] size, String orientation) {
        if (isBlank(orientation) || size[0] == 0 || size[1] == 0) return true;
        switch (orientation) {
            case "portrait": return size[1] >= size[0];
            case "landscape": return size[0] >= size[1];
            case "square": return size[0] == size[1];
            default: return true;
        }
    }

    /** A picture beside a video with the same base name, used as its thumbnail. */
    private static File sibling(File video) {
        String base = video.getName().replaceFirst("\\.[^.]+$", "");
        File[] files = video.getParentFile().listFiles((d, n) -> n.startsWith(base + ".") && isImage(n));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static int[] imageSize(File f) {
        try {
            BufferedImage img = ImageIO.read(f);
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException ignored) {
        }
        return new int[]{0, 0};
    }

    /** Width and height from the first video track header ('tkhd') of an MP4/MOV file. */
    static int[] videoSize(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] data = new byte[(int) Math.min(in.length(), 8 << 20)];
            in.readFully(data);
            for (int i = 4; i + 4 < data.length; i++) {
                if (data[i] != 't' || data[i + 1] != 'k' || data[i + 2] != 'h' || data[i + 3] != 'd') continue;
                int p = i + 4;
                int version = data[p] & 0xff;
                p += 4 + (version == 1 ? 8 + 8 + 4 + 4 + 8 : 4 + 4 + 4 + 4 + 4) + 8 + 2 + 2 + 2 + 2 + 36;
                if (p + 8 > data.length) break;
                int w = readInt(data, p) >>> 16;
                int h = readInt(data, p + 4) >>> 16;
                if (w > 0 && h > 0) return new int[]{w, h};
            }
        } catch (IOException ignored) {
        }
        return new int[]{0, 0};
    }

    private static int readInt(byte[] b, int p) {
        return ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
    }

    // ------------------------------------------------------------------------------------------
    // JSON shapes (field names as the app's response models read them)

    private JsonObject userData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("created_date", String.valueOf(u.created));
        o.addProperty("id", u.id);
        o.addProperty("is_approve", "1");
        o.addProperty("is_new_user", false);
        o.addProperty("register_coins", 0);
        o.addProperty("phone", u.phone);
        o.addProperty("status", "1");
        o.addProperty("sync_date", String.valueOf(u.syncDate));
        o.addProperty("mac", u.mac);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sim_vericode", "");
        o.addProperty("first_name", u.firstName);
        o.addProperty("updated_date", String.valueOf(u.updated));
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("bio", u.bio);
        o.addProperty("last_name", u.lastName);
        o.addProperty("viewX", 0);
        o.addProperty("private_account", 0);
        o.addProperty("viewY", 0);
        o.addProperty("sim_no", u.simNo);
        return o;
    }

    private JsonObject profileData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("phone", u.phone);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sim_no", u.simNo);
        o.addProperty("sim_vericode", "");
        o.addProperty("mac", u.mac);
        o.addProperty("is_approve", 1);
        o.addProperty("created_date", String.valueOf(u.created));
        o.addProperty("updated_date", String.valueOf(u.updated));
        o.addProperty("sync_date", String.valueOf(u.syncDate));
        o.addProperty("status", 1);
        Ctune latest = null;
        for (Ctune c : ctunes.values()) if (!c.deleted && c.ownerId.equals(u.id)) latest = c;
        o.addProperty("ctune_filename", latest != null ? latest.filename : "");
        o.addProperty("ctune_type_id", latest != null ? latest.type : 0);
        return o;
    }

    private JsonObject ctuneUser(User u, String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u != null ? u.id : "");
        o.addProperty("phone", u != null ? u.phone : phone);
        o.addProperty("avatar", u != null ? u.avatar : "");
        o.addProperty("contact_name", u != null ? u.fullName() : "");
        return o;
    }

    /**
     * A ctune as the viewer's app stores it: phone is the other party (the number the owner set it
     * for, or, for the receiver, the owner's number the incoming call shows).
     */
    private JsonObject ctuneJson(Ctune c, User viewer) {
        User owner = owner(c);
        boolean mine = c.ownerId.equals(viewer.id);
        User other = mine ? userByPhone(c.targetPhone) : owner;
        String otherPhone = mine ? c.targetPhone : owner.phone;
        JsonObject o = new JsonObject();
        o.addProperty("item_id", c.id);
        o.addProperty("item_name", other != null ? other.fullName() : "");
        o.addProperty("item_image", other != null ? other.avatar : "");
        o.addProperty("phone", otherPhone);
        o.addProperty("synced", c.syncState > 0);
        o.addProperty("created_date", c.created);
        o.addProperty("updated_date", c.updated);
        o.addProperty("status", !c.deleted);
        JsonArray members = new JsonArray();
        members.add(ctuneUser(other, otherPhone));
        o.add("item_members", members);
        o.addProperty("obretia_id", c.id);
        o.addProperty("filename", c.filename);
        o.addProperty("approve_by_user", c.syncState == 2);
        o.addProperty("is_deleted", c.deleted);
        o.addProperty("is_group", false);
        o.addProperty("blocked", !mine && isBlockedBy(viewer, owner.phone));
        o.addProperty("item_members_ids", mine ? (other != null ? other.id : "") : viewer.id);
        o.addProperty("tempId", orEmpty(c.tempId));
        o.addProperty("transaction_id", "");
        o.addProperty("obretia_type", c.type);
        o.addProperty("played_time", c.playedTime);
        o.addProperty("played_sync", c.playedTime);
        o.addProperty("sync_state", c.syncState);
        o.addProperty("enable", c.syncState == 2);
        o.addProperty("is_played", c.isPlayed);
        o.addProperty("user_id", c.ownerId);
        return o;
    }

    private JsonObject vmessageJson(VMessage m, User viewer) {
        User sender = usersById.get(m.senderId);
        boolean mine = m.senderId.equals(viewer.id);
        User other = mine ? userByPhone(m.targetPhone) : sender;
        String otherPhone = mine ? m.targetPhone : sender.phone;
        JsonObject o = new JsonObject();
        // The app keys a conversation by the other party's user id (item_members_ids).
        o.addProperty("item_id", m.senderId);
        o.addProperty("item_name", other != null ? other.fullName() : "");
        o.addProperty("phone", otherPhone);
        o.addProperty("synced", true);
        o.addProperty("created_date", String.valueOf(m.created));
        o.addProperty("updated_date", String.valueOf(m.created));
        o.addProperty("status", 1);
        o.add("item_members", ctuneUser(other, otherPhone));
        o.addProperty("vmessage_id", m.id);
        o.addProperty("filename", m.filename);
        o.addProperty("has_message", 1);
        o.addProperty("blocked", !mine && isBlockedBy(viewer, sender.phone));
        o.addProperty("item_members_ids", other != null ? other.id : "");
        o.addProperty("vmessage_voice", m.voice);
        o.addProperty("isUnread", !mine);
        o.addProperty("avatar", other != null ? other.avatar : "");
        return o;
    }

    private JsonObject blockContact(String phone) {
        User u = userByPhone(phone);
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("contact_name", u != null ? u.fullName() : "");
        o.addProperty("avatar", u != null ? u.avatar : "");
        return o;
    }

    private JsonObject notification(int fcmType, User from, String filename, Ctune ctune) {
        JsonObject o = new JsonObject();
        o.addProperty("notification_id", String.valueOf(nextId++));
        o.addProperty("phone", from.phone);
        o.addProperty("profilepic", from.avatar);
        o.addProperty("username", from.fullName());
        o.addProperty("title", from.fullName());
        o.addProperty("filename", orEmpty(filename));
        o.addProperty("notification_desc", "");
        o.addProperty("created_date", String.valueOf(now()));
        o.addProperty("fcm_type", fcmType);
        o.addProperty("sender_id", from.id);
        if (ctune != null) {
            o.addProperty("obretia_id", ctune.id);
            o.addProperty("obretia_type", ctune.type);
            o.addProperty("ctune_type_name", typeName(ctune.type));
            o.addProperty("sync_state", String.valueOf(ctune.syncState));
        }
        o.addProperty("notification_type", fcmType);
        return o;
    }

    private static String typeName(int type) {
        switch (type) {
            case 1: return "audio";
            case 2: return "video";
            case 3: return "image";
            case 4: return "voice";
            default: return "";
        }
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("message", message);
        o.addProperty("debug_message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("message", message);
        o.addProperty("debug_message", message);
        return o;
    }

    private static JsonObject errors(String message) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        o.add("errors", list);
        return o;
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    private User userByPhone(String phone) {
        for (User u : usersById.values()) if (samePhone(u.phone, phone)) return u;
        return null;
    }

    private User owner(Ctune c) {
        return usersById.get(c.ownerId);
    }

    private boolean isBlockedBy(User user, String phone) {
        for (String p : user.blocks.keySet()) if (samePhone(p, phone)) return true;
        return false;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Same number: equal digits, or the same last 10 digits (with and without country code). */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.isEmpty() || y.isEmpty()) return false;
        if (x.equals(y)) return true;
        return x.length() >= 10 && y.length() >= 10 && x.endsWith(y.substring(y.length() - 10)) && y.endsWith(x.substring(x.length() - 10));
    }

    private static boolean containsNumber(Set<String> numbers, String phone) {
        for (String n : numbers) if (samePhone(n, phone)) return true;
        return false;
    }

    private static int count(Map<String, Boolean> reports, boolean value) {
        if (reports == null) return 0;
        int n = 0;
        for (Boolean b : reports.values()) if (b == value) n++;
        return n;
    }

    private String store(Part part, String prefix) throws IOException {
        String ext = ext(part.fileName);
        String name = safeName(prefix + "_" + System.nanoTime() + (ext.isEmpty() ? "" : "." + ext));
        File file = new File(mediaDir, name);
        Files.write(file.toPath(), part.content);
        return mediaUrl(file);
    }

    private String mediaUrl(File file) {
        String rel = mediaDir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        return baseUrl() + "media/" + rel;
    }

    private String mediaId(File file) {
        return Integer.toHexString(mediaDir.toPath().relativize(file.toPath()).toString().hashCode());
    }

    private void serveMedia(HttpExchange ex, String rel) throws IOException {
        try {
            File file = new File(mediaDir, URLDecoder.decode(rel, "UTF-8")).getCanonicalFile();
            if (!file.getPath().startsWith(mediaDir.getCanonicalPath()) || !file.isFile()) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = Files.probeContentType(file.toPath());
            send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    private static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static String iso(long millis) {
        return java.time.Instant.ofEpochMilli(millis).toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String ext(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static boolean isImage(String name) {
        return Arrays.asList("jpg", "jpeg", "png", "webp", "gif").contains(ext(name));
    }

    private static boolean isVideo(String name) {
        return Arrays.asList("mp4", "webm", "mov", "3gp", "mkv").contains(ext(name));
    }

    private static String safeName(String name) {
        String n = name.replaceAll("[^A-Za-z0-9._ -]", "_").trim();
        return n.isEmpty() || n.startsWith(".") ? "_" + n : n;
    }

    // ------------------------------------------------------------------------------------------
    // Request parsing: query string, url-encoded form, multipart form

    static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    static final class Request {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            parseUrlEncoded(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        private void parseUrlEncoded(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delimiter, headerEnd + 4);
                if (next < 0) break;
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) files.put(name.group(1), new Part(file.group(1), content));
                    else params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
