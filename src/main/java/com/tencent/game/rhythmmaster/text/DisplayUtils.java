package com.tencent.game.rhythmmaster.text;

import android.content.Context;

public final class DisplayUtils {
	/**
	 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
	 */
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
