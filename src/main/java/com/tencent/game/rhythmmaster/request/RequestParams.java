/*
 * Describes one request: target URL, method, parameters and extra headers. getEncodedParams turns
 * the parameters into a form-encoded string. toString appends that string to the URL for GET, and
 * HttpTask sends it as the POST body otherwise. Headers are created lazily under the object's
 * lock. The constructor sets the method to GET with an empty parameter map.
 */
package com.tencent.game.rhythmmaster.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import com.tencent.game.rhythmmaster.strings2.StringConstants;
import com.tencent.game.rhythmmaster.strings2.UrlCodec;

public class RequestParams {

	/**
	 * Request method
	 */
	public final static int METHOD_GET = 0;

	private String url;
    /**
     * Request method, default is GET
     */
    private int method;

    /**
     * A LinkedHashMap, so the encoded string lists parameters in the order they were added.
     */
    private Map params;
    private Map headers;
    /**
     * When true, the already form-encoded string goes through UrlCodec.encode once more.
     */
    private boolean encode;
    
    public RequestParams(String url)
    {
        this.url = url;
        this.method = METHOD_GET;
        this.params = new LinkedHashMap();
    }
    
    /**
     * Creates an empty map on first use, so callers can iterate without a null check. The map
     * returned is the live one, so changes to it change the request.
     */
    public synchronized Map getHeaders()
    {
    	if (this.headers == null)
    	{
    		this.headers = new LinkedHashMap();
    	}
    	
    	return this.headers;
    }
    
    public synchronized void putHeader(String name, Object value) {
    	if (this.headers == null) {
    		this.headers = new LinkedHashMap();
    		this.headers.put(name, value);
    	} else {
    		this.headers.put(name, value);
    	}
    }
    
    /**
     * @return the method
     */
    public int getMethod() {
        return method;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Null values are dropped before formatting. For example, a=1, b=null and c="x y" give
     * "a=1&c=x+y". An empty map gives "".
     */
    public String getEncodedParams() {
    	String encoded = "";
    	
    	if (!this.params.isEmpty()) {
	    	List<NameValuePair> paramList = new ArrayList<NameValuePair>();
	        for (Iterator iter = this.params.keySet().iterator(); iter.hasNext(); ) {
	        	String name = (String)iter.next();
	        	Object value = this.params.get(name);
	        	if (value != null) {
	        		paramList.add(new BasicNameValuePair(name, value.toString()));
	        	}
	        }
	
	        encoded = URLEncodedUtils.format(paramList, StringConstants.URL_CHARSET);
	        if (this.encode) {
	        	encoded = UrlCodec.encode(encoded);
	        }
    	}
    	
    	return encoded;
    }
    
    @Override
    public String toString() {
    	
		String paramsStr = this.getEncodedParams();
		// With no parameters the bare URL is returned, with no trailing "?".
		if (paramsStr.equals("")) {
    		return this.url;
    	}
    	else {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            sb.append(paramsStr);
	        return sb.toString();
    	}
    }

}
