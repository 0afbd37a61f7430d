/*
 * Callback a NetTask invokes synchronously each time its status changes.
 */
package com.tencent.game.rhythmmaster.result.net;

public abstract interface TaskListener {
	public abstract void onStateChanged(NetTask task,
			int status);
}
