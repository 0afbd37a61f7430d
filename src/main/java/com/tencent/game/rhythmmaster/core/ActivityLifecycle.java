package com.tencent.game.rhythmmaster.core;

import android.app.Activity;

public final class ActivityLifecycle {
	public static void buildContentView(Activity activity) {
	}
}
