/*
 * A FIFO of NetworkTasks that starts a QueueWorker thread when a task arrives and none is running.
 * The worker peeks tasks, executes them through the dispatcher, and clears the thread field once
 * it finds the queue empty. add is routed through enqueue, so every insertion can start a worker.
 * removeFailedTasks lets the dispatcher drop FAILED tasks before comparing sizes.
 */
package com.tencent.game.rhythmmaster.request;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.tencent.game.rhythmmaster.strings2.StringConstants;

class WorkerQueue extends ConcurrentLinkedQueue {
	/**
	 * Lies in [0, 131072) and is used only by toString.
	 */
	private int seed = (int)(Math.random() * (1<<17));
	/**
	 * Null while no worker runs; enqueue and the worker both write it under the queue's lock.
	 */
	Thread thread;
	final TaskDispatcher dispatcher;
	
	public WorkerQueue(TaskDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	/** clear failed tasks. */
	public void removeFailedTasks() {
		for (Iterator iter = this.iterator(); iter.hasNext(); ) {
			NetworkTask t = (NetworkTask)iter.next();
			if (t.getStatus() == NetworkTask.STATUS_FAILED) {
				iter.remove();
			}
		}
	}
	
	/** Enqueue a task. start thread if necessary */
	public synchronized boolean enqueue(NetworkTask task) {
		boolean result = super.add(task);
		// Synchronized with the worker's exit, so one queue never has two threads.
		if (result && this.thread == null)
		{
			this.thread = new QueueWorker(this);
			this.thread.start();
		}
		
		return result;
	}
	
	@Override
	public boolean add(Object object) {
		return this.enqueue((NetworkTask)object);
	}
	
	@Override
	public String toString() {
		return StringConstants.QUEUE_NAME_PREFIX + seed;
	}
}
