package com.milarix.uiengine.scheduler;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * Runs {@link UpdateTask}s for their targets once per frame from {@link #update(float)}: every
 * frame, every interval, or once after a delay. Tasks of a paused target are skipped until it is
 * resumed. A task may schedule or unschedule tasks (itself included) while it runs.
 */
public class Scheduler implements Disposable
{
	private static final class Entry
	{
		UpdateTask task;
		Object target;
		float interval;
		float elapsed;
		boolean once;
		boolean paused;
		boolean removed;
	}

	private final ArrayList<Entry> entries = new ArrayList<Entry>();
	private final ArrayList<Entry> running = new ArrayList<Entry>();
	private boolean disposed;

	public Scheduler()
	{
	}

	private Entry find(UpdateTask task, Object target)
	{
		for (int i = 0, n = entries.size(); i < n; i++) {
			Entry entry = entries.get(i);
			if (entry.task == task && entry.target == target) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Schedules a task for a target. Scheduling a task that is already scheduled for the same
	 * target only changes its interval (and turns a one-shot into a repeating task).
	 *
	 * @param interval seconds between runs, 0 to run every frame
	 * @param paused whether the task starts paused
	 */
	public void schedule(UpdateTask task, Object target, float interval, boolean paused)
	{
		add(task, target, interval, false, paused);
	}

	/**
	 * Runs a task once, on the first frame when at least delay seconds have passed.
	 */
	public void scheduleOnce(UpdateTask task, Object target, float delay, boolean paused)
	{
		add(task, target, delay, true, paused);
	}

	private void add(UpdateTask task, Object target, float interval, boolean once, boolean paused)
	{
		if (task == null) {
			throw new IllegalArgumentException("task is null");
		}
		Entry entry = find(task, target);
		if (entry == null) {
			entry = new Entry();
			entry.task = task;
			entry.target = target;
			entry.paused = paused;
			entries.add(entry);
		}
		entry.interval = Math.max(0, interval);
		entry.once = once;
		entry.elapsed = 0;
	}

	public boolean isScheduled(UpdateTask task, Object target)
	{
		return find(task, target) != null;
	}

	public void unschedule(UpdateTask task, Object target)
	{
		Entry entry = find(task, target);
		if (entry != null) {
			entry.removed = true;
			entries.remove(entry);
		}
	}

	public void unscheduleAllForTarget(Object target)
	{
		for (int i = entries.size() - 1; i >= 0; i--) {
			Entry entry = entries.get(i);
			if (entry.target == target) {
				entry.removed = true;
				entries.remove(i);
			}
		}
	}

	public void unscheduleAll()
	{
		for (Entry entry : entries) {
			entry.removed = true;
		}
		entries.clear();
	}

	public void pauseTarget(Object target)
	{
		setPaused(target, true);
	}

	public void resumeTarget(Object target)
	{
		setPaused(target, false);
	}

	private void setPaused(Object target, boolean paused)
	{
		for (int i = 0, n = entries.size(); i < n; i++) {
			Entry entry = entries.get(i);
			if (entry.target == target) {
				entry.paused = paused;
			}
		}
	}

	/**
	 * Advances every task that is not paused by dt and runs those that are due. Tasks added while
	 * this runs wait for the next frame.
	 */
	public void update(float dt)
	{
		if (disposed) {
			return;
		}
		running.clear();
		running.addAll(entries);
		for (int i = 0, n = running.size(); i < n; i++) {
			Entry entry = running.get(i);
			if (entry.removed || entry.paused) {
				continue;
			}
			entry.elapsed += dt;
			if (entry.elapsed < entry.interval) {
				continue;
			}
			float elapsed = entry.elapsed;
			entry.elapsed = 0;
			if (entry.once) {
				entry.removed = true;
				entries.remove(entry);
			}
			entry.task.update(entry.target, elapsed);
		}
		running.clear();
	}

	@Override
	public void dispose()
	{
		unscheduleAll();
		disposed = true;
	}
}
