package com.milarix.launcher.halfdrawer;

/**
 * Flinger.
 * 
 */
public class Flinger {

    // Velocity.
    private float velocity;
    // Velocity decay.
    private float decay;
    // Velocity precision.
    private float precision;
    // Active or not.
    private boolean active;

    /**
     * Reset.
     */
    public void reset() {
        velocity = 0f;
        // Reset leaves active true, so isActive() stays true until the next step() clears it.
        active = true;
    }

    /**
     * Activ state.
     * 
     * @return
     */
    public boolean isActive() {
        // True from start or reset until the first step, then while velocity is non-zero.
        return active || (0f != velocity);
    }

    /**
     * Step.
     * 
     * @return The flinger's next delta value.
     */
    public float step() {

        // Decay.
        velocity *= decay;

        // Check precision.
        if (Math.abs(velocity) < precision) {
            // Snapping to zero below precision is what ends the fling.
            velocity = 0f;
        }

        active = false;

        return velocity;
    }

    /**
     * Start.
     * 
     * @param vel
     * @param prec
     * @param dec
     */
    public void start(float vel, float prec, float dec) {
        decay = dec;
        velocity = vel;
        precision = prec;

        active = true;
    }

}
