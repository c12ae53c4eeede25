package com.milarix.uiengine.events;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

/**
 * Detects simple gestures such as tap, long press, fling, pan and zoom.
 */
public class UIGestureAdapter extends UIInputListener implements GestureListener {
    /** The gesture detector used by this gesture listener. Allows changing the parameters of the gesture detector. */
    protected final GestureDetector mDetector;
    /**
     * These are passed to GestureDetector in this order: half tap square, tap count interval, long
     * press duration, max fling delay.
     */
    protected final static float DEFAULT_HALF_TAP_SQUARE_SIZE = 20;
    protected final static float DEFAULT_TAP_COUNT_INTERVAL = 0.4f;
    protected final static float DEFAULT_LONG_PRESS_DURATION = 0.5f;
    protected final static float DEFAULT_MAX_FLING_DELAY = 0.15f;
    protected GestureListener mIGestureListener;
    protected UIView mView;
    protected UIInputEvent mEvent;
    protected Node mTouchDownTarget;
    private final String TAG = "UIGestureAdapter";

    public UIGestureAdapter(final GestureListener listener) {
        this(DEFAULT_HALF_TAP_SQUARE_SIZE, DEFAULT_TAP_COUNT_INTERVAL, DEFAULT_LONG_PRESS_DURATION,
        		DEFAULT_MAX_FLING_DELAY, listener);
    }

    public UIGestureAdapter() {
        this(DEFAULT_HALF_TAP_SQUARE_SIZE, DEFAULT_TAP_COUNT_INTERVAL, DEFAULT_LONG_PRESS_DURATION,
        		DEFAULT_MAX_FLING_DELAY, null);
    }

    public UIGestureAdapter(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
        this(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, null);
    }

    public UIGestureAdapter(float halfTapSquareSize, float tapCountInterval, float longPressDuration,
        					float maxFlingDelay, final GestureListener listener) {
        // A null listener falls back to this adapter, whose callbacks below only log, and whose
        // long press returns false.
        mIGestureListener = (listener == null) ? this : listener;
        // These callbacks read mView and mEvent. The touch methods must therefore assign both
        // before feeding the detector.
        mDetector = 
        		new GestureDetector(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, new GestureDetector.GestureAdapter() {
            
			private final Vector2 tmpPoint1 = new Vector2();
			private final Vector2 tmpPoint2 = new Vector2();
			private final Vector2 tmpPoint3 = new Vector2();
			private final Vector2 tmpPoint4 = new Vector2();
			// long press
			@Override
			public boolean longPress(float stageX, float stageY) {
				Log2.log(TAG, "longPress");
				// The conversion into local space is done in place, and only the resulting floats
				// are passed on.
				mView.stageToLocalCoordinates(sTmpCoords.set(stageX, stageY));
				// Only long press returns the listener's own result; every other callback always
				// returns true.
				return mIGestureListener.onLongPress(mEvent, sTmpCoords.x, sTmpCoords.y);
			}

			// tap
			@Override
			public boolean tap(float stageX, float stageY, int count, int button) {
				Log2.log(TAG, "tap");
				mView.stageToLocalCoordinates(sTmpCoords.set(stageX, stageY));
				mIGestureListener.onTap(mEvent, sTmpCoords.x, sTmpCoords.y, count, button);
				return true;
			}

			// fling
			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				Log2.log(TAG, "fling");
				// Velocities are passed on as given, with no conversion to local space.
				mIGestureListener.onFling(mEvent, velocityX, velocityY, button);
				return true;
			}

			// pan
			@Override
			public boolean pan(float stageX, float stageY, float deltaX, float deltaY) {
				Log2.log(TAG, "pan");
				mView.stageToLocalCoordinates(sTmpCoords.set(stageX, stageY));
				mIGestureListener.onPan(mEvent, sTmpCoords.x, sTmpCoords.y, deltaX, deltaY);
				return true;
			}

			// pinch
			@Override
			public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
							 Vector2 pointer1, Vector2 pointer2) {
				Log2.log(TAG, "pinch");
				// Four separate vectors keep the converted points from overwriting each other.
				// They are reused on every pinch, so a listener must copy any it keeps.
				mView.stageToLocalCoordinates(tmpPoint1.set(initialPointer1));
				mView.stageToLocalCoordinates(tmpPoint2.set(initialPointer2));
				mView.stageToLocalCoordinates(tmpPoint3.set(pointer1));
				mView.stageToLocalCoordinates(tmpPoint4.set(pointer2));
				mIGestureListener.onPinch(mEvent, tmpPoint1, tmpPoint2, tmpPoint3, tmpPoint4);
				return true;
			}

			// zoom
			@Override
			public boolean zoom(float distance, float distance2) {
				Log2.log(TAG, "zoom");
				// Distances are passed on unconverted.
				mIGestureListener.onZoom(mEvent, distance, distance2);
				return true;
			}
        });
    }

    public GestureDetector getGestureDetector() {
        return mDetector;
    }

    public GestureListener getGestureListener() {
        return mIGestureListener;
    }

    /**
     * This is the target of the most recent touchDown, kept until the next one.
     */
    public Node getTouchDownTarget() {
        return mTouchDownTarget;
    }

    /**
     * This is the view of the most recent touch event, and null before the first.
     */
    public UIView getView() {
        return mView;
    }

    /**
     * Called when a tap occured.
     * 
     * @param count The number of taps.
     * @param button The mouse button.
     */
    @Override
    public void onTap(UIInputEvent event, float x, float y, int count, int button) {
    	Log2.log(TAG, "onTap");
    }

    /**
     * Called when the touch is cancelled.
     */
    @Override
    public void onTouchCancelled(UIInputEvent event, int pointer, int button) {
    	Log2.log(TAG, "onTouchCancelled");
    }

    /**
     * Called when a mouse button or a finger touch goes down on the actor.
     *
     * @param x        mouse or touch x position.
     * @param y        mouse or touch y position.
     * @param pointer  the pointer for the event.
     */
    @Override
    public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {
    	Log2.log(TAG, "onTouchDown");
    }

    /**
     * Called when the mouse or finger was dragged. The position may be outside of the actor.
     */
    @Override
    public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {
    	Log2.log(TAG, "onTouchDragged");
    }

    /**
     * Called when a mouse button or a finger touch goes up. The position may be outside the actor.
     *
     * @param x        mouse or touch x position.
     * @param y        mouse or touch y position.
     * @param pointer  the pointer for the event.
     */
    @Override
    public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {
    	Log2.log(TAG, "onTouchUp");
    }

    /**
     * Called when a long press gesture occured.
     *
     * @param x Mouse or touch x position.
     * @param y Mouse or touch y position.
     * @return true to prevent further gesture processing.
     */
    @Override
    public boolean onLongPress(UIInputEvent event, float x, float y) {
    	Log2.log(TAG, "onLongPress");
        return false;
    }

    /**
     * Called when a fling happened, that is a touch that moved some distance (albeit small), has been lifted off the screen and
     * was moving with a velocity greater than 0.
     *
     * @param velocityX The velocity in the x-axis (in seconds)
     * @param velocityY The velocity in the y-axis (in seconds)
     */
    @Override
    public void onFling(UIInputEvent event, float velocityX, float velocityY, int button) {
    	Log2.log(TAG, "onFling");
    }

    /**
     * Called when the touch is moved over the screen.
     *
     * @param x       the x-coordinate of the current touch
     * @param y       the y-coordinate of the current touch
     * @param deltaX  the difference in x-axis between the current touch and the previous pan event or touch down event
     * @param deltaY  the difference in y-axis between the current touch and the previous pan event or touch down event
     */
    @Override
    public void onPan(UIInputEvent event, float x, float y, float deltaX, float deltaY) {
    	Log2.log(TAG, "onPan");
    }

    /**
     * Called when the initial fingers are moved to the new fingers position via pinch-to-zoom.
     *
     * @param initialPointer1 the initial position of the first finger
     * @param initialPointer2 the initial position of the second finger
     * @param pointer1        the position of the first finger after moving panning
     */
    @Override
    public void onPinch(UIInputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
    	Log2.log(TAG, "onPinch");
    }

    /**
     * Called when the distance between two fingers touching the screen changed, for example as a result of pinch-to-zoom.
     *
     * @param initialDistance The initial distance between the two fingers
     * @param distance        the new distance between the two fingers
     */
    @Override
    public void onZoom(UIInputEvent event, float initialDistance, float distance) {
    	Log2.log(TAG, "onZoom");
    }

	@Override
	public void touchCancelled(UIView view, UIInputEvent event) {
		Log2.log(TAG, "touchCancelled");
		mEvent = event;
		mView = view;
		mDetector.cancel();
		mIGestureListener.onTouchCancelled(event, event.getPointer(), event.getButton());
	}

	@Override
	public boolean touchDown(UIView view, UIInputEvent event) {
		Log2.log(TAG, "touchDown");
		// These are stored before the detector is fed because its callbacks read them.
		mEvent = event;
		mView = view;
		// The event target must be a UIView or null; any other type makes this cast throw.
		mTouchDownTarget = (UIView) event.getTarget();
		// The detector gets stage coordinates, while the listener below gets the event's own
		// coordinates.
		mDetector.touchDown(event.getStageX(), event.getStageY(), event.getPointer(), event.getButton());
		mIGestureListener.onTouchDown(event, event.getCoordX(), event.getCoordY(), event.getPointer(), event.getButton());
		return true;
	}

	@Override
	public void touchDragged(UIView view, UIInputEvent event) {
		Log2.log(TAG, "touchDragged");
		mEvent = event;
		mView = view;
		mDetector.touchDragged(event.getStageX(), event.getStageY(), event.getPointer());
		mIGestureListener.onTouchDragged(event, event.getCoordX(), event.getCoordY(), event.getPointer(), event.getButton());
	}

	@Override
	public void touchUp(UIView view, UIInputEvent event) {
		Log2.log(TAG, "touchUp");
		mEvent = event;
		mView = view;
		mDetector.touchUp(event.getStageX(), event.getStageY(), event.getPointer(), event.getButton());
		mIGestureListener.onTouchUp(event, event.getCoordX(), event.getCoordY(), event.getPointer(), event.getButton());
	}
}
