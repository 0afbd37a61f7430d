package com.tencent.game.rhythmmaster.result.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tencent.game.rhythmmaster.request.NetworkTask;

public class TaskScheduler {
	private boolean synchronous = false;
	private List queues;

	public TaskScheduler() {
		this.queues = new ArrayList();
		ensureQueues(1);
	}

	/**
	 * Picks the shortest queue, first dropping failed tasks so they do not count; on a tie the
	 * earlier queue wins.
	 */
	private TaskQueue pickQueue() {
		TaskQueue selected = null;
		Iterator localIterator = this.queues.iterator();
		while (localIterator.hasNext()) {
			TaskQueue localOrderingQueue = (TaskQueue) localIterator.next();
			localOrderingQueue.removeFailed();
			if ((selected == null)
					|| (localOrderingQueue.size() < selected.size()))

				selected = localOrderingQueue;
		}
		return selected;
	}

	final boolean tryRun(NetTask paramNetworkTask) {
		return paramNetworkTask.execute();
	}

	public void ensureQueues(int paramInt) {
		if (this.queues.size() < paramInt) {
			int i = paramInt - this.queues.size();
			int j = 0;
			while (j < i) {
				TaskQueue localOrderingQueue = new TaskQueue(this);
				this.queues.add(localOrderingQueue);
				j += 1;
			}
		}
	}

	public void submit(NetTask paramNetworkTask) {
		// Resetting to waiting lets a finished or failed task be submitted again.
		paramNetworkTask.setStatus(NetworkTask.STATUS_INIT);
		if (this.synchronous) {
			tryRun(paramNetworkTask);
		} else {
			TaskQueue localOrderingQueue = pickQueue();
			if (localOrderingQueue != null)
				localOrderingQueue.offerTask(paramNetworkTask);
		}
	}
}
