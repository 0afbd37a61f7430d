package com.tencent.game.rhythmmaster.data.store;

import android.os.Handler;
import android.os.Message;

public class DownloadLauncher {

    /**
     * Returns at once; the download runs on a new thread per call.
     */
    public void startDownload(final String url, final String savePath,
            final Handler handler, final Message msg) {
        new Thread(new DownloadRunnable(this, url, savePath, handler, msg))
                .start();
    }

}
