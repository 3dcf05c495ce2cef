/*
 * Reads integer values from Firebase Remote Config and, once at class load, derives a cut-off time
 * from one of them.
 */
package app.prefs;

import java.util.Calendar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigHelper {
    public static final RemoteConfigHelper instance = new RemoteConfigHelper();
    public static final long cacheExpiryTime;

    public final int getRemoteInt(String key) {
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		
		long value = remoteConfig.getValue(key).asLong();
		// The long value is cut down to int, so values outside the int range wrap.
		int intValue = (int)value;
		
        String message = "Remote config value - " + key + " : " + intValue;
        return intValue;
    }

    static {
        Calendar calendar = Calendar.getInstance();
        // instance is already set here because its initializer comes first. The cut-off is now
        // minus the remote day count plus two days: a value of 5 gives seven days ago, and an
        // absent key, read as 0, gives two days ago. Later fetches do not change it.
        calendar.add(Calendar.DATE, -(2 + instance.getRemoteInt("caller_id_update_after_days")));
        cacheExpiryTime = calendar.getTimeInMillis();
    }
}
