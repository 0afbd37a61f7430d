package com.tencent.game.rhythmmaster.text;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FileNames {
	public static List loadedApps;
	public static List installedPackageNames = new ArrayList();
	public static List installedPackages = installedPackageNames;
	public static List launcherActivities = new ArrayList();

	public static void load(Context context) {
	}

	public static String getFileName(String key) {
		return key;
	}

	public static boolean isDownloaded(String name, int id) {
		return false;
	}

	public static boolean isPending(String name, int id) {
		return false;
	}
}
