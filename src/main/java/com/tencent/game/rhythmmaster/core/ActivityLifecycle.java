package com.tencent.game.rhythmmaster.core;

import android.app.Activity;
import android.os.Message;

import com.tencent.game.rhythmmaster.R;
import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.applist.AppListPanel;

public final class ActivityLifecycle {
	/**
	 * Shows a new app-wall panel (its spinner first) as the activity's content and asks for the
	 * list from the address in the settings (MessageHandler what=6).
	 */
	public static void buildContentView(Activity activity) {
		AppListPanel panel = new AppListPanel(activity);
		AppListHolder.setActivity(activity);
		AppListHolder.setView(panel);
		activity.setContentView(panel);
		Message msg = AppListHolder.handler.obtainMessage(6,
				new String[] { activity.getString(R.string.appwall_list_url) });
		AppListHolder.handler.sendMessage(msg);
	}
}
