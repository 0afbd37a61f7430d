/*
 * A concurrent FIFO of NetTasks that starts a QueueWorker thread when a task arrives and none is
 * attached.
 */
package com.tencent.game.rhythmmaster.result.net;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.tencent.game.rhythmmaster.request.NetworkTask;

class TaskQueue extends ConcurrentLinkedQueue {
	Thread worker;
	final TaskScheduler scheduler;
	private int seed;

	public TaskQueue(TaskScheduler scheduler) {
		// Random value from 0 to 131071, used only as toString's text.
		this.seed = (int) (131072.0D * Math.random());
		this.scheduler = scheduler;
	}

	public void removeFailed() {
		Iterator it = iterator();
		while (it.hasNext()) {
			NetTask task = (NetTask) it.next();
			if (task.getStatus() != NetworkTask.STATUS_FAILED)
				continue;
			it.remove();
		}
	}

	/**
	 * Synchronized so the worker check here and the worker's detach cannot interleave.
	 */
	public synchronized boolean offerTask(NetTask task) {
		boolean added = super.add(task);
		if ((added) && (this.worker == null)) {
			this.worker = new QueueWorker(this);
			this.worker.start();
		}
		return added;
	}

	@Override
	public boolean add(Object task) {
		return offerTask((NetTask) task);
	}

	@Override
	public String toString() {
		return "" + this.seed;
	}
}
