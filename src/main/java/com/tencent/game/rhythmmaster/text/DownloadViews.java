package com.tencent.game.rhythmmaster.text;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DownloadViews {
	public static Map percentViews = new HashMap();
	public static Map progressBars = new HashMap();
	public static Map nameViews = new HashMap();
	/**
	 * The same map as nameViews, not a copy: a put into either is seen in both.
	 */
	public static Map actionViews = nameViews;
	public static boolean enabled;

	public static boolean isNetworkAvailable(Context context) {
		return DownloadUtils.getNetworkInfo(context) != null;
	}
}
