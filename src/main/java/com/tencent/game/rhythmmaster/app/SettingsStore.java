package com.tencent.game.rhythmmaster.app;

import android.content.Context;

public class SettingsStore {
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore();
    }

    public void apply(String primary, String secondary) {
    }
}
