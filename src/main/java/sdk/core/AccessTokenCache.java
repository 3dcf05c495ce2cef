/*
 * Persists an access token as JSON in a private SharedPreferences file opened from the SDK's
 * application context.
 */
package sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenCache {

    public final SharedPreferences preferences;
    public final AccessTokenCache.TokenStorage tokenStorage;

    public AccessTokenCache() {
        HashSet<LoggingBehavior> hashSet = FacebookSdk.loggingBehaviors;
        com.facebook.internal.a0_2.e();
        // FacebookSdk.applicationContext must be set before construction; every instance uses the
        // same preferences file and key.
        SharedPreferences sharedPreferences = FacebookSdk.applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
        TokenStorage tokenStorage = new AccessTokenCache.TokenStorage();
        this.preferences = sharedPreferences;
        this.tokenStorage = tokenStorage;
    }

    /**
     * Saves an access token to the cache.
     *
     * @param accessToken The {@link AccessToken} to save.
     */
    public void save( final AccessToken accessToken) {
        int i = com.facebook.internal.a0_2.a;
        try {
            final JSONObject json = accessToken.toJson();
            // apply stores the edit in memory at once and writes it to disk in the background;
            // each save replaces the previous token under the same key.
            this.preferences.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", json.toString()).apply();
        }
        // a token that cannot be serialized is not cached
        catch (JSONException ex) {}
    }

    public static class TokenStorage {
    }
}
