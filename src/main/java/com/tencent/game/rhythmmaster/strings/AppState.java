package com.tencent.game.rhythmmaster.strings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

public final class AppState {

    public static String getAndroidId(Context context) {
        return null;
    }

    public static String getSignature(Context context, PackageManager pm)
            throws PackageManager.NameNotFoundException {
        return null;
    }

    public static String getNetworkOperator(Context context) {
        return null;
    }

    public static Location getLocation(Context context) {
        return null;
    }

    public static String getAddress(double longitude, double latitude) {
        return null;
    }

    public static boolean isEmulator(Context context) {
        return false;
    }

    public static int getSimType(Context context) {
        return 0;
    }

    public static String getPrimary(Context context) {
        return null;
    }

    public static String getSecondary(Context context) {
        return null;
    }
}
