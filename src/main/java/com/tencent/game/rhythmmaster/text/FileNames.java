package com.tencent.game.rhythmmaster.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.game.rhythmmaster.core.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileNames {
	/** The installed packages (PackageInfo); null until load. */
	public static List loadedApps;
	public static List installedPackageNames = new ArrayList();
	/**
	 * The same list as installedPackageNames; clearing one clears both.
	 */
	public static List installedPackages = installedPackageNames;
	/** The launcher activities of the device (ResolveInfo). */
	public static List launcherActivities = new ArrayList();
	/** Item id (as text) to the status core.DownloadManager keeps for it. */
	public static Map statuses = new HashMap();

	/**
	 * Reads the installed packages, the launcher activities and the kept item statuses.
	 */
	public static void load(Context context) {
		PackageManager pm = context.getPackageManager();
		List apps = pm.getInstalledPackages(0);
		// Cleared first so that a repeated load does not duplicate names.
		installedPackageNames.clear();
		for (Object app : apps)
			installedPackageNames.add(((PackageInfo) app).packageName);
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The list is replaced, not added to.
		launcherActivities = pm.queryIntentActivities(launcher, 0);
		// Statuses are merged, not cleared, so ids missing from the store keep their earlier
		// value.
		statuses.putAll(DownloadManager.getInstance().loadStatuses(context));
		// Set last, so loadedApps stays null if any step above throws.
		loadedApps = apps;
	}

	/**
	 * The file name a download key's URL ends in (what follows its last "/", before any query).
	 */
	public static String getFileName(String key) {
		if (key == null)
			return null;
		String name = key;
		int end = name.indexOf('?');
		if (end >= 0)
			name = name.substring(0, end);
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * True when the download of item id was started and has not ended: a tap resumes it.
	 */
	public static boolean isStarted(String name, int id) {
		// Only status 1 counts. A missing status (null) or status 2 gives false. The id is looked
		// up by its decimal text, so 3 becomes "3".
		return Integer.valueOf(1).equals(statuses.get(String.valueOf(id)));
	}

	/**
	 * True when item id has no download running: a tap opens its finished file or downloads it.
	 */
	public static boolean isPending(String name, int id) {
		// Also true for ids that have no kept status at all.
		return !isStarted(name, id);
	}
}
