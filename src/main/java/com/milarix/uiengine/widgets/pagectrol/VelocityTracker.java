package com.milarix.uiengine.widgets.pagectrol;

/**
 * Pointer velocity for PageControl's flings: the mean of the last few moves, in units per second.
 * Times are nanoseconds, as Input.getCurrentEventTime gives them.
 */
public class VelocityTracker
{
	private static final int	SAMPLES	= 10;

	private final float[]		deltaX	= new float[SAMPLES];
	private final float[]		deltaY	= new float[SAMPLES];
	private final long[]		deltaT	= new long[SAMPLES];
	private int					count;
	private float				lastX, lastY;
	private long				lastTime;

	/**
	 * Forgets the earlier moves; the next update measures from this point.
	 */
	public void start(float x, float y, long time)
	{
		lastX = x;
		lastY = y;
		lastTime = time;
		count = 0;
	}

	public void update(float x, float y, long time)
	{
		int i = count % SAMPLES;
		deltaX[i] = x - lastX;
		deltaY[i] = y - lastY;
		deltaT[i] = time - lastTime;
		count++;
		lastX = x;
		lastY = y;
		lastTime = time;
	}

	public float getVelocityX()
	{
		return velocity(deltaX);
	}

	public float getVelocityY()
	{
		return velocity(deltaY);
	}

	/**
	 * Distance over time across the kept samples; 0 before any move or when no time passed.
	 */
	private float velocity(float[] deltas)
	{
		int n = Math.min(count, SAMPLES);
		float distance = 0;
		long time = 0;
		for (int i = 0; i < n; i++)
		{
			distance += deltas[i];
			time += deltaT[i];
		}
		return time > 0 ? distance / (time / 1000000000f) : 0;
	}
}
