/*
 * Holds the state of one network request: the RequestParams to send, a status, the response
 * headers and content, the last exception and a timeout. Subclasses implement execute and abort
 * and report through the protected setters. isRunnable gates execute: INIT, FAILED and
 * NO_CONNECTION tasks may run, while READY and SUCCEEDED ones may not until reset. Network
 * availability and proxy choice are read from the Android ConnectivityManager.
 */
package com.tencent.game.rhythmmaster.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.util.Map;

import com.tencent.game.rhythmmaster.result.net.ProxyInfo;
import com.tencent.game.rhythmmaster.strings2.StringConstants;

public abstract class NetworkTask {
	protected Context context;
    private RequestParams request;
    private TaskListener listener;
    /**
     * One of the STATUS_ constants; starts at INIT.
     */
    private int status;
    private InputStream content;
    /**
     * HttpTask stores a String-to-String map here; abort sets it back to null.
     */
    private Map headers;
    private Exception exception;
    private ProxyInfo proxy;
    /**
     * Seconds; HttpTask applies it only when greater than zero.
     */
    private float timeout;

    
    public NetworkTask(Context context, RequestParams request) {
        this.context = context;
        this.request = request;
        this.status = STATUS_INIT;
        this.timeout = 30; // in seconds
    }
    
    public ConnectivityManager getConnectivityManager(Context context) {
    	ConnectivityManager cm =  
        	(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm;
    }
     
    /**
     * Setting an equal status sends no callback, so repeated FAILED updates notify once. The
     * listener runs on whichever thread changes the status, for example a queue worker thread.
     */
    protected void setStatus(int status) {
        if (status != this.status) {
        	this.status = status;
            if (this.listener != null) {
            	this.listener.onStatusChanged(this, status);
            }
        }
    }
    
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
    
    protected void setContent(InputStream is) {
        this.content = is;
    }
    
    protected void setException(Exception e) {
    	this.exception = e;
    }
    
    protected void setHeaders(Map headers) {
    	this.headers = headers;
    }
    
    public abstract boolean execute();
    public abstract void abort();
    
    public boolean isRunnable() {
    	boolean canRun = false;
    	
    	// The statuses not listed, READY and SUCCEEDED, leave canRun false.
    	switch (this.status) {
	    	case STATUS_INIT:
	    	case STATUS_FAILED:
	    	case STATUS_NO_CONNECTION:
	    		canRun = true;
	    		break;
    	}
    	
    	return canRun;
    }
    
    public RequestParams getRequest() {
        return this.request;
    }

	/**
	 * abort() works only on READY or SUCCEEDED tasks; reset then forces INIT on any task.
	 */
	public void reset() {
		this.abort();
		// Assigned directly rather than through setStatus, so the listener is not told about the
		// return to INIT.
		this.status = STATUS_INIT;
	}

	public InputStream getContent() {
		return this.content;
	}
	
	public Map getHeaders() {
		return this.headers;
	}
	
	public int getStatus()
	{
		return this.status;
	}

	/**
	 * Exception of the last attempt, or null.
	 */
	public Exception getException()
	{
		return this.exception;
	}

	public float getTimeout()
	{
		return this.timeout;
	}
	
	/**
	 * Returns a ProxyInfo on port 80 when the active network's extra info matches one of the APN
	 * constants; the last of them is compared ignoring case. In every other case, including an
	 * exception during the lookup, it falls through to the proxy field.
	 */
	public ProxyInfo getProxy()
	{
		if (this.proxy == null)
		{
			try
			{
				ConnectivityManager cm = getConnectivityManager(this.context); 
		        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		        
		        // choose a proxy by the active network's extra info
		        if (activeNetwork != null)
		        {
		            String extra = activeNetwork.getExtraInfo();
		            // Calling equals on the constants means null extra info compares false instead
		            // of throwing.
		            if (StringConstants.PROXY_APN_FIRST.equals(extra) 
		            		|| StringConstants.PROXY_APN_THIRD.equals(extra)
		            		|| StringConstants.PROXY_APN_SECOND.equals(extra)
		            		|| StringConstants.PROXY_APN_FOURTH.equals(extra))
		            {
		                return new ProxyInfo(StringConstants.PROXY_HOST, 80);
		            }
		            else if (StringConstants.ALT_PROXY_APN.equalsIgnoreCase(extra))
		            {
		                return new ProxyInfo(StringConstants.ALT_PROXY_HOST, 80);
		            }
		        }
			}
			catch (Exception ex)
			{
			}
		}
		
		return this.proxy;
	}
	
    /**
     * Reports a network when an active NetworkInfo exists. If the lookup throws, it answers true
     * and lets the request itself fail.
     */
    public boolean isNetworkAvailable() {
    	boolean available = true;
    	try {
	    	ConnectivityManager connectivityManager = 
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	    	available = (networkInfo != null);
    	} catch (Exception ex) {
    	}
    	
    	return available;
    }

    /** task status */
	public final static int STATUS_INIT = -1;
	public final static int STATUS_READY = -2;
	public final static int STATUS_FAILED = -3;
	public final static int STATUS_NO_CONNECTION = -4;
	/**
	 * Equals HTTP 200, the code HttpTask folds every 2xx response into.
	 */
	public final static int STATUS_SUCCEEDED = 200;
}
