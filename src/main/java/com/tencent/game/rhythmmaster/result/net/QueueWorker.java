package com.tencent.game.rhythmmaster.result.net;

import com.tencent.game.rhythmmaster.request.NetworkTask;

class QueueWorker extends Thread {
	final TaskQueue queue;

	QueueWorker(TaskQueue queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		// Counts the passes spent on the current head task.
		int i = 0;
		while (true) {
			NetTask task;
			// Once the queue is empty the worker detaches, so the next offerTask starts a new one;
			// under the queue's lock, so a task offered meanwhile is seen here or starts it.
			synchronized (this.queue) {
				task = (NetTask) this.queue.peek();
				if (task == null) {
					this.queue.worker = null;
					break;
				}
			}
			boolean success = false;
			switch (task.getStatus()) {
			case NetworkTask.STATUS_INIT:
				success = this.queue.scheduler.tryRun(task);
				break;
			default:
				success = false;
			}

			// a task that is not waiting or fails to run stays at the head for up to two more passes
			if ((!success) && (i <= 1)) {
				i++;
				continue;
			}

			// By identity, as a submit may already have dropped it as failed.
			this.queue.remove(task);
			i = 0;
		}
	}
}
