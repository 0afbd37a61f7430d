/*
 * Downloads one file on whatever thread runs it, then sends a caller-supplied message to a
 * handler; DownloadLauncher.startDownload runs it on a new thread.
 */
package com.tencent.game.rhythmmaster.data.store;

import android.os.Handler;
import android.os.Message;

import com.tencent.game.rhythmmaster.result.AppHelper;

import java.io.IOException;

class DownloadRunnable implements Runnable {

    final DownloadLauncher launcher;
    final String sourcePath; 
    final String targetPath; 
    final Handler handler; 
    final Message message;

    DownloadRunnable(DownloadLauncher launcher, String sourcePath,
            String targetPath, Handler handler, Message message) {
        this.launcher = launcher;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // The message is sent only after downloadFile returns normally; an IOException is printed
        // and the handler receives nothing, so the caller gets no failure signal.
        try {
            AppHelper.downloadFile(sourcePath, targetPath);
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
