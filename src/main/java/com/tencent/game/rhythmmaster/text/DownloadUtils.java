package com.tencent.game.rhythmmaster.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.File;

public final class DownloadUtils {
	public static NetworkInfo getNetworkInfo(Context context) {
		return null;
	}

	public static void showMessage(Activity activity, String message) {
	}

	public static void showToast(Context context, String message) {
	}

	public static void showNoNetwork(Activity activity) {
	}

	public static void showStorageError(Context context) {
	}

	public static File getDownloadDir(Context context) {
		return null;
	}

	public static String getDirByType(int id) {
		return null;
	}

	public static File getTargetFile(int id) {
		return null;
	}

	public static boolean isFileExists(Context context, String path) {
		return false;
	}

	public static Bitmap downloadBitmap(String url) {
		return null;
	}

	public static void saveBitmap(int folderName, Bitmap bitmap) {
	}

	public static void handleStatus(String key) {
	}
}
