package com.melrelix.live.common.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A fixed-size pool whose waiting tasks run by priority: a task that implements {@link Priority}
 * and has the higher getPriority() runs first; tasks of equal priority (and those without one,
 * which count as PRIORITY_DEFAULT) run in the order they came.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
	private static final AtomicLong SEQUENCE = new AtomicLong();

	public PriorityThreadPoolExecutor(int poolSize) {
		super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
		return new PriorityTask<T>(runnable, value, priorityOf(runnable));
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
		return new PriorityTask<T>(callable, priorityOf(callable));
	}

	@Override
	public void execute(Runnable command) {
		super.execute(command instanceof PriorityTask ? command
				: new PriorityTask<Object>(command, null, priorityOf(command)));
	}

	private static int priorityOf(Object task) {
		return task instanceof Priority ? ((Priority) task).getPriority() : Priority.PRIORITY_DEFAULT;
	}

	private static final class PriorityTask<T> extends FutureTask<T> implements Comparable<PriorityTask<?>> {
		private final int mPriority;
		private final long mSequence = SEQUENCE.getAndIncrement();

		PriorityTask(Runnable runnable, T value, int priority) {
			super(runnable, value);
			mPriority = priority;
		}

		PriorityTask(Callable<T> callable, int priority) {
			super(callable);
			mPriority = priority;
		}

		@Override
		public int compareTo(PriorityTask<?> other) {
			if (mPriority != other.mPriority) {
				return mPriority > other.mPriority ? -1 : 1;
			}
			return Long.compare(mSequence, other.mSequence);
		}
	}
}
