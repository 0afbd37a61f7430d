/*
 * Spreads NetworkTasks over WorkerQueues, each running its tasks on its own background thread, or
 * runs a task on the caller's thread when the synchronous flag is set. submit resets a task to
 * INIT and hands it to the queue with the fewest pending tasks, after purging FAILED ones. Queue
 * workers call back into runTask to execute. The constructor creates one queue.
 */
package com.tencent.game.rhythmmaster.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskDispatcher {
    private List workers = new ArrayList();
    /**
     * While false, as initialised, submit goes through the queues.
     */
    private boolean synchronous = false;
    
    public TaskDispatcher() {
        this.ensureWorkers(1);
    }
    
    private WorkerQueue selectWorker() {
    	WorkerQueue worker = null;
        
        // Ties keep the first queue found, e.g. sizes 2, 1, 1 pick the second.
        int min = Integer.MAX_VALUE;
        for (Iterator iter = this.workers.iterator(); iter.hasNext();) {
        	WorkerQueue q = (WorkerQueue)iter.next();
        	// free failed tasks.
        	q.removeFailedTasks();
        	
        	int size = q.size();
        	if (size < min) {
        		worker = q;
        		min = size;
        	}
        }
        
        return worker;
    }
    
    final boolean runTask(NetworkTask task) {
    	return task.execute();
    }
    
    /** Ensure given minimum number of worker queues available. */
    public void ensureWorkers(int minimum) {
    	// Only adds queues; a minimum at or below the current count does nothing.
    	if (this.workers.size() < minimum) {
	    	for (int i = this.workers.size(); i < minimum; i ++) {
	    		WorkerQueue worker = new WorkerQueue(this);
	    		this.workers.add(worker);
	    	}
    	}
    }
    
    /** Submit a task to the dispatcher. */
    public void submit(NetworkTask task) {
    	// A worker executes only INIT tasks, so a resubmitted task must be set back to INIT here.
    	task.setStatus(NetworkTask.STATUS_INIT);
    	if (this.synchronous) {
    		runTask(task);
    	} else {
	    	WorkerQueue worker = selectWorker();
	    	if (worker != null)
	    	{
	    		worker.enqueue(task);
	    	}
    	}
    }
}
