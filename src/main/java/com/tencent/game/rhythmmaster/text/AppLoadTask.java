package com.tencent.game.rhythmmaster.text;

import android.app.Activity;
import android.os.AsyncTask;

import com.tencent.game.rhythmmaster.applist.AppListPanel;

public class AppLoadTask extends AsyncTask<String, Void, Void> {
	public AppLoadTask(Activity activity, AppListPanel panel, String[] args) {
	}

	@Override
	protected Void doInBackground(String... params) {
		return null;
	}
}
