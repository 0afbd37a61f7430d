package com.tencent.game.rhythmmaster.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.tencent.game.rhythmmaster.R;
import com.tencent.game.rhythmmaster.applist.AppListAdapter;
import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.core.DownloadManager;
import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.download2.DownloadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadUtils {
	/** Status kept for an item whose download has ended (1 is kept while it runs). */
	public static final int STATUS_ENDED = 2;

	/**
	 * The active network, or null when there is none.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		// getSystemService may give null, which is handled on the next line instead of throwing.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * Shows the message on the activity's UI thread, so it may be called from any thread.
	 */
	public static void showMessage(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showNoNetwork(Activity activity) {
		showMessage(activity, activity.getString(R.string.appwall_no_network));
	}

	public static void showStorageError(Context context) {
		showToast(context, context.getString(R.string.appwall_no_storage));
	}

	/**
	 * The external storage root, or null when no storage is mounted.
	 */
	public static File getDownloadDir(Context context) {
		// Only the plain mounted state counts, so a read-only mount also gives null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * The folder of item id, laid out like the icon cache folders of AppListAdapter.
	 */
	public static String getItemDir(int id) {
		// No separator goes between StringTable.text33 and the id; the id's decimal digits follow
		// it directly.
		return Environment.getExternalStorageDirectory() + "/" + StringTable.text33 + id;
	}

	/**
	 * The folder of item id, made if missing, that its download is written into.
	 */
	public static File getTargetFile(int id) {
		File dir = new File(getItemDir(id));
		// Parent folders are made too; an existing folder is left as it is.
		dir.mkdirs();
		return dir;
	}

	public static boolean isFileExists(Context context, String path) {
		return new File(path).exists();
	}

	/**
	 * Fetches and decodes an image; null on any failure.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both waits are 10 s, so a stalled server cannot block the calling thread without
			// end.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// Any status other than 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			try {
				// decodeStream itself gives null when the bytes are not an image.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Runs after the stream is closed and on every path, including the early null return.
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * Writes the icon as PNG where AppListAdapter looks for the cached icon of iconFolder.
	 */
	public static void saveBitmap(int iconFolder, Bitmap bitmap) {
		// The file name is StringTable.text52 followed by StringTable.text34, inside the item
		// folder of iconFolder.
		File file = new File(getItemDir(iconFolder) + "/" + StringTable.text52 + StringTable.text34);
		// FileOutputStream fails when the parent folder is missing, so it is made first.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// A partly written file is removed rather than left behind.
			file.delete();
		}
	}

	/**
	 * Run when the download of key ends: its progress views are hidden, its name shows again, and
	 * the item's status is kept as ended so a later tap opens the file.
	 */
	public static void onDownloadEnded(String key) {
		View view = (View) DownloadViews.progressBars.get(key);
		if (view != null)
			view.setVisibility(View.GONE);
		view = (View) DownloadViews.percentViews.get(key);
		if (view != null)
			view.setVisibility(View.GONE);
		// actionViews is the same map as nameViews, so this shows the item's name view again.
		view = (View) DownloadViews.actionViews.get(key);
		if (view != null)
			view.setVisibility(View.VISIBLE);
		DownloadHelper.progressByKey.remove(key);
		// The views above are reset even when the list or the activity is gone; only the status
		// marking is skipped.
		if (AppListAdapter.items == null || AppListHolder.getActivity() == null)
			return;
		// Every item whose key matches is marked, not just the first. Each entry must be a
		// ServerConfig, or the cast throws.
		for (Object item : AppListAdapter.items) {
			ServerConfig config = (ServerConfig) item;
			// A null key never matches, so no status is changed for it.
			if (key != null && key.equals(config.key))
				DownloadManager.getInstance().setStatus(AppListHolder.getActivity(), config.id,
						STATUS_ENDED);
		}
	}
}
