/*
 * Handles refresh button taps: with a network connection it shows StringTable.text16 and rebuilds
 * the activity's content through ActivityLifecycle; without one it shows the no-network notice.
 */
package com.tencent.game.rhythmmaster.applist;

import android.app.Activity;
import android.view.View;

import com.tencent.game.rhythmmaster.core.ActivityLifecycle;
import com.tencent.game.rhythmmaster.text.DownloadUtils;
import com.tencent.game.rhythmmaster.text.StringTable;

/**
 * Handle refresh button click
 *
 */
class RefreshClickListener implements View.OnClickListener
{
  final AppListPanel panel;
  final Activity activity;

  RefreshClickListener(AppListPanel panel, Activity activity)
  {
    this.panel = panel;
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (DownloadUtils.getNetworkInfo(activity) != null)
    {
      DownloadUtils.showMessage(activity, StringTable.text16);
      ActivityLifecycle.buildContentView(activity);
    } else
    {
      DownloadUtils.showNoNetwork(activity);
    }
  }
}
