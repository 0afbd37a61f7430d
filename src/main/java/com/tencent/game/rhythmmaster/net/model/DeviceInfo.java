/*
 * Builds a snapshot of the running device and app (package, IDs, screen metrics, version,
 * signature, operator, channel, location, emulator flag and SIM type) and converts it to and from
 * a flat JSON object. The Context constructor fills the fields from platform services and AppState
 * helpers. toJson writes each field under the EncodedStrings keys 002 to 023, and parse reads the
 * same keys back, so each field's key must stay paired across both methods. ModelParser reaches
 * parse through the no-argument constructor and finds the object under getKey.
 */
package com.tencent.game.rhythmmaster.net.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.game.rhythmmaster.app.NetUtil;
import com.tencent.game.rhythmmaster.strings.AppState;
import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import org.json.JSONObject;

public class DeviceInfo implements JsonModel {

    /**
     * Static, so one value is shared by every instance; parse overwrites it for all of them, and a
     * null or absent entry sets it to null everywhere.
     */
    public static String libVersion = "1.0.5";

    public int densityDpi;
    public int versionCode;

    public int screenWidth;
    public int screenHeight;

    public boolean isEmulator;

    public double latitude;
    public double longitude;

    /**
     * The Context constructor never changes this, so a freshly built snapshot reports 3, while
     * parse replaces it with 0 when the entry is null or absent.
     */
    public int networkType = 3;
    /**
     * model and osVersion are filled from Build at construction, including through the no-argument
     * constructor, until parse overwrites them.
     */
    public String model = android.os.Build.PRODUCT;
    public String versionName;
    public String address;
    public String osVersion = android.os.Build.VERSION.SDK;
    public String networkOperator;
    public String androidId;
    public String deviceId;
    public String appChannel;
    public String appSignature;
    public String packageName;
    public String channel;

    public int simType;

    public String token;

    /**
     * For ModelParser, which builds every model by reflection before parse fills it.
     */
    public DeviceInfo() {
    }

    public DeviceInfo(Context context) {
        packageName = context.getPackageName();
        androidId = AppState.getAndroidId(context);
        // Nothing here catches a SecurityException, so this constructor throws if the platform
        // refuses access to the device ID.
        deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        densityDpi = dm.densityDpi;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        PackageManager pm = context.getPackageManager();

        PackageInfo pi = null;

        // Looks up the app's own package; if that fails, the empty catch leaves versionName null
        // and versionCode 0.
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        // On a lookup failure appSignature stays null and only a stack trace is printed.
        try {
            appSignature = AppState.getSignature(context, pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        networkOperator = AppState.getNetworkOperator(context);

        appChannel = NetUtil.getChannel(context);
        // A null channel falls back to the constant encodedString029 instead of staying null.
        if (appChannel == null) {
            appChannel = EncodedStrings.encodedString029;
        }

        // Without a location, latitude and longitude keep their default 0.0 and address stays
        // null; getAddress takes longitude first, then latitude, and a null address result also
        // leaves address null.
        Location location = AppState.getLocation(context);
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            String addr = AppState.getAddress(longitude, latitude);
            if (addr != null) {
                address = addr;
            }
        }
        isEmulator = AppState.isEmulator(context);

        simType = AppState.getSimType(context);


    }

    /**
     * ModelParser looks this object up under this key; it is the same constant that names the
     * osVersion entry inside the object, one nesting level down.
     */
    @Override
    public String getKey() {
        return EncodedStrings.encodedString002;
    }

    @Override
    public void parse(JSONObject obj) {
        // A null obj leaves every field as it was.
        if (obj != null) {
            // isNull is true for both an absent key and a JSON null, and either yields the default
            // shown. All assignments share one try, so a wrongly typed entry, say a non-numeric
            // versionCode, leaves earlier fields updated and that field and all later ones
            // unchanged, and only prints a trace.
            try {
                osVersion = obj.isNull(EncodedStrings.encodedString002) ? null : obj.getString(EncodedStrings.encodedString002);
                model = obj.isNull(EncodedStrings.encodedString003) ? null : obj.getString(EncodedStrings.encodedString003);
                androidId = obj.isNull(EncodedStrings.encodedString004) ? null : obj.getString(EncodedStrings.encodedString004);
                deviceId = obj.isNull(EncodedStrings.encodedString005) ? null : obj.getString(EncodedStrings.encodedString005);
                versionName = obj.isNull(EncodedStrings.encodedString006) ? null : obj.getString(EncodedStrings.encodedString006);
                versionCode = obj.isNull(EncodedStrings.encodedString007) ? 0 : obj.getInt(EncodedStrings.encodedString007);
                densityDpi = obj.isNull(EncodedStrings.encodedString008) ? 0 : obj.getInt(EncodedStrings.encodedString008);
                screenWidth = obj.isNull(EncodedStrings.encodedString009) ? 0 : obj.getInt(EncodedStrings.encodedString009);
                screenHeight = obj.isNull(EncodedStrings.encodedString010) ? 0 : obj.getInt(EncodedStrings.encodedString010);
                latitude = obj.isNull(EncodedStrings.encodedString011) ? 0 : obj.getDouble(EncodedStrings.encodedString011);
                longitude = obj.isNull(EncodedStrings.encodedString012) ? 0 : obj.getDouble(EncodedStrings.encodedString012);
                address = obj.isNull(EncodedStrings.encodedString013) ? null : obj.getString(EncodedStrings.encodedString013);
                appChannel = obj.isNull(EncodedStrings.encodedString014) ? null : obj.getString(EncodedStrings.encodedString014);
                appSignature = obj.isNull(EncodedStrings.encodedString015) ? null : obj.getString(EncodedStrings.encodedString015);
                networkOperator = obj.isNull(EncodedStrings.encodedString016) ? null : obj.getString(EncodedStrings.encodedString016);
                isEmulator = obj.isNull(EncodedStrings.encodedString017) ? false : obj.getBoolean(EncodedStrings.encodedString017);

                packageName = obj.isNull(EncodedStrings.encodedString018) ? null : obj.getString(EncodedStrings.encodedString018);
                channel = obj.isNull(EncodedStrings.encodedString019) ? null : obj.getString(EncodedStrings.encodedString019);
                // A missing SIM type parses as 100008, not the 0 a fresh no-argument object holds.
                simType = obj.isNull(EncodedStrings.encodedString020) ? 100008 : obj.getInt(EncodedStrings.encodedString020);
                token = obj.isNull(EncodedStrings.encodedString021) ? null : obj.getString(EncodedStrings.encodedString021);
                libVersion = obj.isNull(EncodedStrings.encodedString022) ? null : obj.getString(EncodedStrings.encodedString022);

                networkType = obj.isNull(EncodedStrings.encodedString023) ? 0 : obj.getInt(EncodedStrings.encodedString023);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so null string fields are
     * absent from the output, and parse reads them back as null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(EncodedStrings.encodedString002, osVersion);
            obj.put(EncodedStrings.encodedString003, model);
            obj.put(EncodedStrings.encodedString004, androidId);
            obj.put(EncodedStrings.encodedString005, deviceId);

            obj.put(EncodedStrings.encodedString006, versionName);
            obj.put(EncodedStrings.encodedString007, versionCode);
            obj.put(EncodedStrings.encodedString008, densityDpi);
            obj.put(EncodedStrings.encodedString009, screenWidth);
            obj.put(EncodedStrings.encodedString010, screenHeight);
            // put rejects NaN or infinite doubles with a JSONException; the catch then makes the
            // whole method return null rather than a partial object.
            obj.put(EncodedStrings.encodedString011, latitude);
            obj.put(EncodedStrings.encodedString012, longitude);
            obj.put(EncodedStrings.encodedString013, address);
            obj.put(EncodedStrings.encodedString014, appChannel);
            obj.put(EncodedStrings.encodedString015, appSignature);
            obj.put(EncodedStrings.encodedString016, networkOperator);
            obj.put(EncodedStrings.encodedString017, isEmulator);

            obj.put(EncodedStrings.encodedString018, packageName);
            obj.put(EncodedStrings.encodedString019, channel);
            obj.put(EncodedStrings.encodedString020, simType);
            obj.put(EncodedStrings.encodedString021, token);
            obj.put(EncodedStrings.encodedString022, libVersion);
            obj.put(EncodedStrings.encodedString023, networkType);
        } catch (Exception e) {
            obj = null;
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        return "";
    }

}
