package com.caltanor.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltanor.supergentilandia.R;

/**
 * The app's settings, kept in SharedPreferences. SERVER_URL points the app at the shop's server;
 * without it the string resource server_url is used.
 */
public final class AppSettings {
    public static final String SERVER_URL = "SERVER_URL";
    public static final Companion Companion = new Companion();
    static Context context;

    public static final class Companion {
        public final Preferences getPreferences() {
            return new Preferences(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
        }

        public final String getServerUrl() {
            return getPreferences().getString(SERVER_URL, context.getString(R.string.server_url));
        }
    }

    /** Writes go through to SharedPreferences at once. */
    public static final class Preferences {
        private final SharedPreferences preferences;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public final void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public final String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
