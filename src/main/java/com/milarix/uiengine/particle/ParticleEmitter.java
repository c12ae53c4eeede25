/*
 * Simulates a 2D particle system as a scene node, configured from a property list read from a file
 * or set up in code. Once the node enters the scene it schedules itself, and each update emits
 * particles at the configured rate and ages every live particle. It then moves each one either by
 * gravity with radial and tangential acceleration (type 0) or along a growing or shrinking circle
 * (type 1). Live particles stay packed at the front of a fixed array of maxParticles slots, with
 * dead ones swapped to the back. Each moved particle is passed to onParticleMoved, and afterUpdate
 * runs at the end of each pass; both are hooks for subclasses.
 */
package com.milarix.uiengine.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StreamUtils;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.graphics.UIImage;
import com.milarix.uiengine.graphics.UIImageTextureData;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.utils.PropertyList;
import com.milarix.uiengine.utils.UIException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * Particle system node driven by a property list configuration, supporting gravity and radius emitter modes
 */
public class ParticleEmitter extends Node implements UpdateTask {

    //***************** temp memory ******************
    private static final Vector2 tmpDelta = new Vector2();
    /**
     * These scratch vectors are static, so every emitter shares them; they hold values only within
     * a single updateParticles pass.
     */
    private static final Vector2 tmpDirection = new Vector2();
    private static final Vector2 tmpRotated = new Vector2();
    /**
     * Holds the emitter origin for the current pass, which is compared against each particle's
     * spawn origin.
     */
    private static final Vector2 tmpSourcePosition = new Vector2();

    //*************** instance members ***************
    /**
     * Lifetime of each particle, in seconds
     */
    private float particleLifespan;

    /**
     * Each particle lives particleLifespan plus a random share of this value in [-variance,
     * +variance] seconds, clamped at zero.
     */
    private float particleLifespanVariance;
    /**
     * Emission direction in degrees, converted to radians at spawn; for example, 90 emits along +y
     * in gravity mode and sets the start angle in radius mode.
     */
    private float angle;
    private float angleVariance;

    //********** Different modes **************

    /**
     * The emitter type : gravity (0) or radius (1)
     */
    private int emitterType;

    // Mode A: Gravity + Tangential Accel + Radial Accel
    // Mode B: circular movement (gravity, radial accel and tangential
    // accel don't are not used in this mode)

    /**
     * start / finish size and rotation of the particles
     */
    private float startParticleSize;
    /**
     * Variances here and below are scaled by a random factor in [-1, 1] for each particle; a
     * finishParticleSize of -1 keeps each particle at its start size.
     */
    private float startParticleSizeVariance;
    private float finishParticleSize;
    private float finishParticleSizeVariance;
    /**
     * Rotation start and end are in degrees, and the rotation moves linearly from one to the other
     * over the particle's life.
     */
    private float rotationStart;
    private float rotationStartVariance;
    private float rotationEnd;
    private float rotationEndVariance;

    /**
     * number os particles per second
     */
    private float emissionRate;

    /**
     * position type of the particle ; free (0), relative (1) or grouped
     */
    private int positionType;

    /**
     * texture image has premultiplied alpha
     */
    private boolean premultipliedAlpha;

    // A: Gravity mode

    /**
     * gravity mode : speed of particles
     */
    private float speed;
    private float speedVariance;

    /**
     * gravity mode: tangential acceleration
     */
    private float tangentialAcceleration;
    private float tangentialAccelVariance;

    /**
     * gravity mode: radial acceleration
     */
    private float radialAcceleration;
    private float radialAccelVariance;

    /**
     * gravity mode: rotation is dir
     */
    private boolean rotationIsDir;

    // B: Radius mode

    /**
     * variables modes for radius mode:
     */
    private float maxRadius;
    /**
     * Particles start at maxRadius (plus variance) and move toward minRadius; a minRadius of -1
     * keeps the radius fixed.
     */
    private float maxRadiusVariance;
    private float minRadius;
    private float minRadiusVariance;

    /**
     * The angular rotation speed of the particles.
     */
    private float rotatePerSecond;
    /**
     * Read as degrees per second and converted to radians per second for each particle at spawn.
     */
    private float rotatePerSecondVariance;

    /**
     * remove the node from its parent once all particles are gone
     */
    private boolean autoRemoveOnFinish;

    /**
     * Array of particles
     */
    Particle[] particles;

    /**
     * Index of the particle being updated
     */
    int currentIndex;

    /**
     * Allocated memories size
     */
    int capacity;

    /**
     * particles count to render
     */
    int activeParticleCount;

    /**
     * the particle system maximum size
     */
    int maxParticles;

    /**
     * texture of the particle
     */
    Texture texture;

    /**
     * whether the opacity modifies the RGB values
     */
    boolean opacityModifyRGB;

    /**
     * the name of the particle config file
     */
    private String configPath;
    /**
     * A non-empty configName makes initWithDictionary read maxRadius, minRadius and
     * rotatePerSecond as Integer values.
     */
    private String configName;

    /**
     * how many seconds the emitter wil run
     */
    private float duration;

    /**
     * accumulated time not yet used for emitting particles
     */
    private float emitCounter;

    /**
     * how many seconds this system run
     */
    private float elapsedTime;

    /**
     * multiplier applied to the y movement of the particles
     */
    private int yCoordFlipped;

    /**
     * center point for particle to shape its position relative to
     */
    private final Vector2 sourcePosition;

    /**
     * variance source point from center
     */
    private final Vector2 sourcePositionVariance;

    /**
     * particles start color
     */
    private final Color startColor;
    private final Color startColorVariance;

    /**
     * end color and end color variance
     */
    private final Color finishColor;
    private final Color finishColorVariance;

    /**
     * blending source and destination function
     */
    int blendFuncSource;
    /**
     * The destination factor defaults to 771; updateBlendFunc may change the source to 770 when
     * the texture is not premultiplied.
     */
    int blendFuncDestination;

    /**
     * particle emitter is active :true or is stopped :false
     */
    private boolean active;

    /**
     * particle gravity mode: gravity
     */
    private final Vector2 gravity;

    /**
     * Constructor, initial maxParticles
     */
    public ParticleEmitter() {
        // All three constructors set the same defaults (blend 1/771, yCoordFlipped 1, and fresh
        // vectors and colors), and these final objects are later changed in place.
        sourcePosition = new Vector2();
        sourcePositionVariance = new Vector2();
        startColor = new Color();
        startColorVariance = new Color();
        finishColor = new Color();
        finishColorVariance = new Color();
        blendFuncSource = 1; // GL_ONE
        blendFuncDestination = 771; // GL_ONE_MINUS_SRC_ALPHA
        yCoordFlipped = 1;
        gravity = new Vector2();
        // Default capacity of 150 particles; no texture is set, so updateParticles does nothing
        // until setTexture is called.
        initWithMaxParticles(150);
    }

    /**
     * @param maxParticles maximum number of particles
     */
    public ParticleEmitter(int maxParticles) {
        sourcePosition = new Vector2();
        sourcePositionVariance = new Vector2();
        startColor = new Color();
        startColorVariance = new Color();
        finishColor = new Color();
        finishColorVariance = new Color();
        blendFuncSource = 1; // GL_ONE
        blendFuncDestination = 771; // GL_ONE_MINUS_SRC_ALPHA
        yCoordFlipped = 1;
        gravity = new Vector2();
        initWithMaxParticles(maxParticles);
    }

    /**
     * @param file the particle configuration parameters
     */
    public ParticleEmitter(FileHandle file) {
        sourcePosition = new Vector2();
        sourcePositionVariance = new Vector2();
        startColor = new Color();
        startColorVariance = new Color();
        finishColor = new Color();
        finishColorVariance = new Color();
        blendFuncSource = 1; // GL_ONE
        blendFuncDestination = 771; // GL_ONE_MINUS_SRC_ALPHA
        yCoordFlipped = 1;
        gravity = new Vector2();
        // Loads the whole configuration, texture included; it throws UIException for an unknown
        // emitterType or when no texture can be found.
        initWithFile(file);
    }

    /**
     * called at the end of each update. Optionally overridden
     */
    protected void afterUpdate() {
        // do nothing
    }

    /**
     * update emitter's status
     *
     * @param dt delta's time, in seconds
     */
    protected void updateParticles(float dt) {

        // Without a texture, nothing is emitted, aged or moved.
        if (texture == null) {
            return;
        }

        if (active && emissionRate > 0) {
            // Seconds between emissions: at 75 particles per second this is about 0.0133, so a
            // 0.05 s frame emits three particles and leaves about 0.01 s in emitCounter.
            float rate = 1.0f / emissionRate;

            // prevent bursts of particles, due to too high emitCounter
            if (activeParticleCount < maxParticles) {
                // Time accumulates only while there is room, so a full system does not bank time
                // and then release a burst when slots free up.
                emitCounter += dt;
            }

            // The loop stops at maxParticles even if emitCounter is still above rate.
            while ((activeParticleCount < maxParticles) && (emitCounter > rate)) {
                addParticle();
                emitCounter -= rate;
            }

            elapsedTime += dt;

            // A duration of -1 runs forever; otherwise emission stops once elapsedTime passes
            // duration, and existing particles keep living.
            if (duration != -1 && duration < elapsedTime) {
                stopEmitting();
            }
        }

        // Restart the scan from the first slot; live particles always occupy indices below
        // activeParticleCount.
        currentIndex = 0;

        // Captures the emitter origin now, in world space for free particles or as the node
        // position for relative ones; other position types never read this value.
        if (positionType == 0) { // free
            convertToWorldSpace(tmpSourcePosition.set(0, 0));
        } else if (positionType == 1) { // relative
            getPosition(tmpSourcePosition);
        }

        // While the node is hidden, particles are neither aged nor moved, and none are removed.
        if (isVisible() == false) {

        } else {
            Particle particle;

            // currentIndex advances only past live particles, so a slot that receives a swapped-in
            // particle is processed in the same pass.
            while (currentIndex < activeParticleCount) {

                particle = particles[currentIndex];

                // Age first; a particle whose life reaches zero or below this frame is removed
                // instead of moved.
                particle.remainingLife -= dt;

                if (particle.remainingLife > 0) {

                    if (emitterType == 0) { // gravity mode

                        final Vector2 delta = tmpDelta;
                        final Vector2 direction = tmpDirection;
                        final Vector2 rotated = tmpRotated;

                        // A particle exactly at the origin has no outward direction, so it gets no
                        // radial or tangential push.
                        if (particle.position.x == 0 && particle.position.y == 0) {
                            direction.set(0, 0);
                        } else {
                            // Unit vector from the origin toward the particle, the axis for radial
                            // acceleration.
                            direction.set(particle.position).nor();
                        }

                        rotated.set(direction);

                        //compute radial acceleration
                        direction.scl(particle.radialAcceleration);

                        //compute tangential acceleration
                        float tmp = rotated.x;
                        // Rotates the unit direction 90 degrees counter-clockwise, (x, y) to (-y,
                        // x), giving the tangential axis.
                        rotated.x = -rotated.y;
                        rotated.y = tmp;
                        rotated.scl(particle.tangentialAcceleration);

                        delta.set(direction).add(rotated);

                        // Sum gravity
                        delta.add(gravity);

                        // Integration rates
                        delta.scl(dt);

                        // Adjust position (accumulate acceleration)
                        particle.acceleration.add(delta);
                        // particle.acceleration serves as the velocity: the summed accelerations
                        // times dt were added to it above, and the position now advances by it
                        // times dt, with y scaled by yCoordFlipped.
                        delta.set(particle.acceleration).scl(dt).scl(1f, yCoordFlipped);
                        particle.position.add(delta);
                    } else if (emitterType == 1) { // radius mode
                        // Angle and radius change linearly, and the point is placed on the circle
                        // at the negated cos and sin; an angle of 0 with radius 10 puts it at
                        // (-10, 0).
                        particle.angle += particle.angularVelocity * dt;
                        particle.radius += particle.radiusDelta * dt;
                        particle.position.set(-MathUtils.cos(particle.angle) * particle.radius,
                                -MathUtils.sin(particle.angle) * particle.radius);
                        particle.position.y *= (float) yCoordFlipped;
                    }

                    // endColor holds the per-second color change set in initParticle, so
                    // startColor drifts toward the finish color; for alpha going from 1 to 0 over
                    // 2 s it falls by 0.5 per second.
                    particle.startColor.add(particle.endColor.r * dt,
                            particle.endColor.g * dt,
                            particle.endColor.b * dt,
                            particle.endColor.a * dt);

                    // Size changes linearly and is floored at zero; rotation is not clamped.
                    particle.size += particle.sizeDelta * dt;
                    particle.size = Math.max(0, particle.size);
                    particle.rotation += particle.rotationDelta * dt;

                    float x, y;
                    // velocity holds the origin captured at spawn, so for free and relative
                    // particles the reported point is offset against how far the origin has moved
                    // since; other position types report the raw position.
                    if (positionType == 0 || positionType == 1) {
                        float diffX = particle.position.x - tmpSourcePosition.x;
                        float diffY = particle.position.y - tmpSourcePosition.y;
                        x = diffX + particle.velocity.x;
                        y = diffY + particle.velocity.y;
                    } else {
                        x = particle.position.x;
                        y = particle.position.y;
                    }

                    // Subclasses receive each live particle here after it has been updated.
                    onParticleMoved(particle, x, y);

                    currentIndex++;
                } else {
                    // Swap the dead particle with the last live one so live particles stay packed
                    // at the front; the dead object stays in the array for reuse by addParticle.
                    if (currentIndex != activeParticleCount - 1) {
                        Particle temp = particles[currentIndex];
                        particles[currentIndex] = particles[activeParticleCount - 1];
                        particles[activeParticleCount - 1] = temp;
                    }

                    activeParticleCount--;

                    // With autoRemoveOnFinish, the count reaching zero unschedules and detaches
                    // the node and returns before afterUpdate.
                    if (activeParticleCount == 0 && autoRemoveOnFinish) {
                        unschedule(this);
                        removeFromParent();
                        return;
                    }
                }
            }
        }

        afterUpdate();
    }

    /**
     * @param x set source point x
     * @param y set source point y
     */
    public final void setSourcePosition(float x, float y) {
        // The spawn center around which each particle's initial position is scattered by
        // sourcePositionVariance.
        sourcePosition.set(x, y);
    }

    /**
     * Sets a new texture. it releases the old one.
     */
    public void setTexture(Texture texture) {
        // The new texture is acquired before the old one is released, so passing the current
        // texture again cannot drop its count to zero in between.
        if (texture != null && texture instanceof RefCounted) {
            ((RefCounted) texture).acquire();
        }
        if (this.texture != null && this.texture instanceof RefCounted) {
            ((RefCounted) this.texture).release();
        }
        this.texture = texture;
        // Recomputes blending and opacityModifyRGB for the new texture.
        updateBlendFunc();
    }

    /**
     * Initializes a particle
     *
     * @param particle :the particle for initialize
     */
    public void initParticle(Particle particle) {
        // timeToLive
        // no negative life
        particle.remainingLife = particleLifespan + particleLifespanVariance * MathUtils.random(-1f, 1f);
        // Negative lifespans become zero.
        particle.remainingLife = Math.max(0, particle.remainingLife);

        // position
        particle.position.x = sourcePosition.x + sourcePositionVariance.x * + MathUtils.random(-1f, 1f);
        particle.position.y = sourcePosition.y + sourcePositionVariance.y * + MathUtils.random(-1f, 1f);

        // Color
        particle.startColor.set(startColor.r + startColorVariance.r * MathUtils.random(-1f, 1f),
                startColor.g + startColorVariance.g * MathUtils.random(-1f, 1f),
                startColor.b + startColorVariance.b * MathUtils.random(-1f, 1f),
                startColor.a + startColorVariance.a * MathUtils.random(-1f, 1f))
                .clamp();
        // Both colors are clamped to [0, 1] per channel before their difference is taken.
        particle.endColor.set(finishColor.r + finishColorVariance.r * MathUtils.random(-1f, 1f),
                finishColor.g + finishColorVariance.g * MathUtils.random(-1f, 1f),
                finishColor.b + finishColorVariance.b * MathUtils.random(-1f, 1f),
                finishColor.a + finishColorVariance.a * MathUtils.random(-1f, 1f))
                .clamp();

        // invLife turns total changes into per-second rates: for a 2 s life, a start alpha of 1
        // and a finish alpha of 0 give endColor.a = -0.5.
        float invLife = 1f / particle.remainingLife;
        particle.endColor.r -= particle.startColor.r;
        particle.endColor.g -= particle.startColor.g;
        particle.endColor.b -= particle.startColor.b;
        particle.endColor.a -= particle.startColor.a;
        particle.endColor.r *= invLife;
        particle.endColor.g *= invLife;
        particle.endColor.b *= invLife;
        particle.endColor.a *= invLife;

        // size
        float startS = particle.size = Math.max(0, startParticleSize + startParticleSizeVariance * MathUtils.random(-1f, 1f));

        // -1 keeps the start size
        if (finishParticleSize == -1) {
            particle.sizeDelta = 0.0f;
        } else {
            // End size is clamped at zero; a start of 10, an end of 30 and a life of 2 s give a
            // sizeDelta of 10 per second.
            float endS = Math.max(0, finishParticleSize + finishParticleSizeVariance * MathUtils.random(-1f, 1f));
            particle.sizeDelta = (endS - startS) * invLife;

        }

        // rotation
        float startA = rotationStart + rotationStartVariance * MathUtils.random(-1f, 1f);
        // rotationDelta is (end - start) / life in degrees per second; going from 0 to 180 over 3
        // s gives 60.
        float endA = rotationEnd + rotationEndVariance * MathUtils.random(-1f, 1f);
        particle.rotation = startA;
        particle.rotationDelta = (endA - startA) * invLife;

        // position
        if (positionType == 0) { // free
            // velocity stores the emitter origin at spawn (world space for free, node position for
            // relative) for comparison in updateParticles; it is not a speed.
            convertToWorldSpace(particle.velocity.set(0, 0));
        } else if (positionType == 1) { // relative
            getPosition(particle.velocity);
        }

        // direction, degrees to radians
        float a = (angle + angleVariance * MathUtils.random(-1f, 1f)) * 0.017453292F;

        // Mode Gravity: A
        if (emitterType == 0) {
            // The initial velocity is the unit vector at angle a scaled by speed, stored in
            // acceleration, which updateParticles treats as velocity.
            float speed = this.speed + speedVariance * MathUtils.random(-1f, 1f);

            // direction
            particle.acceleration.x = MathUtils.cos(a);
            particle.acceleration.y = MathUtils.sin(a);
            particle.acceleration.scl(speed);

            // radial acceleration
            particle.radialAcceleration = radialAcceleration + radialAccelVariance * MathUtils.random(-1f, 1f);

            // tangential acceleration
            particle.tangentialAcceleration = tangentialAcceleration + tangentialAccelVariance * MathUtils.random(-1f, 1f);

            // rotation is dir
            if (rotationIsDir) {
                // Faces the particle along its initial direction, negated, in degrees; a direction
                // of (0, 1) gives an atan2 of 90 degrees and a rotation of -90.
                particle.rotation = -MathUtils.atan2(particle.acceleration.y, particle.acceleration.x) * MathUtils.radiansToDegrees;
            }
        } else if (emitterType == 1) {
            // Mode Radius: B
            float startRadius = maxRadius + maxRadiusVariance * MathUtils.random(-1f, 1f);
            particle.radius = startRadius;

            // A minRadius of -1 keeps the radius at startRadius for the whole life.
            if (minRadius == -1) {
                particle.radiusDelta = 0;
            } else {
                float endRadius = minRadius + minRadiusVariance * MathUtils.random(-1f, 1f);
                // Radius change per second: going from 100 to 20 over 4 s gives -20 per second.
                particle.radiusDelta = (endRadius - startRadius) * invLife;
            }

            // The emission angle becomes the starting position on the circle.
            particle.angle = a;
            particle.angularVelocity = rotatePerSecond + rotatePerSecondVariance * MathUtils.random(-1f, 1f);
            particle.angularVelocity *= 0.017453292F; // convert to radians
        }
    }

    /**
     * Hook called with each updated live particle and its reported point; empty by default.
     */
    protected void onParticleMoved(Particle particle, float x, float y) {
    }

    /**
     * update method
     */
    @Override
    public void update(Object target, float deltaTime) {
        // Advances the particles by the frame time reported by Gdx.graphics.
        float dt = Gdx.graphics.getDeltaTime();
        updateParticles(dt);
    }

    /**
     * Initializes the particle property
     *
     * @param maxParticles :the particles max value
     * @return : create successfully :true, otherwise :false
     */
    protected boolean initWithMaxParticles(int maxParticles) {
        // Slots start as null and are filled lazily by addParticle; capacity always equals
        // maxParticles here.
        this.maxParticles = maxParticles;
        particles = new Particle[maxParticles];
        capacity = maxParticles;
        // Turns emission on and restores blending, emitter type, position type and auto-removal to
        // defaults; initWithDictionary calls this first and then overrides values from the config.
        active = true;

        blendFuncSource = 1; // GL_ONE
        blendFuncDestination = 771; // GL_ONE_MINUS_SRC_ALPHA
        emitterType = 0;
        positionType = 0;
        autoRemoveOnFinish = false;
        return true;
    }

    /**
     * Initializes a particle emitter with a particle configuration file
     *
     * @param file the file
     * @return true particle config file found, false other wise
     */
    protected boolean initWithFile(FileHandle file) {
        // The config path is kept so a texture file name in the config can be resolved against its
        // directory.
        configPath = file.path();
        return initWithStream(file.read());
    }

    protected boolean initWithDictionary(PropertyList config) {
        // maxParticles and every other key read here with a plain cast must be present with the
        // expected boxed type, or unboxing or casting throws.
        int maxParticles = ((Float) config.get("maxParticles")).intValue();

        if (initWithMaxParticles(maxParticles)) {
            this.configName = (String) config.get("configName");

            // radius mode values are stored as integers when a config name is present
            boolean hasConfigName = false;
            if (configName != null && configName.length() > 0) {
                hasConfigName = true;
            }

            // angle
            angle = (Float) config.get("angle");
            angleVariance = (Float) config.get("angleVariance");

            // duration
            duration = (Float) config.get("duration");

            // blend function
            Object obj;

            // Blend factors may be stored as Integer or Float; any other value, including a
            // missing key, keeps the defaults from initWithMaxParticles.
            obj = config.get("blendFuncSource");
            if (obj instanceof Integer) {
                blendFuncSource = (Integer) obj;
            } else if (obj instanceof Float) {
                blendFuncSource = ((Float) obj).intValue();
            }

            obj = config.get("blendFuncDestination");
            if (obj instanceof Integer) {
                blendFuncDestination = (Integer) obj;
            } else if (obj instanceof Float) {
                blendFuncDestination = ((Float) obj).intValue();
            }

            // color
            float r, g, b, a;

            r = (Float) config.get("startColorRed");
            g = (Float) config.get("startColorGreen");
            b = (Float) config.get("startColorBlue");
            a = (Float) config.get("startColorAlpha");
            startColor.set(r, g, b, a);

            r = (Float) config.get("startColorVarianceRed");
            g = (Float) config.get("startColorVarianceGreen");
            b = (Float) config.get("startColorVarianceBlue");
            a = (Float) config.get("startColorVarianceAlpha");
            startColorVariance.set(r, g, b, a);

            r = (Float) config.get("finishColorRed");
            g = (Float) config.get("finishColorGreen");
            b = (Float) config.get("finishColorBlue");
            a = (Float) config.get("finishColorAlpha");
            finishColor.set(r, g, b, a);

            r = (Float) config.get("finishColorVarianceRed");
            g = (Float) config.get("finishColorVarianceGreen");
            b = (Float) config.get("finishColorVarianceBlue");
            a = (Float) config.get("finishColorVarianceAlpha");
            finishColorVariance.set(r, g, b, a);

            // particle size
            startParticleSize = (Float) config.get("startParticleSize");
            startParticleSizeVariance = (Float) config.get("startParticleSizeVariance");
            finishParticleSize = (Float) config.get("finishParticleSize");
            finishParticleSizeVariance = (Float) config.get("finishParticleSizeVariance");

            // Position
            if (config.get("sourcePositionx") != null) {
                // The source position moves the node itself through setPosition, not the
                // sourcePosition field; sourcePositiony must be present whenever sourcePositionx
                // is.
                setPosition(((Float) config.get("sourcePositionx")).floatValue(), ((Float) config.get("sourcePositiony")).floatValue());
            }

            sourcePositionVariance.x = (Float) config.get("sourcePositionVariancex");
            sourcePositionVariance.y = (Float) config.get("sourcePositionVariancey");

            // Spinning
            obj = config.get("rotationStart");
            // Rotation keys are optional; when one is missing, the current value is kept.
            if (obj != null) {
                rotationStart = (Float) obj;
            }

            obj = config.get("rotationStartVariance");
            if (obj != null) {
                rotationStartVariance = (Float) obj;
            }

            obj = config.get("rotationEnd");
            if (obj != null) {
                rotationEnd = (Float) obj;
            }

            obj = config.get("rotationEndVariance");
            if (obj != null) {
                rotationEndVariance = (Float) obj;
            }

            // Only 0 (gravity) and 1 (radius) are accepted; other values throw UIException below,
            // after the shared settings above have already been applied.
            emitterType = ((Float) config.get("emitterType")).intValue();

            // Mode A: gravity
            if (emitterType == 0) {
                // gravity
                gravity.x = (Float) config.get("gravityx");
                gravity.y = (Float) config.get("gravityy");

                // speed
                speed = (Float) config.get("speed");
                speedVariance = (Float) config.get("speedVariance");

                // radial acceleration
                radialAcceleration = (Float) config.get("radialAcceleration");
                radialAccelVariance = (Float) config.get("radialAccelVariance");

                // tangential acceleration
                tangentialAcceleration = (Float) config.get("tangentialAcceleration");
                tangentialAccelVariance = (Float) config.get("tangentialAccelVariance");

                // rotation is dir
                obj = config.get("rotationIsDir");
                if (obj != null) {
                    rotationIsDir = (Boolean) obj;
                }
            } else if (emitterType == 1) {

                // With a config name, the radius values are read as Integer and widened to float.
                if (hasConfigName) {
                    maxRadius = ((Integer) config.get("maxRadius")).floatValue();
                } else {
                    maxRadius = (Float) config.get("maxRadius");
                }

                maxRadiusVariance = (Float) config.get("maxRadiusVariance");
                if (hasConfigName) {
                    minRadius = ((Integer) config.get("minRadius")).floatValue();
                } else {
                    minRadius = (Float) config.get("minRadius");
                }

                // minRadiusVariance is optional and defaults to 0.
                obj = config.get("minRadiusVariance");
                if (obj != null) {
                    minRadiusVariance = (Float) obj;
                } else {
                    minRadiusVariance = 0f;
                }

                if (hasConfigName) {
                    rotatePerSecond = ((Integer) config.get("rotatePerSecond")).floatValue();
                } else {
                    rotatePerSecond = (Float) config.get("rotatePerSecond");
                }

                rotatePerSecondVariance = (Float) config.get("rotatePerSecondVariance");
            } else {
                throw new UIException("Invalid emitterType in config file");
            }

            particleLifespan = (Float) config.get("particleLifespan");
            particleLifespanVariance = (Float) config.get("particleLifespanVariance");

            // The rate is chosen so the system fills up over one lifespan: 150 particles with a 2
            // s lifespan emit 75 per second.
            emissionRate = maxParticles / particleLifespan;

            obj = config.get("yCoordFlipped");
            if (obj != null) {
                // yCoordFlipped must be an Integer when present; it defaults to 1.
                yCoordFlipped = (Integer) obj;
            } else {
                yCoordFlipped = 1;
            }

            this.opacityModifyRGB = false;

            ManagedTexture wTexture = null;
            // Embedded image data takes precedence over a texture file name.
            String textureImageData = (String) config.get("textureImageData");
            if (textureImageData != null && textureImageData.length() > 0) {
                byte[] buffer = Base64Coder.decode(textureImageData);

                UIImage img = new UIImage(buffer);
                boolean shouldRelease = UIPlatform.shouldReleaseEGLContextWhenPausing();

                // This texture subclass skips disposal when its reference count is already zero,
                // and releases the wrapped image when its texture data is managed.
                wTexture = new ManagedTexture(new UIImageTextureData(img, img.getSliceCount(), shouldRelease, false)) {
                    @Override
                    public void dispose() {
                        if (referenceCount == 0) {
                            return;
                        }

                        if (getTextureData().isManaged()) {
                            ((UIImageTextureData) getTextureData()).getImage().release();
                        }

                        super.dispose();
                    }
                };
                // updateBlendFunc later chooses blending from whether the decoded image is
                // premultiplied.
                premultipliedAlpha = img.isPremultiplied();
            } else if (configPath != null && configPath.length() > 0) {
                // Consulted only when the emitter was loaded from a file; textureFileName must
                // then be present.
                String textureName = (String) config.get("textureFileName");

                // Any directory part of the texture name is dropped, so the image must sit beside
                // the config file: "fx/fire.plist" with "images/spark.png" resolves to
                // "fx/spark.png".
                int pos = textureName.lastIndexOf('/');
                if (pos != -1) {
                    textureName = textureName.substring(pos + 1);
                }

                // textureDir keeps the trailing '/', or is empty when configPath has none.
                String textureDir = configPath.substring(0, configPath.lastIndexOf('/') + 1);
                String textureFile = textureDir + textureName;

                // The path is tried first as an absolute file and then as an internal asset; if
                // neither exists, no texture is created.
                FileHandle file = Gdx.files.absolute(textureFile);
                if (!file.exists()) {
                    file = Gdx.files.internal(textureFile);
                }
                if (file.exists()) {
                    wTexture = new ManagedTexture(file);
                }
            }

            // A missing texture fails loading with an exception, not with false.
            if (wTexture == null) {
                throw new UIException("Warning: Particle system without a texture");
            } else {
                // setTexture acquires the new texture and updates the blend function.
                setTexture(wTexture);
            }

            return true;
        }
        return false;
    }

    /*
     * Initializes the emitter from an InputStream
     */
    protected boolean initWithStream(InputStream stream) {
        Reader reader = null;
        try {
            // The stream is decoded as UTF-8, and the reader is closed whether parsing succeeds or
            // not; an IOException yields false.
            reader = new InputStreamReader(stream, "UTF-8");
            return initWithReader(reader);
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(reader);
        }
    }

    protected boolean initWithReader(Reader reader) {
        boolean rt = false;
        int length = 0;
        // Starts with a 10240-char buffer and doubles it whenever it fills.
        char[] buffer = new char[1024 * 10];
        try {
            do {
                int readLength = reader.read(buffer, length, buffer.length - length);
                if (readLength == -1) {
                    break;
                }

                // buffer is full, grow it
                if (readLength == 0) {
                    // A zero-length read means no room was left: after 10240 chars, the next call
                    // asks for 0 chars, so the buffer doubles to 20480 and reading resumes.
                    char[] newBuffer = new char[buffer.length * 2];
                    System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
                    buffer = newBuffer;
                    continue;
                }

                length += readLength;
            } while (true);

            // Only the filled prefix, from 0 to length, is parsed.
            return initWithChars(buffer, 0, length);
        } catch (IOException e) {

        }

        // Reached only when reading throws, and returns false.
        return rt;
    }

    protected boolean initWithChars(char[] buffer, int offset, int length) {
        // A parse result of null makes loading fail with false.
        PropertyList config = PropertyList.parse(buffer, offset, length);
        if (config != null) {
            return initWithDictionary(config);
        }

        return false;
    }

    /**
     * @param duration the duration to set
     */
    public final void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * @param x set sourcePositionVariance point x
     * @param y set sourcePositionVariance point y
     */
    public final void setSourcePositionVariance(float x, float y) {
        sourcePositionVariance.set(x, y);
    }

    /**
     * @param autoRemoveOnFinish whether autoremove
     */
    public final void setAutoRemoveOnFinish(boolean autoRemoveOnFinish) {
        this.autoRemoveOnFinish = autoRemoveOnFinish;
    }

    /**
     * @return true if the particle count is at max capacity, false otherwise
     */
    public boolean isFull() {
        // A count at or above maxParticles counts as full.
        return (activeParticleCount >= maxParticles);
    }

    /**
     * @return the speed
     */
    public final float getSpeed() {
        // Speed is defined only in gravity mode; in radius mode this throws UIException.
        if (emitterType == 0) {
            return speed;
        }

        throw new UIException("Particle Mode should be Gravity");
    }

    /**
     * @param particleLifespan the particleLifespan to set
     */
    public final void setParticleLifespan(float particleLifespan) {
        this.particleLifespan = particleLifespan;
    }

    /**
     * @param premultipliedAlpha the premultipliedAlpha to set
     */
    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        // Blending is recomputed only when the flag actually changes.
        if (this.premultipliedAlpha != premultipliedAlpha) {
            this.premultipliedAlpha = premultipliedAlpha;
            updateBlendFunc();
        }
    }

    @Override
    public Object copyWithZone(Zone context) {
        ParticleEmitter copy;

        // Without a target object in the zone, a new emitter with the same capacity is created and
        // wrapped in a zone for the base class copy.
        if (context == null || context.copyObject == null) {
            ParticleEmitter o = new ParticleEmitter(maxParticles);
            copy = o;
            context = new Zone(copy);
        } else {
            copy = (ParticleEmitter) context.copyObject;
        }

        // The base class copies node state into the copy held by the zone.
        super.copyWithZone(context);

        copy.autoRemoveOnFinish = autoRemoveOnFinish;
        copy.configPath = configPath;
        copy.configName = configName;
        copy.elapsedTime = elapsedTime;
        // Every slot of the copy gets a fresh Particle, and source particle state is copied field
        // by field, so the two emitters never share particle objects.
        for (int i = 0; i < particles.length; ++i) {
            copy.particles[i] = new Particle();
            if (particles[i] != null) {
                copy.particles[i].position.set(particles[i].position);
                copy.particles[i].velocity.set(particles[i].velocity);
                copy.particles[i].startColor.set(particles[i].startColor);
                copy.particles[i].endColor.set(particles[i].endColor);
                copy.particles[i].size = particles[i].size;
                copy.particles[i].sizeDelta = particles[i].sizeDelta;
                copy.particles[i].rotation = particles[i].rotation;
                copy.particles[i].rotationDelta = particles[i].rotationDelta;
                copy.particles[i].remainingLife = particles[i].remainingLife;
                copy.particles[i].acceleration.set(particles[i].acceleration);
                copy.particles[i].radialAcceleration = particles[i].radialAcceleration;
                copy.particles[i].tangentialAcceleration = particles[i].tangentialAcceleration;
                copy.particles[i].angle = particles[i].angle;
                copy.particles[i].angularVelocity = particles[i].angularVelocity;
                copy.particles[i].radius = particles[i].radius;
                copy.particles[i].radiusDelta = particles[i].radiusDelta;
            }
        }
        copy.emitCounter = emitCounter;
        copy.currentIndex = currentIndex;
        copy.activeParticleCount = activeParticleCount;
        copy.duration = duration;
        copy.sourcePosition.set(sourcePosition);
        copy.sourcePositionVariance.set(sourcePositionVariance);
        copy.particleLifespan = particleLifespan;
        copy.particleLifespanVariance = particleLifespanVariance;
        copy.angle = angle;
        copy.angleVariance = angleVariance;
        copy.emitterType = emitterType;
        copy.startParticleSize = startParticleSize;
        copy.startParticleSizeVariance = startParticleSizeVariance;
        copy.finishParticleSize = finishParticleSize;
        copy.finishParticleSizeVariance = finishParticleSizeVariance;
        copy.startColor.set(startColor);
        copy.startColorVariance.set(startColorVariance);
        copy.finishColor.set(finishColor);
        copy.finishColorVariance.set(finishColorVariance);
        copy.rotationStart = rotationStart;
        copy.rotationStartVariance = rotationStartVariance;
        copy.rotationEnd = rotationEnd;
        copy.rotationEndVariance = rotationEndVariance;
        copy.emissionRate = emissionRate;
        // The texture is shared with the copy, so a ManagedTexture gains one reference, which the
        // copy's dispose releases.
        copy.texture = texture;
        if (texture != null && texture instanceof ManagedTexture) {
            ((ManagedTexture) texture).acquire();
        }
        copy.blendFuncSource = blendFuncSource;
        copy.blendFuncDestination = blendFuncDestination;
        copy.opacityModifyRGB = opacityModifyRGB;
        copy.yCoordFlipped = yCoordFlipped;
        copy.positionType = positionType;
        copy.premultipliedAlpha = premultipliedAlpha;
        copy.gravity.set(gravity);
        copy.speed = speed;
        copy.speedVariance = speedVariance;
        copy.tangentialAcceleration = tangentialAcceleration;
        copy.tangentialAccelVariance = tangentialAccelVariance;
        copy.radialAcceleration = radialAcceleration;
        copy.radialAccelVariance = radialAccelVariance;
        copy.rotationIsDir = rotationIsDir;
        copy.maxRadius = maxRadius;
        copy.maxRadiusVariance = maxRadiusVariance;
        copy.minRadius = minRadius;
        copy.minRadiusVariance = minRadiusVariance;
        copy.rotatePerSecond = rotatePerSecond;
        copy.rotatePerSecondVariance = rotatePerSecondVariance;

        // A stopped source yields a stopped copy; stopEmitting also sets the copy's elapsedTime to
        // duration and clears its emitCounter.
        if (!active) {
            copy.stopEmitting();
        }
        return copy;
    }

    /**
     * @return the speedVariance
     */
    public final float getSpeedVariance() {
        if (emitterType == 0) {
            return speedVariance;
        }

        throw new UIException("Particle Mode should be Gravity");
    }

    /**
     * @param particleLifespanVariance the particleLifespanVariance to set
     */
    public final void setParticleLifespanVariance(float particleLifespanVariance) {
        this.particleLifespanVariance = particleLifespanVariance;
    }

    /*
     * (non-Javadoc)
     * @see com.milarix.uiengine.nodes.Node#dispose()
     */
    @Override
    public void dispose() {
        // Drops the particles and config names and releases one ManagedTexture reference before
        // the base class disposes.
        configPath = null;
        configName = null;
        particles = null;
        if (texture != null) {
            if (texture instanceof ManagedTexture) {
                ((ManagedTexture) texture).release();
            }
            texture = null;
        }
        super.dispose();
    }

    /**
     * Adds a particle unless the system is full
     *
     * @return true if a particle was added
     */
    public boolean addParticle() {
        if (isFull()) {
            return false;
        }

        // Slots are reused: a Particle object is created only the first time its slot is used and
        // is reinitialized on each later spawn.
        if (particles[activeParticleCount] == null) {
            particles[activeParticleCount] = new Particle();
        }

        initParticle(particles[activeParticleCount]);

        // increase the particle count
        ++activeParticleCount;
        // everything is fine
        return true;
    }

    public void stopEmitting() {
        this.active = false;
        // Clears banked emission time; existing particles keep living until their life runs out.
        elapsedTime = duration;
        emitCounter = 0;
    }

    protected void updateBlendFunc() {
        // Without a texture, the blend settings are left untouched.
        if (texture != null) {
            // opacityModifyRGB is reset first, so any blend pair other than 1/771 ends with it
            // false.
            opacityModifyRGB = false;

            // It's possible to have a BlendFunc different from pre-multiplied alpha
            // GL_ONE, GL_ONE_MINUS_SRC_ALPHA
            if (blendFuncSource == 1 && blendFuncDestination == 771) {
                if (premultipliedAlpha) {
                    // pre-multiplied
                    opacityModifyRGB = true;
                } else {
                    // non pre-multiplied: GL_SRC_ALPHA
                    blendFuncSource = 770;
                }
            }
        }
    }

    @Override
    public void getBoundingBox(Rectangle rect) {
        // Each live particle contributes a square of side size centered on its position; a size-10
        // particle at (50, 50) covers 45 to 55 on both axes.
        Rectangle r = new Rectangle();
        // With no live particles, the rectangle is left with x and y at +infinity and width and
        // height at -infinity.
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        boolean empty = true;
        Particle p;
        for (int i = 0; i < activeParticleCount; i++) {
            p = particles[i];
            if (p != null && p.remainingLife > 0) {
                float pn = p.size / 2f;
                r.set(p.position.x - pn, p.position.y - pn, p.size, p.size);
                // The first live square replaces the sentinel values, and later ones are merged
                // in.
                if (empty) {
                    rect.set(r);
                    empty = false;
                } else {
                    rect.merge(r);
                }
            }
        }
    }

    @Override
    public boolean isOpacityModifyRGB() {
        return opacityModifyRGB;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Updates run only while the node is in the scene: it schedules itself on enter and
        // unschedules on exit.
        schedule(this);
    }

    @Override
    public void onExit() {
        unschedule(this);
        super.onExit();
    }

    @Override
    public void setOpacityModifyRGB(boolean opacityModifyRGB) {
        this.opacityModifyRGB = opacityModifyRGB;
    }

}
