/*
 * Downloads one part of a file into the target file and reports progress to its DownloadTask2. In
 * mode 1 it opens its own HTTP connection and asks for a byte range for blockIndex, counted from
 * 1, resuming after downloadedBytes. In mode 2 it reads the whole stream of the connection passed
 * in. finished becomes true only when the read loop ends without an exception, including after a
 * cancel. Any exception instead leaves finished false and sets downloadedBytes to -1.
 */
package com.tencent.game.rhythmmaster.download2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.tencent.game.rhythmmaster.text.StringTable;

public class FileDownloadThread extends Thread {
	private File targetFile;
	private int blockIndex;
	private DownloadTask2 task;
	private URL url;
	private int blockSize;
	private int downloadedBytes;
	private HttpURLConnection connection;
	private boolean finished;
	private int mode;
	/**
	 * Total size per task key. DownloadProgressCallback reads it to compute percents. Nothing in
	 * this file writes it.
	 */
	public static Map totalSizes = new HashMap();

	public FileDownloadThread(DownloadTask2 task, URL url, File targetFile,
			int blockSize, int downloadedBytes, int blockIndex,
			HttpURLConnection connection, int mode) {
		finished = false;
		this.url = url;
		this.targetFile = targetFile;
		this.blockSize = blockSize;
		this.task = task;
		this.blockIndex = blockIndex;
		this.downloadedBytes = downloadedBytes;
		this.connection = connection;
		this.mode = mode;
	}

	public boolean isFinished() {
		return finished;
	}

	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	@Override
	public void run() {
		InputStream inputStream = null;
		RandomAccessFile randomfile = null;
		long lastSaveTime = 0L;
		int start = 0;
		// A block that is already complete returns at once. This leaves finished false and
		// downloadedBytes unchanged.
		if (downloadedBytes >= blockSize)
			return;
		try {
			if (mode == 1) {
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestMethod(StringTable.text109);
				conn.setRequestProperty(StringTable.text64,
						StringTable.text65);
				conn.setRequestProperty(StringTable.text66,
						StringTable.text67);
				conn.setRequestProperty(StringTable.text129,
						url.toString());
				conn.setRequestProperty(StringTable.text68,
						StringTable.text60);
				// Request only the part of this block that is still missing
				start = blockSize * (blockIndex - 1) + downloadedBytes;
				// Example: blockSize 1000, blockIndex 2 and downloadedBytes 300 give start 1300
				// and end 1999, an inclusive range. Different block indexes therefore never
				// overlap.
				int end = blockSize * blockIndex - 1;
				conn.setRequestProperty(StringTable.text63,
						StringTable.text62 + "=" + start + "-" + end);
				conn.setRequestProperty(StringTable.text69,
						StringTable.text70);
				conn.setRequestProperty(StringTable.text71,
						StringTable.text72);
				inputStream = conn.getInputStream();
			} else {
				inputStream = connection.getInputStream();
			}
			// In mode 2, start stays 0, so writing starts at the beginning of the file.
			byte[] cache = new byte[15360];
			// Each thread opens its own RandomAccessFile on the shared file and seeks to its own
			// offset before writing.
			randomfile = new RandomAccessFile(targetFile,
					StringTable.text120);
			randomfile.seek(start);
			int length = -1;
			// Cancellation is checked before each read. A cancelled block stops after its current
			// buffer and still sets finished.
			while ((!task.isCancelled())
					&& ((length = inputStream.read(cache, 0, cache.length)) != -1) 
					) {
				randomfile.write(cache, 0, length);
				downloadedBytes += length;
				long nowTime = System.currentTimeMillis();
				// Persist block progress at most every 800 ms
				if (nowTime - lastSaveTime > 800L) {
					// updateBlock is throttled, while setDownloaded runs after every buffer of up
					// to 15360 bytes.
					task.updateBlock(blockIndex, downloadedBytes);
					lastSaveTime = nowTime;
				}
				task.setDownloaded(downloadedBytes);
			}
			randomfile.close();
			inputStream.close();
			this.finished = true;
			return;
		} catch (Exception e) {
			// A failed block closes what it opened.
			try {
				if (randomfile != null)
					randomfile.close();
				if (inputStream != null)
					inputStream.close();
			} catch (Exception closeFailure) {
			}
		}
		// Reached only after an exception. -1 marks the block as failed to callers of
		// getDownloadedBytes.
		downloadedBytes = -1;
		return;
	}
}
