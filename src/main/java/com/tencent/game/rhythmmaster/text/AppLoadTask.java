package com.tencent.game.rhythmmaster.text;

import android.app.Activity;
import android.os.AsyncTask;

import com.tencent.game.rhythmmaster.R;
import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.applist.AppListPanel;
import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.net.model.JsonModel;
import com.tencent.game.rhythmmaster.net.model.ModelParser;
import com.tencent.game.rhythmmaster.request.HttpTask;
import com.tencent.game.rhythmmaster.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the app-wall list from the address in args[0] and shows it on the panel; the icon and
 * file addresses in the list may be relative to the list's address.
 */
public class AppLoadTask extends AsyncTask<String, Void, List> {
	private final Activity activity;
	private final AppListPanel panel;
	private final String[] args;

	public AppLoadTask(Activity activity, AppListPanel panel, String[] args) {
		this.activity = activity;
		this.panel = panel;
		this.args = args;
	}

	/**
	 * The entries of the list, or null when it cannot be fetched or read.
	 */
	@Override
	protected List doInBackground(String... params) {
		try {
			HttpTask task = new HttpTask(activity, new RequestParams(args[0]));
			boolean fetched = task.execute();
			InputStream in = task.getContent();
			if (!fetched) {
				if (in != null)
					in.close();
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			JsonModel[] models = ModelParser.parseArray(ServerConfig.class, body.toString("UTF-8"));
			if (models == null)
				return null;
			URL base = new URL(args[0]);
			List apps = new ArrayList();
			for (JsonModel model : models) {
				ServerConfig config = (ServerConfig) model;
				if (config.key != null && config.key.length() > 0)
					config.key = new URL(base, config.key).toString();
				if (config.iconUrl != null && config.iconUrl.length() > 0)
					config.iconUrl = new URL(base, config.iconUrl).toString();
				apps.add(config);
			}
			return apps;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Shows the list, then asks for the stored downloads to resume (what=2); without a list the
	 * spinner is hidden and the user told.
	 */
	@Override
	protected void onPostExecute(List apps) {
		if (apps == null) {
			panel.hideLoading();
			DownloadUtils.showMessage(activity, activity.getString(R.string.appwall_load_failed));
			return;
		}
		panel.setApps(apps);
		panel.show();
		AppListHolder.handler.sendEmptyMessage(2);
	}
}
