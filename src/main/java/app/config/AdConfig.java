/*
 * Holds app-wide static settings: backend URLs, a list of integer codes, a retry limit, eight ad
 * unit id slots and a set of Android permission names. Most fields are mutable statics that any
 * code can reassign at runtime. INSTANCE, supportedCodes and requiredPermissions are final
 * references.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();
    /**
     * apiUrl is built once at class load from the base URL plus "/api/", so reassigning baseUrl
     * later does not update it.
     */
    public static String apiUrl = Intrinsics.stringPlus("https://api.backend.example", "/api/");
    public static String baseUrl = "https://api.backend.example";

    /**
     * listOf returns a read-only list of these seven values in this order.
     */
    public static final List<Integer> supportedCodes = CollectionsKt.listOf(13, 12, 11, 17, 15, 14, 20);
    public static int retryLimit = 4;
    public static String adUnitIdSlot1 = "<AD_UNIT_ID_1>";
    public static String adUnitIdSlot2 = "<AD_UNIT_ID_2>";
    public static String adUnitIdSlot3 = "<AD_UNIT_ID_3>";
    public static String adUnitIdSlot4 = "<AD_UNIT_ID_4>";
    public static String adUnitIdSlot5 = "<AD_UNIT_ID_5>";
    public static String adUnitIdSlot6 = "<AD_UNIT_ID_6>";
    public static String adUnitIdSlot7 = "<AD_UNIT_ID_7>";
    public static String adUnitIdSlot8 = "<AD_UNIT_ID_8>";

    /**
     * These are Android runtime permission names, and each must also be declared in the manifest
     * for a request to be granted.
     */
    public static final String[] requiredPermissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"};
}
