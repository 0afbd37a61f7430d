/*
 * Turns a download's progress count into percent messages for AppListHolder.handler. It acts only
 * for mode-1 tasks whose row has a progress bar. The percent is computed against
 * FileDownloadThread.totalSizes for the task key. The gap since the task's lastPercent is posted
 * one step at a time, 100 ms apart, on the calling thread.
 */
package com.tencent.game.rhythmmaster.download2;

import android.os.Message;
import android.widget.ProgressBar;

import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.text.DownloadViews;
import com.tencent.game.rhythmmaster.text.StringTable;

class DownloadProgressCallback implements ProgressListener {
	final DownloadTask task;

	DownloadProgressCallback(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(int progress) {
		if ((task.mode == 1)
				&& (DownloadViews.progressBars.get(task.taskKey) != null)) {
			((ProgressBar) DownloadViews.progressBars.get(task.taskKey))
					.setMax(100);
			// Example: 3000 of 12000 bytes gives 25. If lastPercent was 20, range is 5 and the
			// messages carry 20 through 24.
			int percent = (int) ((float) progress / ((Integer) FileDownloadThread.totalSizes
					.get(task.taskKey)).intValue() * 100.0F);
			// When the percent drops, range is negative and nothing is sent, yet lastPercent still
			// moves down to the new value.
			int range = percent - task.lastPercent;
			task.lastPercent = percent;
			// Post one message per percent step so the bar advances gradually
			for (int i = 0; i < range; i++) {
				try {
					Thread.sleep(100L);
					int stepPercent = percent - range + i;
					// A step of 99 is sent as 100, since a range never includes the current
					// percent itself.
					if (stepPercent == 99)
						stepPercent = 100;
					Message msg = new Message();
					msg.what = 1;
					msg.obj = task.taskKey;
					msg.getData().putInt(StringTable.text105, stepPercent);
					AppListHolder.handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
