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

	/**
	 * New requests use method 0, a GET.
	 */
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

	public synchronized void putHeader(String paramString, Object paramObject) {
		if (this.headers == null) {
			this.headers = new LinkedHashMap();
			this.headers.put(paramString, paramObject);
		} else {
			this.headers.put(paramString, paramObject);
		}
	}

	public int getMethod() {
		return this.method;
	}

	public String getUrl() {
		return this.url;
	}

	public String encodeBody() {
		// With no form fields the body is empty, and toString then returns the bare URL.
		if (this.formParams.isEmpty()) {
			return "";
		}

		List<NameValuePair> localArrayList = new ArrayList<NameValuePair>();

		Iterator localIterator = this.formParams.keySet().iterator();
		while (localIterator.hasNext()) {
			String str = (String) localIterator.next();
			Object localObject2 = this.formParams.get(str);
			// Fields with null values are left out.
			if (localObject2 != null) {
				localArrayList.add(new BasicNameValuePair(str, localObject2.toString()));
			}
		}

		String str = URLEncodedUtils.format(localArrayList, ConfigStrings.text104);
		if (this.encoded)
			return StringEncoder.encode(str);
		return str;
	}

	@Override
	public String toString() {
		String str = encodeBody();
		if (str.equals("")) {
			return this.url;
		}
		return this.url + "?" + str;
	}
}
