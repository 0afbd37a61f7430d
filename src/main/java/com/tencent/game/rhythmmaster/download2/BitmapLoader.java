/*
 * Starts a new thread running a BitmapLoadTask for each non-null icon URL. A null URL is ignored.
 */
package com.tencent.game.rhythmmaster.download2;

import android.os.Handler;

public class BitmapLoader {
	public void loadBitmap(String url, int index, Handler handler) {
		if (url != null) {
			Runnable imageLoadTask = new BitmapLoadTask(this, url, index,
					handler);
			new Thread(imageLoadTask).start();
		}
	}
}
