/*
 * Handles messages for the app list panel: what 1 reattaches the static adapter so the grid
 * rebuilds its cells, and any String obj is recorded in the adapter's iconCache.
 */
package com.tencent.game.rhythmmaster.applist;

import android.os.Handler;
import android.os.Message;

class PanelHandler extends Handler
{
  final AppListPanel panel;

  PanelHandler(AppListPanel panel)
  {
    this.panel = panel;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      panel.gridView.setAdapter(AppListPanel.adapter);
    }
    if ((msg != null) && (msg.obj != null) && ((msg.obj instanceof String)))
    {
      AppListPanel.adapter.iconCache.put((String) msg.obj, 1);
    }
  }
}
