/*
 * Routes messages posted to AppListHolder.handler by their what code, from 1 to 6, to download
 * progress, download end, task start, download start, content rebuild and app loading. Each case
 * reads AppListHolder's static activity or view. Codes outside 1–6 are ignored.
 */
package com.tencent.game.rhythmmaster.applist;

import android.os.Handler;
import android.os.Message;

import com.tencent.game.rhythmmaster.core.ActivityLifecycle;
import com.tencent.game.rhythmmaster.download2.DownloadHelper;
import com.tencent.game.rhythmmaster.text.AppLoadTask;
import com.tencent.game.rhythmmaster.text.DownloadUtils;

/**
 * Handles the messages posted to AppListHolder.handler
 *
 */
final class MessageHandler extends Handler
{

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 1:
        DownloadHelper.updateProgress(msg);
        break;
      case 3:
        DownloadUtils.onDownloadEnded((String) msg.obj);
        break;
      case 2:
        DownloadHelper.startTask(AppListHolder.activity, 1);
        break;
      case 4:
        // obj must be a String array of at least 4 entries; args[2] must parse as an int or
        // Integer.parseInt throws.
        String[] args = (String[]) msg.obj;
        DownloadHelper.startDownload(AppListHolder.activity, args[0], Integer.parseInt(args[2]), args[3], args[1]);
        break;
      case 5:
        AppListHolder.view.hideLoading();
        ActivityLifecycle.buildContentView(AppListHolder.activity);
        break;
      case 6:
        // obj must be a String array; it is handed to the task together with the holder's activity
        // and panel.
        new AppLoadTask(AppListHolder.activity, AppListHolder.view, (String[]) msg.obj).execute(new String[0]);
        break;
      }

  }
}
