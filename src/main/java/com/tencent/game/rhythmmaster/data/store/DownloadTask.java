package com.tencent.game.rhythmmaster.data.store;

import android.content.Context;

import com.tencent.game.rhythmmaster.config.ConfigStrings;
import com.tencent.game.rhythmmaster.result.net.HttpNetTask;
import com.tencent.game.rhythmmaster.result.net.NetTask;
import com.tencent.game.rhythmmaster.result.net.RequestParams;
import com.tencent.game.rhythmmaster.result.net.TaskListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

/**
 * Tracks one download of a URL into a file; state 0 is idle, 1 queued, 2 receiving, 3 and 5 can be
 * resumed, 4 is finished and 5 is final failure after retries.
 */
public class DownloadTask implements TaskListener {
	private NetTask connection;
	private DownloadListener listener;
	private int state;
	private Object tag;
	private String url;
	private File file;
	private int mode;
	private int contentLength;
	private int downloadedBytes;
	private String etag;
	private String checksum;
	private int retryCount;
	private int maxRetries = 3;
	private BufferedInputStream input;
	private String hash;
	private DownloadManager manager;

	public DownloadTask(String paramString, File paramFile, int paramInt) {
		this.file = paramFile;
		this.url = paramString;
		this.connection = new HttpNetTask(DownloadManager.getInstance().context,
				new RequestParams(paramString));
		this.contentLength = -1;
		this.state = 0;
		this.mode = paramInt;
		prepare();
	}

	/**
	 * Restores a task from a stored record without calling prepare, so no listener or range header
	 * is set here.
	 */
	DownloadTask(Context paramContext, DownloadRecord paramDownloadFile) {
		RequestParams localNetworkTask = new RequestParams(paramDownloadFile.name);
		this.connection = new HttpNetTask(paramContext, localNetworkTask);
		this.manager = DownloadManager.getInstance();
		this.url = paramDownloadFile.name;
		this.file = new File(paramDownloadFile.path);
		this.downloadedBytes = paramDownloadFile.state;
		this.contentLength = paramDownloadFile.type;
		this.state = paramDownloadFile.status;
		this.etag = paramDownloadFile.tag;
		this.checksum = paramDownloadFile.mime;
		this.mode = paramDownloadFile.flags;
		this.hash = paramDownloadFile.date;
	}

	/**
	 * In mode 1 the request asks for bytes from the current length of the partial file onward,
	 * e.g. a 5000-byte partial file gives "=5000-"; other modes always start from 0.
	 */
	private void prepare() {
		this.connection.setListener(this);
		if (this.mode == 1) {
			long l = getLocalLength();
			this.downloadedBytes = (int) l;
			String str = ConfigStrings.text116 + "=" + l + "-";
			this.connection.getRequest().putHeader(ConfigStrings.text117, str);
		} else {
			this.downloadedBytes = 0;
			this.connection.getRequest().putHeader(ConfigStrings.text117, ConfigStrings.text116 + "=0-");
		}
		this.manager = DownloadManager.getInstance();
	}

	/**
	 * Writes into a sibling partial file and renames it onto the target once the stream ends; the
	 * loop stops early if the state leaves 2.
	 */
	private void saveStream(InputStream paramInputStream) {
		int i = 0;
		RandomAccessFile localRandomAccessFile = null;
		File tempFile;
		try {
			tempFile = new File(this.file.getAbsolutePath() + ConfigStrings.text87);
			localRandomAccessFile = new RandomAccessFile(tempFile, ConfigStrings.text88);
			if (this.mode == 1) {
				// If the server does not echo the expected range unit, resuming is dropped and the
				// task retries from scratch.
				if (!ConfigStrings.text116.equalsIgnoreCase((String) this.connection
						.getHeaders().get(ConfigStrings.text118))) {
					this.mode = 0;
					// throws on purpose so that the catch block below handles the failure
					(new int[1])[3] = 8888;
				}
				String str = (String) this.connection.getHeaders().get(ConfigStrings.text119);
				if (str != null) {
					// The start offset the server reports must equal the partial file length,
					// otherwise the bytes would not line up and the download fails into the catch
					// block.
					String[] arrayOfString = parseRange(str);
					if (Integer.valueOf(arrayOfString[0]).intValue() != fileLength(localRandomAccessFile)) {
						// throws on purpose so that the catch block below handles the failure
						(new int[1])[3] = 8888;
					}
					if (Integer.valueOf(arrayOfString[0]).intValue() == fileLength(localRandomAccessFile))
						localRandomAccessFile.seek(fileLength(localRandomAccessFile));
				}
			}
			byte[] arrayOfByte = new byte[4096];
			while (this.state == 2) {
				i = paramInputStream.read(arrayOfByte);
				if (i == -1)
					break;
				localRandomAccessFile.write(arrayOfByte, 0, i);
				this.downloadedBytes += i;
				if (this.listener != null)
					this.listener.onBytesChanged(this, i);
			}
			// Only a read that reached end of stream gives the file its final name and marks the
			// task finished; an early stop keeps the partial file for resuming.
			if (i == -1) {
				tempFile.renameTo(this.file);
				setState(4);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			handleError(localException);
		} finally {
			if (paramInputStream != null)
			{
				try {
					paramInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (localRandomAccessFile != null)
			{
				try {
					localRandomAccessFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			this.connection.cleanup();
		}
	}

	/**
	 * Retries up to maxRetries times, then resets the counter and enters state 5.
	 */
	private void handleError(Exception e) {
		if (this.retryCount++ < this.maxRetries) {
			restart();
		} else {
			this.retryCount = 0;
			setState(5);
		}
	}

	private int mapState(int paramInt) {
		return paramInt;
	}

	/**
	 * A fresh connection is needed because a NetTask cannot be started again once it is running or
	 * done.
	 */
	private void restart() {
		this.connection = new HttpNetTask(DownloadManager.getInstance().context,
				new RequestParams(this.url));
		applyHeaders();
		prepare();
		setState(1);
		this.manager.refreshDownload(this);
	}

	private void applyHeaders() {
		if (this.connection != null) {
			this.connection.getRequest().putHeader(ConfigStrings.text120, ConfigStrings.text121);
			this.connection.getRequest().putHeader(ConfigStrings.text122, ConfigStrings.text123);
			this.connection.getRequest().putHeader(ConfigStrings.text124, ConfigStrings.text104);
			if (this.mode == 1) {
				long localLong = getLocalLength();
				this.downloadedBytes = ((int) localLong);
				String str = ConfigStrings.text116 + "=" + localLong + "-";
				this.connection.getRequest().putHeader(ConfigStrings.text117, str);
			} else {
				this.connection.getRequest().putHeader(
						ConfigStrings.text117, ConfigStrings.text116 + "=0-");
				this.downloadedBytes = 0;
			}
			this.connection.getRequest().putHeader(ConfigStrings.text125, ConfigStrings.text126);
			this.connection.getRequest().putHeader(ConfigStrings.text127, ConfigStrings.text128);
		}
	}

	public long fileLength(RandomAccessFile paramRandomAccessFile) throws IOException {
		return paramRandomAccessFile.length();
	}

	public String getHash() {
		return this.hash;
	}

	/**
	 * Repeating the current state is ignored, so the manager and listener see each change only
	 * once.
	 */
	void setState(int paramInt) {
		if (paramInt == this.state)
			return;
		this.state = paramInt;
		if (((paramInt == 4) && (this.manager.isPaused()))
				|| ((paramInt == 5) && (this.manager.isLoaded()))) {
			cancel();
		} else {
			this.manager.updateDownload(this);
		}
		if (this.listener != null) {
			this.listener.onStatusChanged(this, mapState(paramInt));
		}
	}

	public void setListener(DownloadListener paramDownloadListener) {
		this.listener = paramDownloadListener;
	}

	@Override
	public void onStateChanged(NetTask paramNetTask, int paramInt) {
		// Network callbacks are acted on only while the task is queued or receiving.
		switch (this.state) {
		case 1:
		case 2:
			switch (paramInt) {
			case 200:
				setState(2);
				InputStream localInputStream = paramNetTask.getContent();
				this.input = new BufferedInputStream(localInputStream, 4096);
				// Cleared first so getContentLength reads the header of this response rather than
				// a stale value.
				this.contentLength = -1;
				this.contentLength = getContentLength();
				saveStream(this.input);
				break;
			case -3:
			case -4:
				handleError(paramNetTask.getError());
				break;
			case -2:
				break;
			default:
				paramNetTask.cleanup();
			}
			break;
		}
	}

	public void setTag(Object paramObject) {
		this.tag = paramObject;
	}

	/**
	 * Drops the first six characters, the unit prefix, then splits "start-end/total" into its
	 * three numbers.
	 */
	public String[] parseRange(String paramString) {
		String str = paramString.substring(6);
		return str.split("[-/]");
	}

	public NetTask getConnection() {
		return this.connection;
	}

	public void setChecksum(String paramString) {
		this.checksum = paramString;
	}

	public File getFile() {
		return this.file;
	}

	/**
	 * An existing target file counts as already done; otherwise only an idle task is queued, and
	 * only when no matching task exists or that one has ended.
	 */
	public void start() {
		if (exists()) {
			setState(4);
		} else if (this.state == 0) {
			DownloadTask t = this.manager.findEquivalent(this);
			if (t == null) {
				this.downloadedBytes = 0;
				setState(1);
				this.manager.addDownload(this);
			} else if (((t.state == 4)
					|| (t.state == 5))
					&& (this.file != null)) {
				setState(1);
				this.manager.addDownload(this);
			}
		}
	}

	public void resume() {
		switch (this.state) {
		case 5:
		case 3:
			restart();
			break;
		default:
			break;
		}
	}

	/**
	 * Two tasks are equal when both URL and target file match; a null URL or file is never equal.
	 */
	@Override
	public boolean equals(Object paramObject) {
		if (!(paramObject instanceof DownloadTask)) {
			return false;
		}
		DownloadTask localDownload = (DownloadTask) paramObject;
		String str = getUrl();
		if ((str == null) || (this.file == null))
			return false;
		if ((str.equals(localDownload.getUrl()))
				&& (this.file.equals(localDownload.getFile()))) {
			return true;
		}
		return false;
	}

	public void cancel() {
		setState(0);
		this.manager.removeDownload(this);
	}

	public int getState() {
		return this.state;
	}

	public int getContentLength() {
		if (this.connection == null) {
			return this.contentLength;
		}

		// The total is taken from the part after the last slash of the range header, e.g. "bytes
		// 0-99/100" gives 100.
		if (this.contentLength == -1) {
			if (this.connection.getStatus() != 200)
				return this.contentLength;

			Map localMap = this.connection.getHeaders();
			if (localMap != null) {
				String str = (String) localMap.get(ConfigStrings.text119);
				if (str != null) {
					int i = str.lastIndexOf("/");
					this.contentLength = Integer.valueOf(str.substring(i + 1).trim());
				}
			}
		}
		return this.contentLength;
	}

	public int getDownloadedBytes() {
		return this.downloadedBytes;
	}

	public String getEtag() {
		if (this.etag == null) {
			if (this.connection.getStatus() != 200)
				return this.etag;
			Map localMap = this.connection.getHeaders();
			if (localMap != null)
				this.etag = ((String) localMap.get(ConfigStrings.text82));
		}
		return this.etag;
	}

	public String getChecksum() {
		return this.checksum;
	}

	public int getMode() {
		return this.mode;
	}

	public String getUrl() {
		return this.url;
	}

	public Object getTag() {
		return this.tag;
	}

	/**
	 * Length of the partial file, or 0 when none exists.
	 */
	public long getLocalLength() {
		File localFile = new File(this.file.getAbsoluteFile() + ConfigStrings.text87);
		if ((localFile.exists()) && (localFile.isFile())) {
			return localFile.length();
		}
		return 0L;
	}

	public boolean exists() {
		return this.file != null ? this.file.exists() : false;
	}

	@Override
	public String toString() {
		return "[" + getUrl() + " " + this.file + " " + this.state
				+ " " + this.downloadedBytes + " " + this.contentLength + "]";
	}
}
