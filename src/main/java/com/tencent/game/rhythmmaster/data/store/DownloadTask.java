/*
 * Downloads one URL into a target file through an HttpNetTask, writing into a partial file beside
 * the target and renaming it onto the target when the stream ends, optionally continuing from the
 * partial file's current length. The task registers itself as the connection's listener, so a
 * successful response drives onStateChanged straight into saveStream, and failures go through
 * handleError, which rebuilds the connection through restart up to three times. Its integer state
 * (0 initial or cancelled, 1 submitted, 2 streaming, 4 done, 5 failed, with resume also accepting
 * 3) is passed to the DownloadManager singleton on each change and reported to an optional
 * DownloadListener.
 */
package com.tencent.game.rhythmmaster.data.store;

import android.content.Context;

import com.tencent.game.rhythmmaster.config.ConfigStrings;
import com.tencent.game.rhythmmaster.request.NetworkTask;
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

public class DownloadTask implements TaskListener {
	private NetTask connection;
	private DownloadListener listener;
	private int state;
	private Object tag;
	private String url;
	private File file;
	/**
	 * 1 continues from the partial file's length and any other value starts from byte 0;
	 * saveStream drops it to 0 when the response's text118 header does not match text116.
	 */
	private int mode;
	/**
	 * Stays -1 until getContentLength reads it from the response's text119 header.
	 */
	private int contentLength;
	private int downloadedBytes;
	private String etag;
	private String checksum;
	private int retryCount;
	/**
	 * With the post-increment test in handleError this allows three restarts in a row; the fourth
	 * failure sets state 5.
	 */
	private int maxRetries = 3;
	private BufferedInputStream input;
	private String hash;
	private DownloadManager manager;

	/**
	 * Builds the connection from the DownloadManager singleton's context; prepare then attaches
	 * this task as listener and sets the text117 header.
	 */
	public DownloadTask(String url, File file, int mode) {
		this.file = file;
		this.url = url;
		this.connection = new HttpNetTask(DownloadManager.getInstance().context,
				new RequestParams(url));
		this.contentLength = -1;
		this.state = 0;
		this.mode = mode;
		prepare();
	}

	/**
	 * Restores a task from a DownloadRecord; unlike the public constructor it skips prepare, so
	 * the connection has no listener or text117 header until restart builds a fresh one, which
	 * resume does from states 3 and 5.
	 */
	DownloadTask(Context context, DownloadRecord record) {
		this.connection = new HttpNetTask(context, new RequestParams(record.name));
		this.manager = DownloadManager.getInstance();
		this.url = record.name;
		this.file = new File(record.path);
		this.downloadedBytes = record.progress;
		this.contentLength = record.length;
		this.state = record.status;
		this.etag = record.tag;
		this.checksum = record.mime;
		this.mode = record.flags;
		this.hash = record.date;
	}

	private void prepare() {
		this.connection.setListener(this);
		if (this.mode == 1) {
			long localLength = getLocalLength();
			// Example: a 1500-byte partial file gives downloadedBytes 1500 and a text117 value of
			// text116=1500-.
			this.downloadedBytes = (int) localLength;
			this.connection.getRequest().putHeader(ConfigStrings.text117, ConfigStrings.text116 + "=" + localLength + "-");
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
	private void saveStream(InputStream stream) {
		int read = 0;
		RandomAccessFile output = null;
		File tempFile;
		try {
			// Must use the same suffix as getLocalLength, or a resumed request would be sized from
			// a different file.
			tempFile = new File(this.file.getAbsolutePath() + ConfigStrings.text87);
			output = new RandomAccessFile(tempFile, ConfigStrings.text88);
			if (this.mode == 1) {
				if (!ConfigStrings.text116.equalsIgnoreCase((String) this.connection
						.getHeaders().get(ConfigStrings.text118))) {
					this.mode = 0;
					// throws on purpose so that the catch block below handles the failure
					(new int[1])[3] = 8888;
				}
				// The first number that parseRange finds must equal the partial file's current
				// length; otherwise the catch below takes over.
				String contentRange = (String) this.connection.getHeaders().get(ConfigStrings.text119);
				if (contentRange != null) {
					String[] range = parseRange(contentRange);
					if (Integer.valueOf(range[0]).intValue() != fileLength(output)) {
						// throws on purpose so that the catch block below handles the failure
						(new int[1])[3] = 8888;
					}
					// Example: a 1500-byte partial file and a range starting at 1500 move the
					// write position to 1500 so new bytes follow the old ones; in mode 0 writing
					// starts at offset 0.
					if (Integer.valueOf(range[0]).intValue() == fileLength(output))
						output.seek(fileLength(output));
				}
			}
			byte[] buffer = new byte[4096];
			// Checked before every read, so a state change made elsewhere stops the copy after the
			// current 4096-byte chunk.
			while (this.state == 2) {
				read = stream.read(buffer);
				if (read == -1)
					break;
				output.write(buffer, 0, read);
				this.downloadedBytes += read;
				// Reports each chunk's size, not the running total that getDownloadedBytes gives.
				if (this.listener != null)
					this.listener.onBytesChanged(this, read);
			}
			// Only a read that reached end of stream gives the file its final name and marks the
			// task finished; an early stop keeps the partial file for resuming.
			if (read == -1) {
				tempFile.renameTo(this.file);
				setState(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure here, including the deliberate ones above, counts toward the retry
			// limit.
			handleError(e);
		} finally {
			if (stream != null)
			{
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null)
			{
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// On a connection that succeeded this shuts down its client and sets STATUS_FAILED,
			// which calls onStateChanged again; that call acts only while the state is 1 or 2.
			this.connection.cleanup();
		}
	}

	private void handleError(Exception e) {
		// Example: retryCount values 0, 1 and 2 each restart; at 3 the test fails, the counter
		// goes back to 0 and the state becomes 5.
		if (this.retryCount++ < this.maxRetries) {
			restart();
		} else {
			this.retryCount = 0;
			setState(5);
		}
	}

	private int mapState(int state) {
		return state;
	}

	/**
	 * A connection that already produced a response is replaced; applyHeaders and then prepare
	 * both set text117, and prepare also attaches this task as listener, without which the new
	 * connection's results would never reach onStateChanged.
	 */
	private void restart() {
		this.connection = new HttpNetTask(DownloadManager.getInstance().context,
				new RequestParams(this.url));
		applyHeaders();
		prepare();
		setState(1);
		this.manager.refreshDownload(this);
	}

	/**
	 * Besides the text117 header that prepare also sets, adds fixed headers from ConfigStrings
	 * that only restarted connections carry.
	 */
	private void applyHeaders() {
		if (this.connection != null) {
			this.connection.getRequest().putHeader(ConfigStrings.text120, ConfigStrings.text121);
			this.connection.getRequest().putHeader(ConfigStrings.text122, ConfigStrings.text123);
			this.connection.getRequest().putHeader(ConfigStrings.text124, ConfigStrings.text104);
			if (this.mode == 1) {
				long localLength = getLocalLength();
				this.downloadedBytes = (int) localLength;
				this.connection.getRequest().putHeader(ConfigStrings.text117, ConfigStrings.text116 + "=" + localLength + "-");
			} else {
				this.connection.getRequest().putHeader(
						ConfigStrings.text117, ConfigStrings.text116 + "=0-");
				this.downloadedBytes = 0;
			}
			this.connection.getRequest().putHeader(ConfigStrings.text125, ConfigStrings.text126);
			this.connection.getRequest().putHeader(ConfigStrings.text127, ConfigStrings.text128);
		}
	}

	public long fileLength(RandomAccessFile file) throws IOException {
		return file.length();
	}

	public String getHash() {
		return this.hash;
	}

	void setState(int state) {
		// Repeating the current state does nothing, so neither the manager nor the listener hears
		// it twice.
		if (state == this.state)
			return;
		this.state = state;
		// A finished task while the manager is paused, or a failed one while it is loaded, is
		// cancelled: the nested setState(0) updates the manager and notifies the listener with 0,
		// then this call still notifies with the original 4 or 5.
		if (((state == 4) && (this.manager.isPaused()))
				|| ((state == 5) && (this.manager.isLoaded()))) {
			cancel();
		} else {
			this.manager.updateDownload(this);
		}
		if (this.listener != null) {
			this.listener.onStatusChanged(this, mapState(state));
		}
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStateChanged(NetTask task, int status) {
		// Only a task in state 1 or 2 reacts; callbacks after completion, failure or cancel are
		// ignored.
		switch (this.state) {
		case 1:
		case 2:
			switch (status) {
			case NetworkTask.STATUS_SUCCEEDED:
				setState(2);
				this.input = new BufferedInputStream(task.getContent(), 4096);
				// Reset so getContentLength reads this response's headers rather than a length
				// cached from an earlier attempt.
				this.contentLength = -1;
				this.contentLength = getContentLength();
				// The whole body is copied inside the connection's setStatus call, so
				// HttpNetTask.execute does not return until saving ends.
				saveStream(this.input);
				break;
			case NetworkTask.STATUS_FAILED:
			case NetworkTask.STATUS_NO_CONNECTION:
				// A non-2xx reply arrives here with a null error, which handleError does not use.
				handleError(task.getError());
				break;
			case NetworkTask.STATUS_READY:
				break;
			default:
				task.cleanup();
			}
			break;
		}
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String[] parseRange(String contentRange) {
		// Skips the first six characters and splits on '-' or '/'; example: a remainder of
		// 100-199/5000 gives 100, 199 and 5000.
		return contentRange.substring(6).split("[-/]");
	}

	public NetTask getConnection() {
		return this.connection;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public File getFile() {
		return this.file;
	}

	public void start() {
		// An existing target file completes the task at once, with no request.
		if (exists()) {
			setState(4);
		} else if (this.state == 0) {
			// Equality is by URL and file; a match that is still in progress leaves this task in
			// state 0 and unqueued.
			DownloadTask t = this.manager.findEquivalent(this);
			if (t == null) {
				this.downloadedBytes = 0;
				// setState(1) calls the manager's updateDownload before addDownload registers the
				// task.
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
		// handleError reset the retry counter to 0 when it set 5, so a resumed task gets its three
		// retries again.
		switch (this.state) {
		case 5:
		case 3:
			restart();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DownloadTask)) {
			return false;
		}
		DownloadTask other = (DownloadTask) obj;
		String url = getUrl();
		// A task without URL or file equals nothing, not even itself.
		if ((url == null) || (this.file == null))
			return false;
		if ((url.equals(other.getUrl()))
				&& (this.file.equals(other.getFile()))) {
			return true;
		}
		return false;
	}

	public void cancel() {
		// State 0 is set first, which is the only state from which start queues the task again.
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

		// Parsed once per response from the text after the last '/' of the text119 header, e.g.
		// 5000 from a value ending in /5000; without that header it stays -1.
		if (this.contentLength == -1) {
			if (this.connection.getStatus() != NetworkTask.STATUS_SUCCEEDED)
				return this.contentLength;

			Map headers = this.connection.getHeaders();
			if (headers != null) {
				String contentRange = (String) headers.get(ConfigStrings.text119);
				if (contentRange != null) {
					int slash = contentRange.lastIndexOf("/");
					this.contentLength = Integer.valueOf(contentRange.substring(slash + 1).trim());
				}
			}
		}
		return this.contentLength;
	}

	public int getDownloadedBytes() {
		return this.downloadedBytes;
	}

	public String getEtag() {
		// Cached after the first non-null read of header text82; before success, or after cleanup
		// cleared the headers, it stays null.
		if (this.etag == null) {
			if (this.connection.getStatus() != NetworkTask.STATUS_SUCCEEDED)
				return this.etag;
			Map headers = this.connection.getHeaders();
			if (headers != null)
				this.etag = (String) headers.get(ConfigStrings.text82);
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

	public long getLocalLength() {
		// 0 when there is no partial file, which makes mode 1 ask from byte 0.
		File partFile = new File(this.file.getAbsoluteFile() + ConfigStrings.text87);
		if ((partFile.exists()) && (partFile.isFile())) {
			return partFile.length();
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
