package com.tencent.game.rhythmmaster.applist;

import android.content.Context;
import android.widget.GridView;

/**
 * Our custom GridView.  Nothing interesting here.
 *
 */
public class AppGridView extends GridView
{

  /**
   * Plain GridView; only adds a type for the panel.
   */
  public AppGridView(Context context)
  {
    super(context);
  }
}
