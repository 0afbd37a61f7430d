package com.tencent.game.rhythmmaster.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class NetUtil {
    /**
     * The channel the app names in its manifest meta-data "channel", or null when it names none.
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "channel");
    }

    /**
     * A value of the app's manifest meta-data, or null when the app names none under that name.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
