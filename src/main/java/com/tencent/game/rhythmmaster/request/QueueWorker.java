package com.tencent.game.rhythmmaster.request;

/**
 * Drains its queue one task at a time and stops when the queue is empty.
 */
class QueueWorker extends Thread {
	final WorkerQueue queue;
	
	QueueWorker(WorkerQueue queue) {
		this.queue = queue;
	}
	
	@Override
	public void run() {
		int ignore = 0;
		
		while (true)
		{
			// The task stays at the head of the queue until it succeeds or has been passed over
			// three times.
			NetworkTask task;
			// The empty check and clearing the thread are one step under the queue's lock, so a task
			// enqueued meanwhile is either seen here or starts the next worker.
			synchronized (queue) {
				task = (NetworkTask) queue.peek();
				if (task == null) {
					queue.thread = null;
					break;
				}
			}

			// run task
			boolean success = false;
			if (task.getStatus() == NetworkTask.STATUS_INIT) {
				success = queue.dispatcher.runTask(task);
			}
			
			// if succeeded or skipped too many times, remove task; by identity, as a submit may
			// already have dropped it as failed
			if (success || ignore > 1) {
				queue.remove(task);
				ignore = 0;
			} else {
				ignore ++;
			}
		}
	}
}
