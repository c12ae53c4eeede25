package com.milarix.launcher.halfdrawer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.widgets.scrollable.PointQueue;

/**
 * Drag scroller.
 * 
 */
public class DragScroller
{

    /** Logcat tag. */
    private final String tag = DragScroller.class.getSimpleName();

    private Object stateLock;

    private Object positionLock;

    // Start offset.
    private float startOffset;
    // Target offset.
    private float targetOffset;
    // Position.
    private float position;
    // Previous position.
    private float previousPosition;
    // Position for current frame.
    private float framePosition;

    // Min position.
    private float minPosition;
    // Max position.
    private float maxPosition;

    private float maxOverflow;

    // Boarder size of left and right.
    private float margin;

    // Screen width.
    private float screenWidth;

    // Oscillator.
    private DampedOscillator oscillator;

    // Spring stiffness.
    private float springStiffness;

    // Flinger.
    private Flinger flinger;

    // Dragging state.
    private boolean dragging;

    // Basic position.
    private float basePosition;

    // Touch down position.
    private float touchDownX;
    // Touch down offset.
    private float touchDownOffset;
    // Max edge count.
    private int maxEdgeCount;

    // Drag state listener.
    private DragStateListener listener;

    private PointQueue velocityTracker;

    // Item count.
    private int itemCount;

    // Items.
    private ItemPosition[] items;
    // Anchor items.
    private ItemPosition[] anchors;
    // Display position.
    private float[] displayPositions;

    // Item width.
    private float itemWidth;
    private float itemGap;

    /**
     * Constructor.
     */
    public DragScroller(int itemCount, float boxWidth, float boxHeight, float gap, float margin,
            DragStateListener listener, int maxEdgeCount) {

        // Create object locker.
        stateLock = new Object();
        positionLock = new Object();

        // Init some values.
        startOffset = 0f;
        targetOffset = 0f;
        position = 0f;
        previousPosition = 0f;
        framePosition = 0f;
        maxOverflow = 0f;
        this.margin = 0f;
        // Starts at the display width, and the constructor reduces it when the items are narrower.
        screenWidth = Gdx.graphics.getWidth();

        oscillator = new DampedOscillator();
        springStiffness = 0.1f;

        flinger = new Flinger();

        // Init drag state.
        dragging = false;

        // Init basic and touch down positions.
        basePosition = 0f;
        touchDownX = 0f;
        touchDownOffset = 0f;

        // Max edge count.
        this.maxEdgeCount = maxEdgeCount;

        // Set drag state listener.
        if (listener == null) {
            // A no-op listener stands in for null, so callbacks need no null checks.
            this.listener = new DragStateListener() {

                @Override
                public void onIdle() {}

                @Override
                public void onDragStart() {}
            };
        } else {
            this.listener = listener;
        }

        // Init velocity tracker.
        velocityTracker = new PointQueue();

        this.itemCount = itemCount;
        items = new ItemPosition[this.itemCount];
        anchors = new ItemPosition[this.itemCount];
        displayPositions = new float[this.itemCount];
        for (int i = 0; i < this.itemCount; i++) {
            items[i] = new ItemPosition();
            anchors[i] = new ItemPosition();
        }

        itemWidth = boxWidth;
        itemGap = gap;
        this.margin = margin;

        // Example: 4 boxes of 100, gap 20, margin 30 give 400 + 60 + 30 = 490. If this is narrower
        // than the screen, screenWidth shrinks to it and the spring becomes three times as stiff.
        float width = itemCount * boxWidth + (itemCount - 1) * gap + margin;
        if (width < screenWidth) {
            screenWidth = width;
            springStiffness *= 3;
        }

        // Layout items.
        layoutItems();
    }

    public void update() {
    }

    /**
     * One animation step.
     */
    public void step() {
        // Step.
        boolean needUpdate;
        synchronized (stateLock) {
            // Default need update.
            needUpdate = true;

            if (dragging) {
                // do the position adjustments
                Vector2 point = new Vector2(0, 0);

                int count = 0;

                synchronized (velocityTracker) {
                    // Takes every sample queued since the last step; count records how many were
                    // taken.
                    while (velocityTracker.size() > 0) {
                        count++;
                        point.add(velocityTracker.poll());
                    }
                }

                if (count > 0) {
                    point.scl(1.0f / count);
                    // The new position is the offset at touch down plus how far point.x has moved
                    // from touchDownX.
                    targetOffset = (point.x - touchDownX) + touchDownOffset;
                    setPosition(targetOffset);
                }
            } else if (oscillator.isRunning()) {

                // Read before setPosition, which overwrites previousPosition and would change this
                // value.
                float speedT = getFrameVelocity();

                setPosition((basePosition + oscillator.next()));

                // Once the spring brings the position back inside the bounds, the flinger takes
                // over with the current velocity.
                if (getPosition() < maxPosition && getPosition() > minPosition) {
                    startRelease(speedT);
                    oscillator.reset();
                }

            } else if (flinger.isActive()) {

                float delta = flinger.step();
                setPosition((getFramePosition() + delta));

                // An overshoot stops the fling and starts the spring from the overshoot distance,
                // with the last delta as velocity, anchored at the crossed edge.
                if (getPosition() > maxPosition) {

                    flinger.reset();
                    startFling(getPosition() - maxPosition, delta);
                    basePosition = maxPosition;

                } else if (getPosition() < minPosition) {

                    flinger.reset();
                    startFling(getPosition() - minPosition, delta);
                    basePosition = minPosition;

                } else {
                    oscillator.reset();
                }
            } else {
                // When idle, no rendering is requested and the item offsets are left as they were.
                listener.onIdle();
                needUpdate = false;
            }
        }

        // Recorded after the lock is released; the next fling step and frame velocity are based on
        // it.
        captureFramePosition();

        // Update items' positions.
        if (needUpdate) {
            Gdx.graphics.requestRendering();
            int effect;
            if (getPosition() > maxPosition) {

                for (int i = 0; i < itemCount; i++) {
                    int temp = i;
                    // Past the start, item i's shift is divided by maxEdgeCount + 1 - min(i,
                    // maxEdgeCount). Example: maxEdgeCount 2 and overshoot 30 move item 0 by 10,
                    // item 1 by 15 and later items by 30.
                    if (temp > maxEdgeCount) temp = maxEdgeCount;

                    effect = (maxEdgeCount + 1) - temp;
                    displayPositions[i] = maxPosition + (getPosition() - maxPosition) / effect;
                }

            } else if (getPosition() < minPosition) {

                // from right to left
                for (int i = 0; i < itemCount; i++) {
                    // Mirror image: counted from the last item, which moves the least.
                    int temp = itemCount - 1 - i;
                    if (temp > maxEdgeCount) temp = maxEdgeCount;

                    effect = (maxEdgeCount + 1) - temp;
                    displayPositions[i] = minPosition + (getPosition() - minPosition) / effect;
                }

            } else {

                for (int i = 0; i < itemCount; i++) {
                    displayPositions[i] = getPosition();
                }
            }

            // 支持小于一屏幕范围的情况下的拉伸
            if (screenWidth < Gdx.graphics.getWidth() && getPosition() <= minPosition) {
                for (int i = 0; i < itemCount; i++) {
                    displayPositions[i] = dampOffset(-0.01f * getPosition(), margin + i * itemGap);
                }
            }
            // engine has base position markers
            synchronized (positionLock) {
                for (int i = 0; i < itemCount; i++) {
                    // Written under positionLock, so copyPositions never reads a half-updated set.
                    items[i].offset = displayPositions[i] + anchors[i].offset;
                }
            }
        }
    }

    // 为支持小于一屏幕出现拖拽的情况,需要用的到的公式
    private float dampOffset(float x, float position) {
        // x/(1+x) approaches 1 as x grows, so the result tends toward -position. Example: x 1 and
        // position 50 give -25.
        return -(position * x / (1 + x));
    }

    /**
     * Start fling.
     * 
     * @param offset
     * @param velocity
     */
    private void startFling(float offset, float velocity) {
        oscillator.start(offset, velocity, 0.5f, springStiffness);
        // The oscillator's first value is discarded.
        oscillator.next();
    }

    /**
     * Drag release.
     * 
     * @param velocity
     */
    private void startRelease(float velocity) {
        // Each step multiplies velocity by 0.95 until it drops below 0.5. Example: 10 takes about
        // 59 steps.
        flinger.start(velocity, 0.5f, 0.95f);
    }

    /**
     * Copy positions for rotatable box to render.
     * 
     * @param info
     */
    public void copyPositions(ItemPosition[] info) {
        synchronized (positionLock) {
            for (int i = 0; i < itemCount; i++) {
                // info must hold at least itemCount entries.
                info[i].offset = items[i].offset;
            }
        }
    }

    /**
     * Layout items.
     */
    private void layoutItems() {
        // Reset position to the start offset.
        if (itemCount > 0) {
            setPosition(startOffset);

            // set the the other items here as well
            int i = 0;
            for (; i < itemCount; i++) {
                // Center of item i. Example: margin 30, width 100, gap 20 put item 0 at 80 and
                // item 1 at 200.
                items[i].offset = anchors[i].offset = startOffset + margin + itemWidth / 2f + i
                        * (itemWidth + itemGap);
            }

            if (screenWidth < Gdx.graphics.getWidth()) {
                maxOverflow = 0f;
            } else {
                // How far the last item's center lies beyond where it would sit with the right
                // margin; i - 1 is the last index.
                maxOverflow = items[i - 1].offset - (screenWidth - margin - itemWidth / 2f);
            }

            // The scroll range is [startOffset - maxOverflow, startOffset], so scrolling moves the
            // position negative.
            maxPosition = startOffset;
            minPosition = startOffset - maxOverflow;
        }
    }

    /**
     * This is the animatable property that determines the current position of the engine, which is
     * not necessarily the final target of where the engine will travel when flinging with inertial
     * movement.
     */
    public float getPosition() {
        return position;
    }

    public float getPreviousPosition() {
        return previousPosition;
    }

    public float getFramePosition() {
        return framePosition;
    }

    public void captureFramePosition() {
        framePosition = getPosition();
    }

    public float getFrameVelocity() {
        return getFramePosition() - getPreviousPosition();
    }

    public void setPosition(float position) {
        // Every call shifts previousPosition, so frame velocity is framePosition minus the value
        // before the latest call.
        this.previousPosition = getPosition();
        this.position = position;
    }

    /**
     * Handle touch down event.
     * 
     * @param x
     * @param y
     * @return
     */
    public boolean touchDown(float x, float y, int pointer, int button) {
        Logcat.d(tag, "touchDown x = " + x + " ,y = " + y);

        boolean ret = true;

        // A second touch down while dragging is refused.
        if (dragging) {

            ret = false;

        } else {

            // 响应开始拖
            listener.onDragStart();

            // Stale samples and running animations are cleared so the drag starts from the current
            // position.
            velocityTracker.clear();

            // Reset Oscillator.
            oscillator.reset();

            // Reset flinger.
            flinger.reset();

            synchronized (stateLock) {
                // Record touch down items.
                touchDownX = x;
                touchDownOffset = getPosition();

                // Set touch down flag.
                dragging = true;
            }
        }

        return ret;
    }

    /**
     * Handle touch drag event.
     * 
     * @param x
     * @param y
     * @return
     */
    public boolean touchDragged(float x, float y, int pointer) {
        Logcat.d(tag, "touchDragged x = " + x + " ,y = " + y);
        synchronized (stateLock) {
            synchronized (velocityTracker) {
                // Samples are only queued here; step() applies them.
                velocityTracker.add(x, y);
            }
        }
        return true;
    }

    /**
     * Handle touch up event.
     * 
     * @param x
     * @param y
     * @return
     */
    public boolean touchUp(float x, float y, int pointer, int button) {
        Logcat.d(tag, "touchUp x = " + x + " ,y = " + y);
        synchronized (stateLock) {
            if (dragging) {
                Logcat.d(tag, "touchUp setTPGoDescend(getFrameVeloc())");
                // The release starts from the last frame's velocity.
                startRelease(getFrameVelocity());
                dragging = false;
            }
            return true;
        }
    }

    /**
     * Handle gesture of quick fling.
     * 
     * @param event
     * @param velocityX
     * @param velocityY
     * @param button
     */
    public void applyFling(UIInputEvent event, float velocityX, float velocityY, int button) {
        synchronized (stateLock) {
            Logcat.d(tag, "onFling setTPGoDescend(velocityX/28)");
            // Set fling destination flag.
            startRelease(velocityX / 28);
            dragging = false;
        }
    }

}
