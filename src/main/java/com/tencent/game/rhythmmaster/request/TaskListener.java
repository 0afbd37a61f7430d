/*
 * Callback through which a task reports each real change of its status.
 */
package com.tencent.game.rhythmmaster.request;

public interface TaskListener {
	public void onStatusChanged(NetworkTask task, int status);
}
