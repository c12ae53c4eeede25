package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.utils.Array;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.GestureListener;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.KeyBackMenuListener;
import com.milarix.uiengine.events.UITouchAdapter;
import com.milarix.uiengine.events.UITouchListener;
import com.milarix.uiengine.log.Log2;

import java.util.ArrayList;

/**
 * Node with touch, keypad
 * responder.
 *
 * UIView is a basic class that can handle key
 * and touch event.
 * you can easy extend this class to create some
 * customized node.
 *
 */
public class UIView extends Node implements KeyBackMenuListener {
	/**
	 * Shared scratch objects for hit testing and fire, so neither allocates per event (a nested
	 * fire uses its own list); both are static and shared by every view.
	 */
	private static final Vector2 tmpPoint = new Vector2();
	private static final Array<Node> tmpParents = new Array<Node>();

	private final String tag = "UIView";

	public enum TouchMode {
		/**
		 * UIView can receive this event,
		 * and can hit any of the children.
		 */
		ALL,
		/**
		 * UIView will not receive this event,
		 * but still can hit any of the children.
		 */
		CHILDREN_ONLY
	}

	/** The touch mode a view use. */
	protected TouchMode mTouchMode = TouchMode.ALL;

	/** flag is touch enable for this node */
	protected boolean mTouchEnabled;
	/** flag is keypad enable for this node */
	protected boolean mKeypadEnabled;

	/** touch capture listener */
    protected UITouchAdapter mTouchCaptureListener;
    /** touch default listener */
    protected UITouchAdapter mTouchListener;

    /** click capture listener */
    protected UIClickAdapter mClickCaptureListener;
    /** click default listener */
    protected UIClickAdapter mClickListener;

	/** gesture capture listener */
    protected UIGestureAdapter mGestureCaptureListener;
    /** gesture default listener */
    protected UIGestureAdapter mGestureListener;

	/**
	 * creates a new UIView
	 */
	public UIView() {
		super();

		/* use the node's position directly,
		 * ignoring the anchor point.
		 */
		mIgnoreAnchorPointForPosition = true;
		// The view's position is used directly, so this centered anchor point does not shift where
		// the view is placed.
		setAnchorPoint(0.5f, 0.5f);

		/** default this view size is full screen. */
		setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Asks the stage to cancel other touch focus for this view.
	 * @param target touch focus passed on to the stage
	 */
	public void cancelOtherTouchFocus(com.badlogic.gdx.scenes.scene2d.EventListener target)
	{
		UIStage.getInstance().cancelTouchFocusExcept(target, this);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public Object copyWithZone(Zone zone) {
		// A copyObject in the zone means a subclass already created the copy; otherwise a new
		// UIView and zone are made so super.copyWithZone fills that same object.
		Zone context = zone;
		UIView copy = null;
		if (zone != null && zone.copyObject != null) {
			copy = (UIView)zone.copyObject;
		} else {
			copy = new UIView();
			context = new Zone(copy);
		}

		super.copyWithZone(context);
		copy.mTouchEnabled = mTouchEnabled;

		/** copy touch mode. */
		copy.mTouchMode = mTouchMode;

		// Listeners go through the setters so each is registered on the copy. The copy gets the
		// same listener instances, not new ones.
		if (mTouchCaptureListener != null) {
			copy.setOnTouchCaptureListener(mTouchCaptureListener);
		}
		if (mClickCaptureListener != null) {
			copy.setOnClickCaptureListener(mClickCaptureListener);
		}
		if (mGestureCaptureListener != null) {
			copy.setOnGestureCaptureListener(mGestureCaptureListener);
		}

		if (mTouchListener != null) {
			copy.setOnTouchListener(mTouchListener);
		}
		if (mClickListener != null) {
			copy.setOnClickListener(mClickListener);
		}
		if (mGestureListener != null) {
			copy.setOnGestureListener(mGestureListener);
		}

		return copy;
	}

	/**
     * Disables keypad events for this view.
     */
	public void disableKeypad() {
		// The guard stops the delegate from being removed twice. When the view is not running,
		// onExit has already handled it.
		if (mKeypadEnabled) {
			mKeypadEnabled = false;

			if (mRunning) {
				UIStage.getInstance().getEventListener().removeListener(this);
			}
		}
	}

	/**
     * Disables touch events for this view.
     */
	public void disableTouch() {
		// hit then returns null for this view and its whole subtree.
		mTouchEnabled = false;
	}

	/**
     * Enables keypad events for this view.
     */
	public void enableKeypad() {
		// The guard stops a double add. When the view is not running, onEnter registers it later.
		if (!mKeypadEnabled) {
			mKeypadEnabled = true;

			if (mRunning) {
				UIStage.getInstance().getEventListener().addListener(this);
			}
		}
	}

	/**
     * Enables touch events for this view.
     */
	public void enableTouch() {
		mTouchEnabled = true;
	}

    @Override
    public boolean fire(Event event) {
        Log2.log(tag, "fire");
        // An event fired with no stage set takes this view's stage.
        if(event.getStage() == null)
        {
        	event.setStage(getStage());
        }

        event.setTarget(this);

        // A fire nested inside a listener gets its own list so the outer walk keeps its ancestors.
        Array<Node> parents = tmpParents.size == 0 ? tmpParents : new Array<Node>();

        // Collected from the direct parent up to the root, so index 0 is the nearest ancestor.
        for (Node parent = getParentNode(); parent != null; parent = parent.getParentNode()) {
        	parents.add(parent);
        }

        try {
            // Notify parent list with capture flag.
            // NOTE: walking the list backwards (from parent->child)
        	for (int i = parents.size - 1; i >= 0; i--) {
        		Node node = parents.get(i);
            	// Only UIView and TouchLayer ancestors are notified. Other nodes are skipped, but
            	// they do not stop the walk.
            	if (node instanceof UIView ||
            		node instanceof TouchLayer) {

                    node.notify(event, true);

                    // An ancestor's capture pass can end dispatch here, before this view sees the
                    // event.
                    if (event.isStopped()) return event.isCancelled();
            	}
            }

            // Notify this actor with capture flag.
            notify(event, true);
            if (event.isStopped()) {
            	return event.isCancelled();
            }

			// Notify this actor with bubble flag.
            notify(event, false);
            // If event.e() is false after this view's bubble pass, no ancestor gets a bubble
            // notification.
            if (!event.getBubbles()) {
            	return event.isCancelled();
            }

            // Notify parent list with bubble flag.
			if (event.isStopped()) {
				return event.isCancelled();
			}

        	// Bubbling runs from the direct parent toward the root.
        	for (int i = 0, n = parents.size; i < n; i++) {
        		Node node = parents.get(i);
            	if (node instanceof UIView ||
            		node instanceof TouchLayer) {

                    node.notify(event, false);

                    if (event.isStopped()) {
                    	return event.isCancelled();
                    }
            	}
            }

            // Finally return the event was handled.
            return event.isCancelled();
        } finally {
            // The list is usually the shared static tmpParents. This call runs on every return path,
            // including the early ones inside the loops.
            parents.clear();
        }
    }

	public UIClickAdapter getOnClickCaptureListener()
	{
		return mClickCaptureListener;
	}

	public UIClickAdapter getOnClickListener()
	{
		return mClickListener;
	}

	public UIGestureAdapter getOnGestureCaptureListener()
	{
		return mGestureCaptureListener;
	}

	public UIGestureAdapter getOnGestureListener()
	{
		return mGestureListener;
	}

	public UITouchAdapter getOnTouchCaptureListener()
	{
		return mTouchCaptureListener;
	}

	public UITouchAdapter getOnTouchListener()
	{
		return mTouchListener;
	}

	@Override
	public UIView hit(float x, float y, boolean touchable) {
		// A disabled view hides its whole subtree from hit testing, whatever the children's own
		// flags are.
		if (!mTouchEnabled) {
			return null;
		}

		if (getChildrenCount() == 0) {
			// A leaf in CHILDREN_ONLY mode never takes a hit.
			if (mTouchMode != TouchMode.ALL) {
				return null;
			}

			return hitSelf(x, y, touchable);
		} else {
			return hitChildren(x, y, touchable);
		}
	}

	/**
	 * Hits the children from top to bottom; falls back to this view
	 * only when the touch mode is ALL.
	 */
	protected UIView hitChildren(float x, float y, boolean touchable) {
		// A point outside this view returns null before any child is checked, so children are only
		// hit inside the parent's bounds.
		Node child = hitSelf(x, y, touchable);

		int childrenCount = getChildrenCount();
		if (childrenCount > 0 && child != null) {
			// In CHILDREN_ONLY mode this view is not kept as the fallback, so missing every child
			// yields null.
			child = mTouchMode == TouchMode.ALL ? child : null;

			ArrayList<Node> children = getChildren();
			// The walk goes from the last child to the first, so later children win where children
			// overlap.
			for (int i = childrenCount - 1; i >= 0; i--) {
				Node node = children.get(i);

				// Only running, visible, touch-enabled UIView children are tested.
				if (!(node instanceof UIView)) continue;
				if (!(node.isRunning())) continue;
				if (!(node.isVisible())) continue;
				if (!((UIView)node).isTouchEnabled()) continue;

				Vector2 point = tmpPoint.set(x, y);
				// Each child is hit-tested in its own coordinate space.
				node.convertParentToNodeSpace(point);

				Node hit = (Node) node.hit(point.x, point.y, touchable);
				if (hit != null) {
					child = hit;
					break;
				}
			}
		}

		return (UIView) child;
	}

	protected UIView hitSelf(float x, float y, boolean touchable) {
		// The bounds are half-open. With width 100, x = 0 hits and x = 100 misses.
		if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())  {
			return this;
		}
		return null;
	}

	@Deprecated
	public boolean isHitSelf(float x, float y) {
		if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())  {
			return true;
		} else {
			return false;
		}
	}

	public boolean isKeypadEnabled() {
		return mKeypadEnabled;
	}

	public boolean isTouchEnabled() {
		return mTouchEnabled;
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// The 'active' node register.
		if (mKeypadEnabled) {
			// This covers views whose keypad was enabled before they entered, since enableKeypad
			// only registers while running.
			UIStage.getInstance().getEventListener().addListener(this);
		}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onExit() {
		// The view is unregistered on exit so the dispatcher holds no delegate for a view that has
		// left. onEnter adds it again.
		if (mKeypadEnabled) {
			UIStage.getInstance().getEventListener().removeListener(this);
		}

    	super.onExit();
    }

	@Override
	public void onKeyBackDown() {
	}

	@Override
	public void onKeyBackUp() {
	}

	@Override
	public void onKeyMenuDown() {
	}

	@Override
	public void onKeyMenuUp() {
	}

	public void setOnClickCaptureListener(UIClickAdapter clickCaptureListener)
	{
		// The previous adapter is removed before the new one is added. Passing null only clears
		// it.
		if (mClickCaptureListener != null) {
			removeCaptureListener(mClickCaptureListener);
		}

		mClickCaptureListener = clickCaptureListener;

		if (mClickCaptureListener != null) {
			addCaptureListener(mClickCaptureListener);
		}
	}

	public void setOnClickCaptureListener(ClickListener clickCaptureListener)
	{
		// A null ClickListener is ignored and leaves the current adapter in place. A non-null one
		// is wrapped in a new adapter.
		if (clickCaptureListener != null) {
			setOnClickCaptureListener(new UIClickAdapter(clickCaptureListener));
		}
	}

	public void setOnClickListener(UIClickAdapter clickListener)
	{
		if (mClickListener != null) {
			removeListener(mClickListener);
		}

		mClickListener = clickListener;

		if (mClickListener != null) {
			addListener(mClickListener);
		}
	}

	public void setOnClickListener(ClickListener clickListener)
	{
		if (clickListener != null) {
			setOnClickListener(new UIClickAdapter(clickListener));
		}
	}

	public void setOnGestureCaptureListener(UIGestureAdapter gestureCaptureListener)
	{
		if (mGestureCaptureListener != null) {
			removeCaptureListener(mGestureCaptureListener);
		}

		mGestureCaptureListener = gestureCaptureListener;

		if (mGestureCaptureListener != null) {
			addCaptureListener(mGestureCaptureListener);
		}
	}

	public void setOnGestureCaptureListener(GestureListener gestureCaptureListener)
	{
		if (gestureCaptureListener != null) {
			setOnGestureCaptureListener(new UIGestureAdapter(gestureCaptureListener));
		}
	}

	public void setOnGestureListener(UIGestureAdapter gestureListener)
	{
		if (mGestureListener != null) {
			removeListener(mGestureListener);
		}

		mGestureListener = gestureListener;

		if (mGestureListener != null) {
			addListener(mGestureListener);
		}
	}

	public void setOnGestureListener(GestureListener gestureListener)
	{
		if (gestureListener != null) {
			setOnGestureListener(new UIGestureAdapter(gestureListener));
		}
	}

	public void setOnTouchCaptureListener(UITouchAdapter touchCaptureListener)
	{
		if (mTouchCaptureListener != null) {
			removeCaptureListener(mTouchCaptureListener);
		}

		mTouchCaptureListener = touchCaptureListener;

		if (mTouchCaptureListener != null) {
			addCaptureListener(mTouchCaptureListener);
		}
	}

	public void setOnTouchCaptureListener(UITouchListener touchCaptureListener)
	{
		if (touchCaptureListener != null) {
			setOnTouchCaptureListener(new UITouchAdapter(touchCaptureListener));
		}
	}

	public void setOnTouchListener(UITouchAdapter touchListener)
	{
		if (mTouchListener != null) {
			removeListener(mTouchListener);
		}

		mTouchListener = touchListener;

		if (mTouchListener != null) {
			addListener(mTouchListener);
		}
	}

	public void setOnTouchListener(UITouchListener touchListener)
	{
		if (touchListener != null) {
			setOnTouchListener(new UITouchAdapter(touchListener));
		}
	}

	/**
     * Set touch mode, it just affect on the view self.
     * eg: a empty view can not accept touch event
     *     when mode is set CHILDREN_ONLY
     *
     * @param mode is that touch mode
     */
	public void setTouchMode(TouchMode mode) {
		// In this class the mode is read only by hit testing, not by fire or the listeners.
		mTouchMode = mode;
	}
}
