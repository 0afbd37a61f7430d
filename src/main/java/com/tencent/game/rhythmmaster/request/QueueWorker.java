package com.tencent.game.rhythmmaster.request;

/**
 * Drains its queue one task at a time and stops when the queue is empty.
 */
class QueueWorker extends Thread {
	final WorkerQueue queue;
	
	QueueWorker(WorkerQueue worker) {
		this.queue = worker;
	}
	
	@Override
	public void run() {
		int ignore = 0;
		
		while (true)
		{
			// The task stays at the head of the queue until it succeeds or has been passed over
			// three times.
			NetworkTask task = (NetworkTask) queue.peek();
			if (task == null) {
				break;
			}

			// run task
			boolean success = false;
			if (task.getStatus() == NetworkTask.STATUS_INIT) {
				success = queue.dispatcher.runTask(task);
			}
			
			// if succeeded or skipped too many times, remove task
			if (success || ignore > 1) {
				queue.poll();
				ignore = 0;
			} else {
				ignore ++;
			}
		}
		
		// Clearing the reference lets the next enqueue start a new worker.
		queue.thread = null;
	}
}
