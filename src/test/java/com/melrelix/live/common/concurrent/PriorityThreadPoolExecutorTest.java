/*
 * Checks that a one-thread PriorityThreadPoolExecutor runs queued tasks by descending priority,
 * not in submission order. A blocking first task holds the only thread while four prioritised jobs
 * queue. Each job records its priority in a synchronized list as it runs.
 */
package com.melrelix.live.common.concurrent;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PriorityThreadPoolExecutorTest {

	private static Runnable task(final int priority, final List<Integer> ran) {
		// Implements Priority as well as Runnable so the executor can read getPriority when
		// ordering the queue.
		class Job implements Runnable, Priority {
			public int getPriority() {
				return priority;
			}

			public void run() {
				ran.add(priority);
			}
		}
		return new Job();
	}

	@Test
	public void waitingRequestsRunHighestPriorityFirst() throws Exception {
		PriorityThreadPoolExecutor pool = new PriorityThreadPoolExecutor(1);
		final CountDownLatch release = new CountDownLatch(1);
		// Occupies the single thread until release counts down, so the next four submissions all
		// wait in the queue.
		pool.submit(new Runnable() {
			public void run() {
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
		pool.submit(task(Priority.PRIORITY_TRIVIAL, ran));
		pool.submit(task(Priority.PRIORITY_BLOCKER, ran));
		pool.submit(task(Priority.PRIORITY_DEFAULT, ran));
		// Submitted as 100, 500, 300, 501, they must come out as 501, 500, 300, 100.
		pool.submit(task(Priority.PRIORITY_BLOCKER + 1, ran));
		release.countDown();
		pool.shutdown();
		// The boolean result is ignored, so a timeout shows only as a mismatched list.
		pool.awaitTermination(10, TimeUnit.SECONDS);
		assertEquals(Arrays.asList(501, 500, 300, 100), ran);
	}
}
