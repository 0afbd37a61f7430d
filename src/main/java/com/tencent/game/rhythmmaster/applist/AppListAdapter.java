package com.tencent.game.rhythmmaster.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.download2.BitmapLoader;
import com.tencent.game.rhythmmaster.text.DownloadUtils;
import com.tencent.game.rhythmmaster.text.FileNames;
import com.tencent.game.rhythmmaster.text.IconLoader;
import com.tencent.game.rhythmmaster.text.StringTable;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

/**
 * Adapter for appList GridView
 */
public class AppListAdapter extends BaseAdapter
{
  // keys of icons whose download has already been requested
  public static Hashtable pendingIcons = new Hashtable();
  private AppItemView currentRow = null;
  // handler to notify UI of an icon change
  private Handler handler = null;
  public Hashtable iconCache = new Hashtable();
  Context context = null;
  public static List items;
  private PackageManager packageManager;

  public AppListAdapter(Context context, List items, Handler handler)
  {
    this.handler = handler;
    // items is static, so a new adapter replaces the list seen by all instances.
    AppListAdapter.items = items;
    this.context = context;
    if (FileNames.loadedApps == null)
    {
      FileNames.load(context);
    }
    packageManager = context.getPackageManager();
  }

  public int getCount()
  {
    return items.size();
  }

  public Object getItem(int position)
  {
    return items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * A new row view is built on every call; convertView is never reused.
   */
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    // creates the view for each appList item
    currentRow = new AppItemView(this, context, (ServerConfig) items.get(position), position, parent);

    // default icon, used until a better one is found
    Drawable iconDrawable = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);

    // use the cached icon file if present, otherwise request its download
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      String iconPath = Environment.getExternalStorageDirectory() + "/" + StringTable.text33
          + ((ServerConfig) items.get(position)).iconFolder
          + "/" + StringTable.text52 + StringTable.text34;
      // The file lives at external storage root + text33 + the item's iconFolder + "/" + text52 +
      // text34, so it is looked up per folder.
      if (new File(iconPath).exists())
      {
        iconDrawable = IconLoader.loadDrawable(context, iconPath);
      } else
      {
        if (DownloadUtils.getNetworkInfo(context) != null)
        {
          String iconKey = ((ServerConfig) items.get(position)).iconUrl;
          if ((iconKey != null)
              && (!pendingIcons.containsKey(((ServerConfig) items.get(position)).iconUrl)))
          {
            // Marked before the download starts, so views rebuilt while it runs don't request the
            // same icon twice; the mark is never removed here.
            pendingIcons.put(((ServerConfig) items.get(position)).iconUrl, 1);
            // iconCache is filled by PanelHandler when a download reports back, so a finished key
            // is not fetched again.
            if (!iconCache.containsKey(iconKey))
            {
              new BitmapLoader().loadBitmap(((ServerConfig) items.get(position)).iconUrl,
                  ((ServerConfig) items.get(position)).iconFolder, handler);
            }
          }
        }
      }
    }
    // label is shown when non-empty; otherwise the name is shown.
    String label = ((ServerConfig) items.get(position)).label;
    if ((label == null) || (label.equals("")))
    {
      currentRow.nameView.setText(((ServerConfig) items.get(position)).name);
    } else
    {
      currentRow.nameView.setText(label);
    }

    // Shown first, then overridden below if the package is installed or the item is a launcher
    // entry.
    currentRow.icon.setImageDrawable(iconDrawable);
    if (FileNames.loadedApps == null)
    {
      FileNames.load(context);
    }
    if ((FileNames.installedPackageNames
        .contains(((ServerConfig) items.get(position)).packageName)))
    {
      try
      {
        Drawable appIcon = packageManager
            .getApplicationIcon(((ServerConfig) items.get(position)).packageName);

        currentRow.icon.setImageDrawable(appIcon);
      } catch (Exception e2)
      {
        e2.printStackTrace();
      }
    }
    try
    {
      // Items with code "s" map to the tail of launcherActivities: the last item takes the last
      // activity. Example: 3 activities, 10 items, position 8 gives index 3 - (10 - 8) = 1. A bad
      // index throws and is silently ignored, leaving the earlier icon and label.
      if ("s".equals(((ServerConfig) items.get(position)).code))
      {
        Drawable activityIcon = ((ResolveInfo) FileNames.launcherActivities
            .get(FileNames.launcherActivities.size() - (items.size() - position))).activityInfo
            .loadIcon(context.getPackageManager());
        currentRow.icon.setImageDrawable(activityIcon);
        currentRow.nameView
            .setText(((ResolveInfo) FileNames.launcherActivities
                .get(FileNames.launcherActivities.size() - (items.size() - position))).activityInfo
                .loadLabel(context.getPackageManager()));
      }
    } catch (Exception e)
    {
    }
    return currentRow;
  }
}
