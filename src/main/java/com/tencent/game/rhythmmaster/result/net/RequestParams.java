/*
 * Holds a request's URL, method code, form parameters and headers, each in insertion order;
 * HttpNetTask sends method 0 as GET with encodeBody in the query and any other code as POST with
 * it as the body.
 */
package com.tencent.game.rhythmmaster.result.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import com.tencent.game.rhythmmaster.config.ConfigStrings;
import com.tencent.game.rhythmmaster.config.StringEncoder;

public class RequestParams {
	private String url;
	private int method;
	private Map formParams;
	private Map headers;
	private boolean encoded;

	public RequestParams(String url) {
		this.url = url;
		this.method = 0;
		this.formParams = new LinkedHashMap();
	}

	public synchronized Map getHeaders() {
		if (this.headers == null) {
			this.headers = new LinkedHashMap();
		}
		return this.headers;
	}

	/**
	 * Putting an existing name replaces its value but keeps its first position, as LinkedHashMap
	 * does.
	 */
	public synchronized void putHeader(String name, Object value) {
		if (this.headers == null) {
			this.headers = new LinkedHashMap();
			this.headers.put(name, value);
		} else {
			this.headers.put(name, value);
		}
	}

	public int getMethod() {
		return this.method;
	}

	public String getUrl() {
		return this.url;
	}

	public String encodeBody() {
		// With no parameters the body is empty and toString returns the URL unchanged.
		if (this.formParams.isEmpty()) {
			return "";
		}

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		Iterator names = this.formParams.keySet().iterator();
		while (names.hasNext()) {
			String name = (String) names.next();
			Object value = this.formParams.get(name);
			// Parameters whose value is null are left out.
			if (value != null) {
				pairs.add(new BasicNameValuePair(name, value.toString()));
			}
		}

		// Encoded with the charset named by text104, then passed through StringEncoder when the
		// encoded flag is set.
		String body = URLEncodedUtils.format(pairs, ConfigStrings.text104);
		if (this.encoded)
			return StringEncoder.encode(body);
		return body;
	}

	@Override
	public String toString() {
		String query = encodeBody();
		if (query.equals("")) {
			return this.url;
		}
		return this.url + "?" + query;
	}
}
