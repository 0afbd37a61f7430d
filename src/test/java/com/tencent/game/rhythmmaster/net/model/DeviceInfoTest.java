package com.tencent.game.rhythmmaster.net.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private TelephonyManager phone() {
		return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void fillsFieldsFromTheDevice() {
		// Without these permissions, reading the device id and the location would be refused.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		shadowOf(phone()).setDeviceId("356938035643809");
		shadowOf(phone()).setNetworkOperator("46000");
		shadowOf(phone()).setSimOperator("46001");
		PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// The app signature is expected back as 32 lowercase hex characters.
		pi.signatures = new Signature[] { new Signature("0102") };
		pi.applicationInfo.metaData = new Bundle();
		// The appChannel field is read from this application meta-data key.
		pi.applicationInfo.metaData.putString("channel", "wall");
		Location where = new Location(LocationManager.GPS_PROVIDER);
		where.setLatitude(22.5);
		where.setLongitude(114.1);
		// The simulated fix becomes the last known location, which DeviceInfo reads.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(where);

		DeviceInfo info = new DeviceInfo(app);

		assertEquals(app.getPackageName(), info.packageName);
		assertEquals("a1b2c3", info.androidId);
		assertEquals("356938035643809", info.deviceId);
		assertTrue(info.screenWidth > 0 && info.screenHeight > 0 && info.densityDpi > 0);
		assertTrue(info.appSignature.matches("[0-9a-f]{32}"));
		assertEquals("46000", info.networkOperator);
		assertEquals("wall", info.appChannel);
		assertEquals(22.5, info.latitude, 0);
		assertEquals(114.1, info.longitude, 0);
		assertNull(info.address); // no geocoder answer here
		assertEquals(false, info.isEmulator);
		// The network operator stays a string, but the SIM operator is read as a number: "46001"
		// becomes 46001.
		assertEquals(46001, info.simType);
		assertNotNull(info.toJson());
	}

	@Test
	public void fallsBackToTheFixedChannelAndSeesAnEmulator() {
		// No permissions, location or meta-data are set here. An operator name of "Android" marks
		// an emulator.
		shadowOf(phone()).setNetworkOperatorName("Android");

		DeviceInfo info = new DeviceInfo(app);

		assertEquals(EncodedStrings.encodedString029, info.appChannel);
		assertTrue(info.isEmulator);
		// With no location, latitude stays 0, and with no SIM operator, simType is 0.
		assertEquals(0.0, info.latitude, 0);
		assertEquals(0, info.simType);
	}
}
