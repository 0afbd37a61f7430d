/*
 * Keeps the current activity, app list panel and one shared MessageHandler in static fields.
 * MessageHandler reads activity and view directly, so both setters must run before messages that
 * use them are posted.
 */
package com.tencent.game.rhythmmaster.applist;

import android.app.Activity;
import android.os.Handler;

/**
 * Holder for message handler, activity and app list panel
 *
 */
public class AppListHolder
{
  static Activity activity = null;
  static AppListPanel view = null;
  public static Handler handler = new MessageHandler();

  public static Activity getActivity()
  {
    return activity;
  }

  public static void setActivity(Activity activity)
  {
    AppListHolder.activity = activity;
  }

  public static void setView(AppListPanel appListPanel)
  {
    view = appListPanel;
  }
}
