package com.tencent.game.rhythmmaster.core;

import android.content.Context;

import com.tencent.game.rhythmmaster.text.FileNames;

import java.util.Map;

/**
 * Keeps the status of each app-wall item (1: its page was opened or its download started), in
 * FileNames.statuses for the tap decisions and in the app's preferences across runs.
 */
public class DownloadManager {
	private static final String PREFERENCES = "app_wall_status";
	private static DownloadManager instance;

	public static synchronized DownloadManager getInstance() {
		if (instance == null)
			instance = new DownloadManager();
		return instance;
	}

	public void setStatus(Context context, int id, int status) {
		FileNames.statuses.put(String.valueOf(id), Integer.valueOf(status));
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(String.valueOf(id), status).commit();
	}

	/** The kept statuses: item id (as text) to status. */
	public Map loadStatuses(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getAll();
	}
}
