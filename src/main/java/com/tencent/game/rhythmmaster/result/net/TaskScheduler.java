/*
 * Distributes submitted NetTasks across TaskQueues, each drained by at most one worker thread at a
 * time, choosing the shortest queue after dropping failed tasks.
 */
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

	private TaskQueue pickQueue() {
		TaskQueue selected = null;
		Iterator it = this.queues.iterator();
		while (it.hasNext()) {
			TaskQueue queue = (TaskQueue) it.next();
			queue.removeFailed();
			// Strict less-than, so ties keep the earliest queue.
			if ((selected == null)
					|| (queue.size() < selected.size()))

				selected = queue;
		}
		return selected;
	}

	final boolean tryRun(NetTask task) {
		return task.execute();
	}

	public void ensureQueues(int minimum) {
		if (this.queues.size() < minimum) {
			// Adds only the shortfall, e.g. one queue and minimum 3 adds two; queues are never
			// removed.
			int i = minimum - this.queues.size();
			int j = 0;
			while (j < i) {
				TaskQueue queue = new TaskQueue(this);
				this.queues.add(queue);
				j += 1;
			}
		}
	}

	public void submit(NetTask task) {
		// Resetting to INIT, which notifies the listener if the status changed, lets a worker run
		// the task, since workers execute only INIT tasks.
		task.setStatus(NetworkTask.STATUS_INIT);
		if (this.synchronous) {
			tryRun(task);
		} else {
			TaskQueue queue = pickQueue();
			if (queue != null)
				queue.offerTask(task);
		}
	}
}
