package com.tencent.game.rhythmmaster.download2;

import android.content.Context;
import android.os.Message;

import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.data.ImageLoader;
import com.tencent.game.rhythmmaster.data.RecordStore;
import com.tencent.game.rhythmmaster.text.FileNames;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Downloads the file a key's URL names into the target folder. Mode 1 splits it into blocks, one
 * FileDownloadThread each, whose progress is kept through RecordStore so a later run resumes them;
 * mode 2 reads it in one stream from the connection that asked for its size.
 */
public class DownloadTask2 {
	static final int BLOCKS = 3;
	private volatile boolean cancelled;
	private volatile int downloaded;
	private Context context;
	private String key;
	private File target;
	private int mode;
	private String title;
	private int id;
	private String packageName;

	public DownloadTask2(Context context, String key, File target, int kind,
			int mode, String title, int id, String packageName) {
		this.context = context;
		this.key = key;
		this.target = target;
		this.mode = mode;
		this.title = title;
		this.id = id;
		this.packageName = packageName;
	}

	/**
	 * Returns when every block is written or the task is cancelled; throws when the size cannot
	 * be read or a block fails. Its place in ImageLoader.loadingUrls is freed either way.
	 */
	public void download(ProgressListener listener) throws Exception {
		boolean complete = false;
		synchronized (ImageLoader.loadingUrls) {
			if (!ImageLoader.loadingUrls.contains(key))
				ImageLoader.loadingUrls.add(key);
		}
		try {
			URL url = new URL(key);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			int length = conn.getContentLength();
			if ((conn.getResponseCode() != HttpURLConnection.HTTP_OK) || (length <= 0))
				throw new IOException("No file at " + key);
			FileDownloadThread.totalSizes.put(key, Integer.valueOf(length));
			File file = new File(target, FileNames.getFileName(key));
			FileDownloadThread[] threads;
			int doneBytes = 0;
			if (mode == 1) {
				conn.disconnect();
				int blockSize = (length + BLOCKS - 1) / BLOCKS;
				Map stored = RecordStore.containsUrl(key) ? RecordStore
						.loadValues(key) : null;
				if (stored == null) {
					stored = new HashMap();
					for (int i = 1; i <= BLOCKS; i++)
						stored.put(Integer.valueOf(i), Integer.valueOf(0));
					RecordStore.insertEntries(key, packageName, stored, id, title);
				}
				threads = new FileDownloadThread[BLOCKS];
				for (int i = 1; i <= BLOCKS; i++) {
					// The last block may be shorter than blockSize, or empty.
					int own = Math.max(0, Math.min(blockSize, length - blockSize * (i - 1)));
					Integer done = (Integer) stored.get(Integer.valueOf(i));
					int bytes = done == null ? 0 : Math.min(own, done.intValue());
					if (bytes >= own) {
						doneBytes += own;
						continue;
					}
					threads[i - 1] = new FileDownloadThread(this, url, file,
							blockSize, bytes, i, null, 1);
					threads[i - 1].start();
				}
			} else {
				threads = new FileDownloadThread[] { new FileDownloadThread(this,
						url, file, length, 0, 1, conn, 2) };
				threads[0].start();
			}
			boolean running = true;
			while (running) {
				running = false;
				int total = doneBytes;
				for (int i = 0; i < threads.length; i++) {
					if (threads[i] == null)
						continue;
					if (threads[i].isAlive())
						running = true;
					total += Math.max(0, (int) threads[i].getDownloadedBytes());
				}
				listener.onProgress(mode == 1 ? total : downloaded);
				if (running)
					Thread.sleep(300L);
			}
			if (cancelled)
				return;
			for (int i = 0; i < threads.length; i++) {
				if ((threads[i] != null) && !threads[i].isFinished())
					throw new IOException("Block " + (i + 1) + " failed for " + key);
			}
			complete = true;
		} finally {
			ImageLoader.loadingUrls.remove(key);
			if (complete)
				RecordStore.deleteRecord(key);
			String[] next = null;
			synchronized (ImageLoader.pendingLoads) {
				Iterator it = ImageLoader.pendingLoads.values().iterator();
				if (it.hasNext()) {
					next = (String[]) it.next();
					it.remove();
				}
			}
			if (next != null)
				send(4, next);
			if (complete) {
				send(3, key);
				send(5, null);
			}
		}
	}

	private static void send(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		AppListHolder.handler.sendMessage(msg);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Keeps a block's byte count so a later run resumes it.
	 */
	public void updateBlock(int block, int bytes) {
		RecordStore.insertRecord(key, block, bytes, context);
	}

	public void setDownloaded(int bytes) {
		downloaded = bytes;
	}
}
