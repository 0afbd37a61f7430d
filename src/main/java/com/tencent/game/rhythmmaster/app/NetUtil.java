package com.tencent.game.rhythmmaster.app;

import android.content.Context;

public final class NetUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
