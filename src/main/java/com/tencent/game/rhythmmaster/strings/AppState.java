package com.tencent.game.rhythmmaster.strings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.game.rhythmmaster.app.NetUtil;

import java.security.MessageDigest;
import java.util.List;

/**
 * Reads the device's and the app's state for DeviceInfo and ServiceHandler.
 */
public final class AppState {

    /**
     * Kept by getLocation for getAddress, whose Geocoder needs a Context.
     */
    private static Context context;

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * MD5 of the app's first signing certificate as hex, or null when the package has none.
     */
    public static String getSignature(Context context, PackageManager pm)
            throws PackageManager.NameNotFoundException {
        Signature[] signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MCC and MNC of the network the phone is registered on ("" when none).
     */
    public static String getNetworkOperator(Context context) {
        return telephony(context).getNetworkOperator();
    }

    /**
     * The last known location of the first enabled provider that has one, or null.
     */
    public static Location getLocation(Context context) {
        AppState.context = context.getApplicationContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // Without the location permission there is no location.
        }
        return null;
    }

    /**
     * First address line the platform geocoder gives for the point, or null when there is no
     * geocoder, no Context from getLocation, no answer or an error.
     */
    public static String getAddress(double longitude, double latitude) {
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE) || "Android".equals(telephony(context).getNetworkOperatorName());
    }

    /**
     * The SIM's operator code (MCC and MNC) as a number, 0 without a readable SIM.
     */
    public static int getSimType(Context context) {
        try {
            return Integer.parseInt(telephony(context).getSimOperator());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The app's manifest meta-data "primary", or null.
     */
    public static String getPrimary(Context context) {
        return NetUtil.getMetaData(context, "primary");
    }

    /**
     * The app's manifest meta-data "secondary", or null.
     */
    public static String getSecondary(Context context) {
        return NetUtil.getMetaData(context, "secondary");
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
