package com.milarix.uiengine.scheduler;

/**
 * A callback the {@link Scheduler} runs for a target node, every frame or once after a delay.
 */
public interface UpdateTask
{
	/**
	 * @param target the node the task was scheduled for
	 * @param dt the seconds since the task last ran (or since it was scheduled)
	 */
	void update(Object target, float dt);
}
