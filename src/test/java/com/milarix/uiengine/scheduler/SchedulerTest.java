package com.milarix.uiengine.scheduler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tasks run every frame or once after their delay, skip while their target is paused, and may
 * unschedule themselves while running.
 */
public class SchedulerTest
{
	@Test
	public void runsEveryFrameOnceAfterDelayAndNotWhilePaused()
	{
		Scheduler scheduler = new Scheduler();
		Object target = new Object();
		final int[] frames = new int[1];
		final float[] onceAt = { -1 };
		final int[] onceRuns = new int[1];

		scheduler.schedule((t, dt) -> frames[0]++, target, 0, false);
		scheduler.scheduleOnce((t, dt) -> {
			onceRuns[0]++;
			onceAt[0] = dt;
		}, target, 0.5f, false);

		scheduler.update(0.2f);
		scheduler.update(0.2f);
		assertEquals(0, onceRuns[0]);
		scheduler.update(0.2f);
		scheduler.update(0.2f);

		assertEquals(4, frames[0]);
		assertEquals(1, onceRuns[0]);
		// The task gets the time since it was scheduled.
		assertEquals(0.6f, onceAt[0], 1e-4);

		scheduler.pauseTarget(target);
		scheduler.update(0.2f);
		assertEquals(4, frames[0]);
		scheduler.resumeTarget(target);
		scheduler.update(0.2f);
		assertEquals(5, frames[0]);
	}

	@Test
	public void aTaskCanUnscheduleItself()
	{
		final Scheduler scheduler = new Scheduler();
		final Object target = new Object();
		final int[] runs = new int[1];
		scheduler.schedule(new UpdateTask()
		{
			@Override
			public void update(Object t, float dt)
			{
				if (++runs[0] == 2)
				{
					scheduler.unschedule(this, t);
				}
			}
		}, target, 0, false);

		for (int i = 0; i < 5; i++)
		{
			scheduler.update(0.016f);
		}
		assertEquals(2, runs[0]);
	}
}
