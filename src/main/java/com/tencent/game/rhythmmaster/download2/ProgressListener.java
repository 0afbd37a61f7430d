/*
 * Callback that receives a download's progress count. DownloadProgressCallback implements it and
 * treats the value as downloaded bytes.
 */
package com.tencent.game.rhythmmaster.download2;

public interface ProgressListener {
	public abstract void onProgress(int progress);
}
