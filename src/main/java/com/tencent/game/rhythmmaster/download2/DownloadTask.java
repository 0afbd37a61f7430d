/*
 * Runs one download on a background thread. It builds a DownloadTask2 for the key and target file
 * and calls download with a progress callback bound to this task. The static currentDownloader
 * holds the most recently created downloader, which cancelCurrent cancels. pendingDownloads is a
 * synchronized list shared across threads.
 */
package com.tencent.game.rhythmmaster.download2;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.rhythmmaster.data.store.DownloadLauncher;
import com.tencent.game.rhythmmaster.text.StringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadTask implements Runnable {
	private String packageName;
	private String title;
	String taskKey;
	private Context context;
	private File targetFile;
	/**
	 * 1 or 2 selects which DownloadTask2 is built. The progress callback and the failure path act
	 * only in mode 1.
	 */
	int mode;
	/**
	 * The last percent the progress callback posted up to. The callback reads and writes this
	 * field so that it sends only new steps.
	 */
	int lastPercent = 0;
	public static DownloadTask2 currentDownloader;
	public static List pendingDownloads = Collections.synchronizedList(new ArrayList());
	private int blockIndex;

	public DownloadTask(String taskKey, File targetFile, Context context,
			int mode, String title, int blockIndex, String packageName) {
		this.blockIndex = blockIndex;
		this.packageName = packageName;
		this.title = title;
		this.context = context;
		this.taskKey = taskKey;
		this.targetFile = targetFile;
		this.mode = mode;
	}

	public static void cancelCurrent() {
		if (currentDownloader != null)
			currentDownloader.cancel();
	}

	@Override
	public void run() {
		// Each run keeps its own downloader, as other runs may replace currentDownloader meanwhile.
		DownloadTask2 downloader = currentDownloader;
		try {
			if (mode == 1) {
				// Mode 1 queues the previous currentDownloader, which may be null, before
				// replacing it. Mode 2 queues the new downloader after creating it.
				pendingDownloads.add(currentDownloader);
				downloader = currentDownloader = new DownloadTask2(
						context.getApplicationContext(), taskKey, targetFile, 1,
						mode, title, blockIndex, packageName);
			} else if (mode == 2) {
				downloader = currentDownloader = new DownloadTask2(
						context.getApplicationContext(), taskKey, targetFile, 2,
						mode, title, blockIndex, packageName);
				pendingDownloads.add(downloader);
			}
			downloader.download(new DownloadProgressCallback(this));
		} catch (Exception e) {
			// In mode 1, a failure cancels this run's download and sends the key and title to the
			// service with flag 1.
			if (mode == 1) {
				downloader.cancel();
				Intent intent = new Intent(context, DownloadLauncher.class);
				intent.putExtra(StringTable.text106, 1);
				intent.putExtra(StringTable.text107, taskKey);
				intent.putExtra(StringTable.text108, title);
				context.startService(intent);
			}
		}
	}
}
