/*
 * Base state for one network request: holds the RequestParams, a status and the response headers,
 * stream and error that a subclass's execute fills in, and notifies a single TaskListener on each
 * status change. canStart decides whether execute may run, while getProxy and isNetworkAvailable
 * consult the Android ConnectivityManager.
 */
package com.tencent.game.rhythmmaster.result.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.game.rhythmmaster.config.ConfigStrings;
import com.tencent.game.rhythmmaster.request.NetworkTask;

import java.io.InputStream;
import java.util.Map;

/**
 * Status values as in NetworkTask: STATUS_INIT waiting, STATUS_READY running, STATUS_SUCCEEDED,
 * STATUS_FAILED failed or cleaned up, STATUS_NO_CONNECTION no network.
 */
public abstract class NetTask {
	protected Context context;
	private int status;
	private Map headers;
	private InputStream content;
	private RequestParams request;
	private TaskListener listener;
	private Exception error;
	private float timeoutSeconds;
	private ProxyInfo proxy;

	public NetTask(Context context, RequestParams request) {
		this.context = context;
		this.request = request;
		this.status = NetworkTask.STATUS_INIT;
		this.timeoutSeconds = 30.0F;
	}

	public ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * The listener runs in the caller's thread before this returns; setting the same status again
	 * notifies nobody.
	 */
	protected void setStatus(int status) {
		if (status != this.status) {
			this.status = status;
			if (this.listener != null) {
				this.listener.onStateChanged(this, status);
			}
		}
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	protected void setContent(InputStream content) {
		this.content = content;
	}

	protected void setError(Exception error) {
		this.error = error;
	}

	protected void setHeaders(Map headers) {
		this.headers = headers;
	}

	public abstract boolean execute();

	public abstract void cleanup();

	/**
	 * The three listed statuses fall through to true; READY, SUCCEEDED or any other value return
	 * false.
	 */
	public boolean canStart() {
		switch (this.status) {
		default:
			return false;
		case NetworkTask.STATUS_INIT:
		case NetworkTask.STATUS_FAILED:
		case NetworkTask.STATUS_NO_CONNECTION:
		}
		return true;
	}

	public RequestParams getRequest() {
		return this.request;
	}

	public void restart() {
		cleanup();
		// Assigned directly, so unlike setStatus no listener hears the return to STATUS_INIT.
		this.status = NetworkTask.STATUS_INIT;
	}

	public InputStream getContent() {
		return this.content;
	}

	public Map getHeaders() {
		return this.headers;
	}

	public int getStatus() {
		return this.status;
	}

	public Exception getError() {
		return this.error;
	}

	public float getTimeoutSeconds() {
		return this.timeoutSeconds;
	}

	public ProxyInfo getProxy() {
		// Compares the active network's extra info with fixed strings and returns a new proxy on
		// port 80 for a match; with no match, no active network or an exception it falls back to
		// the proxy field.
		if (this.proxy == null)
			try {
				NetworkInfo info = getConnectivityManager(this.context).getActiveNetworkInfo();
				if (info != null) {
					String extra = info.getExtraInfo();
					if ((ConfigStrings.text90.equals(extra))
							|| (ConfigStrings.text95.equals(extra))
							|| (ConfigStrings.text90.equals(extra))
							|| (ConfigStrings.text96.equals(extra))) {
						return new ProxyInfo(ConfigStrings.text91, 80);
					}
					if (ConfigStrings.text92.equalsIgnoreCase(extra)) {
						return new ProxyInfo(ConfigStrings.text93, 80);
					}
				}
			} catch (Exception e) {
			}
		return this.proxy;
	}

	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only a null active network counts as offline; an exception while asking reports the
			// network as available.
			if (manager.getActiveNetworkInfo() == null)
				return false;
		} catch (Exception e) {
		}
		return true;
	}
}
