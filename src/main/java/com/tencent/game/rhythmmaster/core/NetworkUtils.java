package com.tencent.game.rhythmmaster.core;

import android.content.Context;

public final class NetworkUtils {
	public static void openUrl(Context context, String url) {
	}
}
