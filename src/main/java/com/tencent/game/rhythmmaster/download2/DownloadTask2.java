package com.tencent.game.rhythmmaster.download2;

import android.content.Context;

import java.io.File;

public class DownloadTask2 {
	private volatile boolean cancelled;

	public DownloadTask2(Context context, String key, File target, int blocks,
			int mode, String title, int id, String packageName) {
	}

	public void download(ProgressListener listener) throws Exception {
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void updateBlock(int block, int bytes) {
	}

	public void setDownloaded(int bytes) {
	}
}
