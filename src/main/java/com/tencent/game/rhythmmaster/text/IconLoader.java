package com.tencent.game.rhythmmaster.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class IconLoader {
	public static Drawable loadDrawable(Context context, String path) {
		return null;
	}
}
