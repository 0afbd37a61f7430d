/*
 * Runs one request with Apache HttpClient: GET with the form parameters in the query string, or
 * POST with them as the body, using the task's timeout, optional proxy and request headers.
 * Response headers and the entity stream are stored on the task before the final status is set, so
 * a listener reacting to STATUS_SUCCEEDED can read them. cleanup releases the client after a run
 * and leaves the task startable again.
 */
package com.tencent.game.rhythmmaster.result.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

import com.tencent.game.rhythmmaster.request.NetworkTask;

public class HttpNetTask extends NetTask {
	private HttpClient client;

	public HttpNetTask(Context context, RequestParams request) {
		super(context, request);
	}

	@Override
	public boolean execute() {
		if (!canStart())
			return false;
		// No active network; the task stays startable.
		if (!isNetworkAvailable()) {
			setStatus(NetworkTask.STATUS_NO_CONNECTION);
			return false;
		}
		setError(null);
		// Running: canStart refuses the task until it ends.
		setStatus(NetworkTask.STATUS_READY);
		// A new client per run; cleanup and the failure path below shut it down.
		this.client = new DefaultHttpClient();
		float timeout = getTimeoutSeconds();
		if (timeout > 0.0F) {
			// With the default 30 seconds both socket and connect timeouts become 30000 ms; zero
			// or less keeps the client's defaults.
			this.client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, (int) (1000.0F * timeout));
			this.client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, (int) (1000.0F * timeout));
		}
		ProxyInfo proxy = getProxy();
		if (proxy != null) {
			HttpHost proxyHost = new HttpHost(proxy.getHost(), proxy.getPort(), HttpHost.DEFAULT_SCHEME_NAME);
			this.client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
		}
		RequestParams params = getRequest();
		HttpUriRequest request;
		if (params.getMethod() == 0) {
			// toString appends the encoded form parameters after '?', or gives the bare URL when
			// there are none.
			request = new HttpGet(params.toString());
		} else {
			HttpPost httpPost = new HttpPost(params.getUrl());
			try {
				// If encoding fails the POST goes out without a body.
				attachEntity(httpPost, new StringEntity(params.encodeBody()));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			request = httpPost;
		}
		Iterator it = params.getHeaders().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			request.addHeader(entry.getKey().toString(), entry.getValue().toString());
		}
		try {
			HttpResponse response = this.client.execute(request);
			int statusCode = getStatusCode(response);
			// Keyed by exact header name: a repeated header keeps its last value, and lookups must
			// match the server's spelling.
			Map headers = new HashMap();
			Header[] arrayOfHeader = response.getAllHeaders();
			int j = arrayOfHeader.length;
			int i = 0;
			while (i < j) {
				Header header = arrayOfHeader[i];
				headers.put(header.getName(), header.getValue());
				i += 1;
			}
			setHeaders(headers);
			// Set even for a non-2xx reply, though the task then fails.
			setContent(response.getEntity().getContent());
			// Any 2xx code is reported as 200; other codes fail the task as an exception does.
			if (("" + statusCode).startsWith("2")) {
				setStatus(NetworkTask.STATUS_SUCCEEDED);
				return true;
			}
		} catch (Exception e) {
			setError(e);
		}
		// A failed request keeps no connection open.
		this.client.getConnectionManager().shutdown();
		setStatus(NetworkTask.STATUS_FAILED);
		return false;
	}

	public void attachEntity(HttpPost post, HttpEntity entity) {
		post.setEntity(entity);
	}

	public int getStatusCode(HttpResponse response) {
		return response.getStatusLine().getStatusCode();
	}

	@Override
	public void cleanup() {
		// Nothing to release while waiting or already failed; after a run the client is shut down
		// and the FAILED status notifies the listener.
		if (canStart())
			return;
		if (this.client != null)
			this.client.getConnectionManager().shutdown();
		setHeaders(null);
		setContent(null);
		setError(null);
		setStatus(NetworkTask.STATUS_FAILED);
	}
}
