package com.tencent.game.rhythmmaster.data.store;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.tencent.game.rhythmmaster.data.ImageLoader;
import com.tencent.game.rhythmmaster.data.RecordStore;
import com.tencent.game.rhythmmaster.download2.DownloadHelper;
import com.tencent.game.rhythmmaster.strings.EncodedStrings;
import com.tencent.game.rhythmmaster.text.StringTable;

public class DownloadLauncher extends Service {

    /**
     * Returns at once; the download runs on a new thread per call.
     */
    public void startDownload(final String url, final String savePath,
            final Handler handler, final Message msg) {
        new Thread(new DownloadRunnable(this, url, savePath, handler, msg))
                .start();
    }

    /**
     * Starts the app-wall download while fewer than three run; otherwise the entry waits in
     * ImageLoader.pendingLoads (url, name, level as text, group) until a finished one sends it on.
     */
    public static void startDownload(String url, Context context, int type,
            String name, Integer level, String group) {
        synchronized (ImageLoader.loadingUrls) {
            if (ImageLoader.loadingUrls.contains(url))
                return;
            if (ImageLoader.loadingUrls.size() >= 3) {
                if (ImageLoader.pendingLoads.get(url) == null)
                    ImageLoader.pendingLoads.put(url, new String[] { url, name, "" + level, group });
                return;
            }
            ImageLoader.pendingLoads.remove(url);
            ImageLoader.loadingUrls.add(url);
        }
        DownloadHelper.beginDownload(url, context, type, group, level.intValue(), name);
    }

    /**
     * A stored download handed on by RecordStore.refreshSongs carries a type and joins the queue;
     * a tap on the app wall (DownloadHelper.startDownload) or a failed download handed back by
     * download2.DownloadTask starts at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // RecordStore's handler binds to the looper of the thread that loads it: load it here.
        if (RecordStore.getContext() == null)
            new RecordStore(getApplicationContext());
        if (intent == null)
            return START_NOT_STICKY;
        int type = intent.getIntExtra(EncodedStrings.typeExtra, 0);
        if (type != 0) {
            startDownload(intent.getStringExtra(EncodedStrings.urlExtra), this, type,
                    intent.getStringExtra(EncodedStrings.nameExtra),
                    (Integer) intent.getSerializableExtra(EncodedStrings.levelColumn),
                    intent.getStringExtra(EncodedStrings.groupColumn));
        } else {
            DownloadHelper.beginDownload(intent.getStringExtra(StringTable.text107), this,
                    intent.getIntExtra(StringTable.text106, 0),
                    intent.getStringExtra(StringTable.text98),
                    intent.getIntExtra(StringTable.text101, 0),
                    intent.getStringExtra(StringTable.text108));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
