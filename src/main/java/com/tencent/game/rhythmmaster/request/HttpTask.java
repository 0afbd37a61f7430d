/*
 * Runs one HTTP request, described by a RequestParams, through Apache HttpClient and records the
 * outcome in the NetworkTask state it inherits. execute first checks that the task may run and
 * that a network is up. It then builds a fresh client with the timeout and an optional proxy, and
 * sends either a GET with a query string or a POST with a form body. It copies the response
 * headers and the unread content stream into the task and moves the status to SUCCEEDED or FAILED,
 * and the listener hears each change. The client stays in a field so the next execute or abort can
 * shut its connections down.
 */
package com.tencent.game.rhythmmaster.request;

import android.content.Context;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.tencent.game.rhythmmaster.result.net.ProxyInfo;
import com.tencent.game.rhythmmaster.strings2.StringConstants;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class HttpTask extends NetworkTask {

    /**
     * Client from the latest execute. It is kept so that the following execute, or abort, can shut
     * down its connection manager.
     */
    private HttpClient httpClient;

    public HttpTask(Context context, RequestParams request) {
        super(context, request);
    }

    /**
     * Reads the raw code from the status line; execute then folds every 2xx code into 200.
     */
    public int getStatusCode(HttpResponse response) {
        return response.getStatusLine().getStatusCode();
    }

    /**
     * Puts the POST body in place; execute passes the URL-encoded parameters as a StringEntity.
     */
    public void attachEntity(HttpPost httpPost, HttpEntity entity){
        httpPost.setEntity(entity);
    }

    @Override
    public boolean execute() {
    	// Stays false unless a 2xx response arrives. A READY or SUCCEEDED task skips the whole
    	// block and returns false with no state changed.
    	boolean result = false;

    	if (isRunnable()) {
	    	if (!isNetworkAvailable()) {
	    		// there's no internet connection
	    		this.setStatus(STATUS_NO_CONNECTION);

	    		return false;
	    	}
    	
	    	// Clears the exception of an earlier attempt, so getException reflects only this one.
	    	this.setException(null);
	    	// attempt to fetch content
	    	this.setStatus(STATUS_READY);
	    	InputStream content = null;
	    	// A new client on every call; the previous call's client is shut down first.
	    	if (httpClient != null) {
	    		httpClient.getConnectionManager().shutdown();
	    	}
	    	httpClient = new DefaultHttpClient();
	
	    	// set timeout
	    	float timeout = this.getTimeout();
	    	// The timeout is in seconds and is used as milliseconds for both socket read and
	    	// connect, e.g. the default 30 becomes 30000. Zero or less leaves the client defaults.
	    	if (timeout > 0) {
	    		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, (int) (timeout * 1000));
	    		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, (int) (timeout * 1000));
	    	}
	
	    	// set proxy
	    	ProxyInfo proxy = this.getProxy();
	    	// getProxy depends on the active network; null means a direct connection.
	    	if (proxy != null)
	    	{
	    		HttpHost proxyHost = new HttpHost(proxy.getHost(), proxy.getPort(), StringConstants.PROXY_SCHEME);
	            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
	    	}
	    
	    	RequestParams params = this.getRequest();
	    	
	    	HttpUriRequest request = null;
	    	// For GET, toString appends "?" and the encoded parameters to the URL when there are
	    	// any. Any other method value is sent as a POST with the parameters in the body.
	    	if (params.getMethod() == RequestParams.METHOD_GET)
	    	{
	    		// GET method
	    		request = new HttpGet(params.toString());
	    	}
	    	else
	    	{
	    		// POST method
	    		HttpPost httpPost = new HttpPost(params.getUrl());
	    		request = httpPost; 
	    		 
	    		try {
		    		// If the encoding is unsupported, the POST is still sent, only without a body.
		    		attachEntity(httpPost, new StringEntity(params.getEncodedParams()));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	    	}
	    	
	    	// Headers are added the same way for both methods. getHeaders creates an empty map
	    	// when none were set, so a request without headers just skips the loop.
	    	Set<Map.Entry> entries = params.getHeaders().entrySet();
	    	for (Map.Entry entry : entries)
	    	{
	    		String headerName = entry.getKey().toString();
	    		String headerValue = entry.getValue().toString();
	    		request.addHeader(headerName, headerValue);	
	    	}
	    	try {
	    		// send request
	    		HttpResponse response = httpClient.execute(request);
                // 处理返回结果
                int statusCode = getStatusCode(response);
	    		
	    		// headers
	    		Header[] headers = response.getAllHeaders();
	            // A header name that repeats keeps only its last value, because put overwrites.
	            HashMap<String, String> headerMap = new HashMap<String, String>();
	    		for (Header header : headers)
	    		{
	    	    	headerMap.put(header.getName(), header.getValue());
	    		}
	            this.setHeaders(headerMap);
	        	// content
	    		content = response.getEntity().getContent();
	            // Content is stored before the status check, so the body of a non-2xx response can
	            // still be read.
	            this.setContent(content);
	            // Any 2xx code, for example 204, is treated as 200; other codes fail the task and
	            // return false.
	            statusCode = ("" + statusCode).startsWith("2") ? HttpStatus.SC_OK : statusCode;
	            if (statusCode == HttpStatus.SC_OK) {
	            	this.setStatus(STATUS_SUCCEEDED);
	            	result = true;
	            } else {
	            	this.setStatus(STATUS_FAILED);
	            }
	    	} catch (OutOfMemoryError e) {
	    		// Out of memory counts as a plain failure with no exception recorded, so
	    		// getException returns null for it.
	    		this.setException(null);
	    		this.setStatus(STATUS_FAILED);
	    	} catch (Exception e) {
	    		// Any other failure, such as a timeout during execute, is kept for getException.
	    		this.setException(e);
	    		this.setStatus(STATUS_FAILED);
	    	}
    	}
    	
    	return result;
    }
    
    @Override
    public void abort() {
    	// Only takes effect on a READY or SUCCEEDED task; an INIT, FAILED or NO_CONNECTION task
    	// is left as it is.
    	if (!this.isRunnable()) {
			// Shuts down the connections of the last execute, then clears everything that attempt
			// produced.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}

			this.setHeaders(null);
			this.setContent(null);
			this.setException(null);
			this.setStatus(STATUS_FAILED);
    	}
    }
}
