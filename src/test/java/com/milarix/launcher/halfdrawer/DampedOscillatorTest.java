/*
 * Checks the oscillator's decay: the first value is the start position, the second is near 9.63,
 * and running stops within 1000 steps.
 */
package com.milarix.launcher.halfdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DampedOscillatorTest {

	@Test
	public void startsAtItsPositionDecaysAndStopsBelowPrecision() {
		DampedOscillator oscillator = new DampedOscillator();
		oscillator.start(10f, 0f, 0.002f, 0.3f);
		assertEquals(10f, oscillator.next(), 1e-4f);
		assertEquals(9.63f, oscillator.next(), 0.01f);
		int steps = 0;
		while (oscillator.isRunning() && steps < 1000) {
			oscillator.next();
			steps++;
		}
		assertFalse(oscillator.isRunning());
		assertTrue(steps > 10 && steps < 1000);
		// After stopping, next stays within the 0.002 that was passed to start.
		assertEquals(0f, oscillator.next(), 0.002f);
	}
}
