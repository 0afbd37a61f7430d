package com.tencent.game.rhythmmaster.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class NetworkUtils {
	/**
	 * Opens the page in the browser; the flag lets a context that is not an activity start it.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
