package com.milarix.uiengine.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.nodes.UIView;

/**
 * Simple click detection or touch anywhere for a {@link ClickListener}.
 *
 */
public class UIClickAdapter extends UIInputListener implements ClickListener {
    /**
     * Only one pointer is tracked at a time, and mPressedPointer is -1 when none is held.
     */
    protected boolean mPressed, mOver, mCancelled;
    protected float mTapSquareSize = 14;
    protected float mTouchDownX = -1, mTouchDownY = -1;
    protected int mPressedPointer = -1;
    /**
     * 0.4 s scaled by 1e9 gives 400,000,000. It must match the unit of the timestamps compared in
     * touchUp.
     */
    protected long mTapCountInterval = (long)(0.4f * 1000000000l);
    protected long mLastTapTime;
    protected int mTapCount;
    /**
     * Defaults to this adapter, whose onClick only logs.
     */
    protected ClickListener mClickListener = this;
    //log tag
    private final String TAG = "UIClickAdapter";

    public UIClickAdapter() {
    }

    public UIClickAdapter(final ClickListener listener) {
        mClickListener = (listener == null) ? this : listener;
    }

    /**
     * 当触摸事件发生时被调用。自动调用
     */
    @Override
    public boolean touchDown(UIView view, UIInputEvent event) {
        Log2.log(TAG, "touchDown mPressed = " + mPressed);
        // A second pointer is refused while one is pressed.
        if (mPressed) return false;

        mPressed = true;
        mPressedPointer = event.getPointer();
        mTouchDownX = event.getCoordX();
        mTouchDownY = event.getCoordY();
        return true;
    }

    /**
     * 当触摸点拖动时被调用，自动调用
     */
    @Override
    public void touchDragged(UIView view, UIInputEvent event) {
        // Drags from other pointers, or after cancel, are ignored.
        boolean result = event.getPointer() != mPressedPointer || mCancelled;
        Log2.log(TAG, "touchDragged (event.getPointer() != mPressedPointer || mCancelled) = " + result);
        if (result) return;

        mPressed = isOver(event.getListenerActor(), event.getCoordX(), event.getCoordY());


        // Once the drag leaves both the actor and the tap square, the square is dropped. Coming
        // back near the start no longer counts; only a real hit on the actor does.
        if (!mPressed) {
            invalidateTapSquare();
        }
    }

    /**
     * 当触摸点抬起时被调用，自动调用
     */
    @Override
    public void touchUp(UIView view, UIInputEvent event) {
        boolean result = event.getPointer() == mPressedPointer;
        Log2.log(TAG, "touchUp (event.getPointer() == mPressedPointer) = " + result);

        if (!result) return;
        if (!mCancelled) {
            float x = event.getCoordX();
            float y = event.getCoordY();

            if (isOver(event.getListenerActor(), x, y)) {

                long time = TimeUtils.nanoTime();

                // 计算点击次数
                if (time - mLastTapTime > mTapCountInterval) {
                    mTapCount = 0;
                }

                mTapCount++;
                mLastTapTime = time;

                // 回调
                mClickListener.onClick(view, event);
            }
        }
        // These are reset for the tracked pointer whether or not a click fired, and any cancel is
        // cleared.
        mPressed = false;
        mPressedPointer = -1;
        mCancelled = false;
    }

    /**
     * 当点击事件失效时被调用，自动调用。
     */
    @Override
    public void touchCancelled(UIView view, UIInputEvent event) {
        boolean result = event.getPointer() == mPressedPointer;
        Log2.log(TAG, "touchCancelled (event.getPointer() == mPressedPointer) = " + result);

        // A cancelled touch never reaches onClick.
        if (result) {
            mPressed = false;
            mPressedPointer = -1;
            mCancelled = false;
        }
    }

    /**
     * Marks the touch as over the view when the pointer enters it.
     */
    @Override
    public void enter(UIView view, UIInputEvent event) {
        // Only events with pointer -1 change mOver, and not while cancelled.
        if (event.getPointer() == -1 && !mCancelled) {
            mOver = true;
        }
    }

    /**
     * Marks the touch as no longer over the view when the pointer leaves it.
     */
    @Override
    public void exit(UIView view, UIInputEvent event) {
        if (event.getPointer() == -1 && !mCancelled) {
            mOver = false;
        }
    }

    /**
     * 该方法用来接收点击事件回调（未传入监听者时使用）。
     */
    @Override
    public void onClick(final UIView view, final UIInputEvent event) {
        Log2.log(TAG, "onClick");
    }

    /**
     * Cancels the touch focus.
     */
    public void cancel() {
        // This has effect only while a pointer is held; the following touchUp then skips onClick.
        if (mPressedPointer != -1) {
            mCancelled = true;
            mPressed = mOver = false;
        }
    }

    /**
     * Returns true if the specified position is over the specified actor or within the tap square.
     */
    public boolean isOver(final Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        if (hit == null || !hit.isDescendantOf(actor)) return inTapSquare(x, y);
        return true;
    }

    /**
     * Returns true if the event position is within the tap square.
     */
    public boolean inTapSquare(float x, float y) {
        // (-1,-1) marks that there is no tap square, so a touch down at exactly that point is
        // never inside one.
        if (mTouchDownX == -1 && mTouchDownY == -1) return false;

        // A strict half-extent test: size 14 gives a 28-unit-wide square, and a move of exactly 14
        // is outside.
        return Math.abs(x - mTouchDownX) < mTapSquareSize && Math.abs(y - mTouchDownY) < mTapSquareSize;
    }

    /**
     * Invalidates the tap square so that the current touch no longer counts as within it. A tap square is created when the touch
     * goes down.
     */
    public void invalidateTapSquare() {
        mTouchDownX = -1;
        mTouchDownY = -1;
    }

    /**
     * Returns true if a touch is over the actor or the tap or drag is still within the tap square.
     */
    public boolean isOver() {
        return mOver || mPressed;
    }

    /**
     * Returns true if the button is pressed.
     */
    public boolean isPressed() {
        return mPressed;
    }

    /**
     * Returns the number of consecutive taps within the tap count interval.
     */
    public float getTapCount() {
        return mTapCount;
    }

    public float getTouchDownX() {
        return mTouchDownX;
    }

    public float getTouchDownY() {
        return mTouchDownY;
    }

    /**
     * Returns the size of the rectangle around the touch down position in which a tap will occur. If the touch goes down and is
     * let up within this rectangle, then a tap is triggered.
     */
    public float getTapSquareSize() {
        return mTapSquareSize;
    }

    /**
     * Sets the size of the rectangle around the touch down position in which a tap will occur. If the touch goes down and is let
     * up within this rectangle, then a tap is triggered.
     */
    public void setTapSquareSize(float mTapSquareSize) {
        this.mTapSquareSize = mTapSquareSize;
    }

    /**
     * Sets the time in seconds that a second tap must occur in to be considered part of a multi tap.
     */
    public void setTapCountInterval(final float seconds) {
        // For example, 0.25 s becomes 250,000,000.
        mTapCountInterval = (long)(seconds * 1000000000l);
    }

    /**
     * Gets the click listener interface
     */
    public ClickListener getClickListener() {
        return mClickListener;
    }
}
