/*
 * Drives per-item download actions for a list and keeps each row's views in step. Views are looked
 * up by item key in the shared DownloadViews maps: progress bar, percent text and action text.
 * onItemClick picks the action for an item: open a URL, launch an installed app, start a
 * service-backed download or open a downloaded file. beginDownload runs a DownloadTask on a new
 * thread, and progress messages keyed by the same key arrive in updateProgress.
 */
package com.tencent.game.rhythmmaster.download2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.game.rhythmmaster.core.DownloadManager;
import com.tencent.game.rhythmmaster.core.NetworkUtils;
import com.tencent.game.rhythmmaster.data.RecordStore;
import com.tencent.game.rhythmmaster.data.store.DownloadLauncher;
import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.text.DownloadUtils;
import com.tencent.game.rhythmmaster.text.DownloadViews;
import com.tencent.game.rhythmmaster.text.FileNames;
import com.tencent.game.rhythmmaster.text.StringTable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadHelper {
	/**
	 * Holds the highest percent shown for each key. updateProgress stores the first value it sees
	 * for a key and afterwards only raises it.
	 */
	public static Map progressByKey = new HashMap();

	/**
	 * Sets the context on RecordStore only the first time, then resumes the stored tasks for this
	 * id.
	 */
	public static void startTask(Context context, int id) {
		if (RecordStore.getContext() == null)
			new RecordStore(context);
		RecordStore.refreshSongs(id);
	}

	/**
	 * getLaunchIntentForPackage returns null for a package with no launch activity, which makes
	 * addFlags throw. onItemClick calls this inside its catch-all, so that case ends silently.
	 * NEW_TASK is needed because the context may not be an Activity.
	 */
	private void launchApp(Context context, String pkgName) {
		Intent launchIntentForPackage = context.getApplicationContext()
				.getPackageManager().getLaunchIntentForPackage(pkgName);
		launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launchIntentForPackage);
	}

	/**
	 * Shows the row's progress views if the row is bound and marks the item with status 1. It then
	 * hands the download to the DownloadLauncher service, passing id, title, flag 1, key and
	 * package name as extras. With no download directory it shows a storage error instead. Any
	 * exception ends the call without feedback.
	 */
	public static void startDownload(Context context, String key, int id,
			String title, String packageName) {
		try {
			if (DownloadUtils.getDownloadDir(context) != null) {
				// Only the percent view is null-checked. The other two lookups assume the row
				// registered all three views.
				if (DownloadViews.percentViews.get(key) != null) {
					((TextView) DownloadViews.percentViews.get(key))
							.setVisibility(View.VISIBLE);
					((TextView) DownloadViews.actionViews.get(key))
							.setVisibility(View.GONE);
					((ProgressBar) DownloadViews.progressBars.get(key))
							.setVisibility(View.VISIBLE);
				}
				DownloadManager.getInstance().setStatus(context, id, 1);
				Intent intent = new Intent(context, DownloadLauncher.class);
				intent.putExtra(StringTable.text101, id);
				intent.putExtra(StringTable.text98, title);
				intent.putExtra(StringTable.text106, 1);
				intent.putExtra(StringTable.text107, key);
				intent.putExtra(StringTable.text108, packageName);
				context.startService(intent);
			} else {
				DownloadUtils.showStorageError(context);
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Handles a message whose obj is the key and whose data holds a percent under text105. Any
	 * exception, such as a key with no bound views, is swallowed.
	 */
	public static void updateProgress(Message msg) {
		String key = (String) msg.obj;
		try {
			((ProgressBar) DownloadViews.progressBars.get(key))
					.setVisibility(View.VISIBLE);
			((TextView) DownloadViews.percentViews.get(key))
					.setVisibility(View.VISIBLE);
			((TextView) DownloadViews.actionViews.get(key))
					.setVisibility(View.GONE);
			int progress = msg.getData().getInt(StringTable.text105);
			if (progressByKey == null)
				progressByKey = new HashMap();
			// The first percent for a key becomes its baseline, and that value itself is not drawn
			// below. Example: a first message of 5 stores 5, and the later check 5 > 5 is false.
			if (progressByKey.get(key) == null)
				progressByKey.put(key, Integer.valueOf(progress));
			ProgressBar progressBar = (ProgressBar) DownloadViews.progressBars
					.get(key);

			// A missing bar, a zero max, a zero percent or a bar already at its max resets the row
			// to 0%. Example: with max 100, once progress reaches 100, the next message resets the
			// bar to 0.
			if ((progressBar == null) || (progressBar.getMax() == 0)
					|| (progress == 0)
					|| (progressBar.getMax() == progressBar.getProgress())) {
				((TextView) DownloadViews.percentViews.get(key))
						.setText("0%");
				((ProgressBar) DownloadViews.progressBars.get(key))
						.setProgress(0);
				return;
			} else {
				// Only move forward, never back
				if (progress > ((Integer) progressByKey.get(key)).intValue()) {
					progressByKey.put(key, Integer.valueOf(progress));
					progressBar.setProgress(progress);
					// The bar has already taken the raw value. Only the text falls back to 0% when
					// the value is outside 0 to 100.
					if ((progress < 0) || (progress > 100)) {
						((TextView) DownloadViews.percentViews.get(key))
								.setText("0%");
					} else {
						((TextView) DownloadViews.percentViews.get(key))
								.setText(progress + "%");
					}
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Builds the path from the item directory for blockId and the file name derived from key. It
	 * then asks the system for an ACTION_VIEW handler using the type held in text77.
	 */
	private void openFile(String key, Context context, int blockId) {
		File file = new File(
				DownloadUtils.getItemDir(blockId) + "/"
						+ FileNames.getFileName(key));
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), StringTable.text77);
		context.startActivity(intent);
	}

	/**
	 * Needs network access. In mode 1 a hidden bar is shown at 0 and the action text is swapped
	 * for the percent text before the DownloadTask thread starts. Without network it shows the
	 * text110 toast. Exceptions are swallowed.
	 */
	public static void beginDownload(String key, Context context, int mode,
			String title, int blockId, String packageName) {
		try {
			if (DownloadViews.isNetworkAvailable(context)) {
				if ((mode == 1)
						&& (DownloadViews.progressBars.get(key) != null)
						&& (((ProgressBar) DownloadViews.progressBars.get(key))
								.getVisibility() != View.VISIBLE)) {
					((ProgressBar) DownloadViews.progressBars.get(key))
							.setVisibility(View.VISIBLE);						
					((ProgressBar) DownloadViews.progressBars.get(key))
							.setProgress(0);
					((TextView) DownloadViews.actionViews.get(key))
							.setVisibility(View.GONE);
					((TextView) DownloadViews.percentViews.get(key))
							.setVisibility(View.VISIBLE);
				}
				// The target file is chosen by blockId, not by key.
				File targetFile = DownloadUtils.getTargetFile(blockId);
				Runnable downloadTask = new DownloadTask(key, targetFile,
						context, mode, title, blockId, packageName);
				new Thread(downloadTask).start();
			} else {
				Toast.makeText(context, StringTable.text110,
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
		}

	}

	/**
	 * An item of type 2 is opened as a URL using its key and is marked status 1. For any other
	 * type, each branch below also requires the key's progress bar to be GONE. The checks run in
	 * order and the first match wins: installed package, then FileNames.isStarted, then
	 * FileNames.isPending. If none matches, nothing happens.
	 */
	public void onItemClick(int index, Context context, final List downloadItems) {
		try {
			ServerConfig serverConfig = (ServerConfig) downloadItems.get(index);
			final String key = serverConfig.key;
			if (serverConfig.type == 2) {
				NetworkUtils.openUrl(context, key);				
				DownloadManager.getInstance().setStatus(context,
						serverConfig.id, 1);
			} else {
				final String packageName = serverConfig.packageName;
				final int id = serverConfig.id;
				final String title = serverConfig.label;
				if ((FileNames.installedPackages.contains(packageName))
						&& (((ProgressBar) DownloadViews.progressBars.get(key))
								.getVisibility() == View.GONE)) {
					launchApp(context, packageName);
					return;
				}
				if ((FileNames.isStarted(FileNames.getFileName(key), id))
						&& (((ProgressBar) DownloadViews.progressBars.get(key))
								.getVisibility() == View.GONE)) {
					startDownload(context, key, id, title, packageName);
					return;
				}
				if ((FileNames.isPending(
						FileNames.getFileName(FileNames.getFileName(key)), id))
						&& (((ProgressBar) DownloadViews.progressBars.get(key))
								.getVisibility() == View.GONE)) {

					// A pending item whose file exists is opened. Otherwise it is downloaded again
					// if a download directory exists, else the text110 toast is shown.
					if (DownloadUtils
							.isFileExists(
									context,
									DownloadUtils.getItemDir(id)
											+ "/" + FileNames.getFileName(key)))
						openFile(key, context, id);
					else if (DownloadUtils.getDownloadDir(context) != null) {
						startDownload(context, key, id, title, packageName);
					} else {
						DownloadUtils.showToast(context, StringTable.text110);
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
