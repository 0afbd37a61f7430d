package com.tencent.game.rhythmmaster.core;

import android.content.Context;

public class DownloadManager {
	private static DownloadManager instance;

	public static synchronized DownloadManager getInstance() {
		if (instance == null)
			instance = new DownloadManager();
		return instance;
	}

	public void setStatus(Context context, int id, int status) {
	}
}
