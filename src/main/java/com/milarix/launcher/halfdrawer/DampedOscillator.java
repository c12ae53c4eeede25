/*
 * Produces a decaying sequence from a start offset and velocity. Callers call start, then call
 * next() once per step while isRunning() is true. reset zeroes position, velocity and time but
 * keeps omega and precision.
 */
package com.milarix.launcher.halfdrawer;

public class DampedOscillator {
	private float omega = .3f;
	private float position = 0.f;
	private float velocity = 0.f;
	private float time = 0.f;
	private float value = 0.f;
	private boolean running = false;
	private float precision = 0.002f;

	public DampedOscillator() {
		time = 0;
		position = 0;
		velocity = 0;
		value = 0;
		running = false;
	}

	public void start(float p, float v, float precision, float omega) {
		this.position = p;
		this.velocity = v;
		this.time = 0;
		this.precision = precision;
		this.omega = omega;

		this.running = true;
	}

	public void reset() {
		this.position = 0;
		this.velocity = 0;
		this.time = 0;

		running = false;
	}

	/**
	 * Critically damped curve e^(-ωt)((ωp+v)t + p), which equals p at t = 0 with slope v. For
	 * example, with p = 1, v = 0 and ω = 0.3, t = 1 gives about 0.7408 × 1.3 ≈ 0.963.
	 */
	private float evaluate(float omega, float p, float v, float t) {
		return (float) (Math.exp(-1.0f * omega * t) * (((omega * p + v) * t) + p));
	}

	public float next() {
		value = evaluate(omega, position, velocity, time) ;
		time++ ;
		// Time has already been incremented, so the first call always returns the raw value. From
		// the second call on, a value under precision returns 0 and stops the run.
		if (Math.abs(value)<precision && time>1) {
			this.running = false;
			return  0;
		}
		return value;
	}

	public boolean isRunning() {
		return this.running;
	}
}
