package com.tencent.game.rhythmmaster.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the two settings values in the app's shared preferences "settings" (keys "primary" and
 * "secondary").
 */
public class SettingsStore {
    private static SettingsStore instance;

    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public void apply(String primary, String secondary) {
        prefs.edit().putString("primary", primary).putString("secondary", secondary).commit();
    }
}
