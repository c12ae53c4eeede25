package com.milarix.uiengine.particle;

import com.badlogic.gdx.math.Vector2;

/**
 * The vector, startColor and endColor fields are final, so those objects are updated in place and
 * never replaced.
 */
public final class Particle {
	public final Vector2 position = new Vector2();
	public final Vector2 velocity = new Vector2();
	public final com.badlogic.gdx.graphics.Color startColor = new com.badlogic.gdx.graphics.Color();
	public final com.badlogic.gdx.graphics.Color endColor = new com.badlogic.gdx.graphics.Color();
	public final Vector2 acceleration = new Vector2();
	public float size;
	public float endSize;
	public float rotation;
	public float angularVelocity;
	public float life;
	public float maxLife;
    public float remainingLife;
    public float timeElapsed;
    public float angle;
    public float radius;
	public float radiusDelta;
	/** Change of size, per second. */
	public float sizeDelta;
	/** Change of rotation, per second. */
	public float rotationDelta;
	/** Acceleration away from the emitter, in gravity mode. */
	public float radialAcceleration;
	/** Acceleration across the direction from the emitter, in gravity mode. */
	public float tangentialAcceleration;
}
