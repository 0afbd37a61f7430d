/*
 * Callbacks a download task reports its state and received byte count through.
 */
package com.tencent.game.rhythmmaster.data.store;

public interface DownloadListener {
    void onStatusChanged(DownloadTask task, int status);

    void onBytesChanged(DownloadTask task, long bytesReceived);
}
