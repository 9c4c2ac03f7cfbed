// Stand-in for the Facebook Android SDK's com.facebook.AccessToken (facebook-android-sdk 4.x): the signed-in user's
// token. As in the SDK, the current token is kept in the app's SharedPreferences, so it outlives the process.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only a token string, a user id and an unmodifiable set of granted permissions, cached as
 * JSON under one SharedPreferences key, whereas the SDK's AccessToken also carries an application
 * id, declined permissions, an expiry time and the token's source.
 */
public final class AccessToken {
    private static final String PREFS = "com.facebook.AccessTokenManager.SharedPreferences";
    private static final String KEY = "com.facebook.AccessTokenManager.CachedAccessToken";

    private static AccessToken currentAccessToken;
    private static Context loadedFrom;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String accessToken, String userId, Collection<String> permissions) {
        this.token = accessToken;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        if (loadedFrom != FacebookSdk.getApplicationContext()) {
            loadedFrom = FacebookSdk.getApplicationContext();
            currentAccessToken = null;
            String json = prefs().getString(KEY, null);
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("permissions");
                    Set<String> permissions = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        permissions.add(array.getString(i));
                    }
                    currentAccessToken = new AccessToken(object.getString("token"), object.getString("user_id"), permissions);
                } catch (JSONException e) {
                    prefs().edit().remove(KEY).apply();
                }
            }
        }
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        loadedFrom = FacebookSdk.getApplicationContext();
        currentAccessToken = accessToken;
        if (accessToken == null) {
            prefs().edit().remove(KEY).apply();
            return;
        }
        try {
            JSONObject object = new JSONObject()
                    .put("token", accessToken.token)
                    .put("user_id", accessToken.userId)
                    .put("permissions", new JSONArray(accessToken.permissions));
            prefs().edit().putString(KEY, object.toString()).apply();
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    private static SharedPreferences prefs() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public String getUserId() {
        return userId;
    }
}
