package com.android.launcher.sdk10;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.util.LinkedList;

/**
 * Runs queued Runnables one at a time on the looper of the thread that created
 * this queue. Runnables posted with {@link #postIdle(Runnable)} run when the
 * message queue is idle.
 */
public class MainThreadQueue {
	private LinkedList<Runnable> pending = new LinkedList<Runnable>();
	private MessageQueue queue;
	private QueueHandler handler;
	
	public MainThreadQueue() {
		// The creating thread must have a Looper; both this call and the Handler depend on it.
		queue = Looper.myQueue();
		handler = new QueueHandler();
	}

	
	/**
	 * Enqueues the given Runnable; processing starts if the queue was empty.
	 * @param runnable Runnable to execute
	 */
	public void enqueue(Runnable runnable) {
		synchronized(pending) {
			pending.add(runnable);
			// Only the change from empty to one item schedules work. After each run the handler
			// schedules the next item itself.
			if(pending.size() == 1) {
				this.processQueue();
			}
		}
	}
	
	/**
	 * Schedules the first pending Runnable, either as an idle handler or as a message.
	 * Called internally.
	 */
	void processQueue() {
		if(pending.size() > 0) {
			Runnable run = pending.getFirst();
			if(run instanceof IdleRunnable) {
				queue.addIdleHandler(handler);
				// A looper that waits for messages runs no idle handler until one wakes it; this
				// message only wakes it.
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
		}
	}

	
	private class QueueHandler extends Handler implements MessageQueue.IdleHandler {
		@Override
		public void handleMessage(Message msg) {
			if(msg != null && msg.what == 0) return;
			Runnable r = null;
			synchronized(pending) {
				// A second message that arrives after the list has drained returns here and does
				// nothing.
				if(pending.size() == 0) return;
				// The item is read under the lock but run outside it, so other threads can
				// enqueue while it runs. It stays at the head of the list until it has run.
				r = pending.getFirst();
			}
			r.run();
			synchronized(pending) {
				pending.removeFirst();
				processQueue();
			}
		}

		@Override
		public boolean queueIdle() {
			this.handleMessage(null);
			// Returning false removes the idle handler, so each idle item gets exactly one idle
			// callback.
			return false;
		}
	}
	
	private class IdleRunnable implements Runnable {
		Runnable task;
		IdleRunnable(Runnable task) {
			this.task = task;
		}

		@Override
		public void run() {
			this.task.run();
		}
	}


	public void postIdle(Runnable runnable) {
		this.enqueue(new IdleRunnable(runnable));
	}
}
