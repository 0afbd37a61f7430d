package com.tencent.game.rhythmmaster.data.store;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class DownloadLauncher extends Service {

    /**
     * Returns at once; the download runs on a new thread per call.
     */
    public void startDownload(final String url, final String savePath,
            final Handler handler, final Message msg) {
        new Thread(new DownloadRunnable(this, url, savePath, handler, msg))
                .start();
    }

    public static void startDownload(String url, Context context, int type,
            String name, Integer level, String group) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
