/*
 * Downloads one icon bitmap on its own thread and reports the outcome through a Handler. The task
 * downloads the URL and saves the bitmap under its list position when that first try succeeds. It
 * then waits two seconds, removes the URL from AppListAdapter.pendingIcons and sends the handler a
 * message.
 */
package com.tencent.game.rhythmmaster.download2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.game.rhythmmaster.applist.AppListAdapter;
import com.tencent.game.rhythmmaster.text.DownloadUtils;

class BitmapLoadTask implements Runnable {

	final BitmapLoader loader;
	final String url;
	final int position;
	final Handler handler;
	Bitmap bitmap;

	BitmapLoadTask(BitmapLoader loader, String url, int position,
			Handler handler) {
		this.loader = loader;
		this.url = url;
		this.position = position;
		this.handler = handler;
		this.bitmap = null;
	}

	@Override
	public void run() {
		try {
			bitmap = DownloadUtils.downloadBitmap(url);
			// A null first result triggers one retry. A bitmap from the retry is kept for the
			// message but is not saved, because saveBitmap runs only after a first-try success.
			if (bitmap == null)
				bitmap = DownloadUtils.downloadBitmap(url);
			else
				DownloadUtils.saveBitmap(position, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The URL leaves pendingIcons whether or not the download worked, so the same icon can be
		// requested again.
		AppListAdapter.pendingIcons.remove(url);
		if (handler != null) {
			// Failure sends a message with the URL as obj and what left at 0. Success sends an
			// empty message with what 1.
			if (bitmap == null) {
				Message msg = new Message();
				msg.obj = url;
				handler.sendMessage(msg);
				return;
			}
			handler.sendEmptyMessage(1);
		}
	}
}
