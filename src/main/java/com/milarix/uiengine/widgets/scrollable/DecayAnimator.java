/*
 * Produces a decaying sequence of values, one per step call, from e^(−r·t)·((r·v0 + offset)·t +
 * v0), where t counts steps from 0. The sequence runs until a value falls below the threshold in
 * magnitude. start sets all parameters and restarts the count. At t = 0 the value is v0, and step
 * returns 0 when the animator is not running.
 */
package com.milarix.uiengine.widgets.scrollable;

public class DecayAnimator {
	
	private float decayRate = 0.3f;
	
	private float initialVelocity = 0;
	
	private float offset = 0;
	
	private float elapsed = 0;
	
	private float value = 0;
	
	private boolean running = false;
	private float threshold = 0.002f;
	public DecayAnimator() {
		elapsed = 0;
		initialVelocity = 0;
		offset = 0;
		value = 0;
		running = false;
	}

	

	private float decay(float decayRate, float initialVelocity, float offset,
			float elapsed) {
		return (float) (Math.exp(-1.0f * decayRate * elapsed)
				* ((decayRate * initialVelocity + offset) * elapsed + initialVelocity));
	}

	public float step(){
		// The local value shadows the field and stays 0 on the call that stops the animator.
		float value = 0;
		if (running) {
			this.value = decay(decayRate, initialVelocity, offset, elapsed);

			elapsed += 1;

			// The stop test runs after elapsed is incremented, so at least two values are
			// returned. Example: v0 10, offset 0 and rate 0.3 give 10, then e^−0.3·13 ≈ 9.63.
			if (Math.abs(this.value) < threshold && elapsed > 1.0f) {
				this.running = false;
			} else {
				value = this.value;
			}
		}
		return value;
		
	}

	public void start(float initialVelocity, float offset, float threshold, float decayRate) {
		this.initialVelocity = initialVelocity;
		this.offset = offset;
		this.elapsed = 0;
		this.threshold = threshold;
		this.decayRate = decayRate;
		this.running = true;
	}

	public boolean isRunning() {
		return this.running;
	}

}
