package com.milarix.uiengine.events;

import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.nodes.UIView;

/**
 * Input listener that forwards its touch callbacks to a delegate touch listener
 */
public class UITouchAdapter extends UIInputListener implements UITouchListener
{
	private final String name2 = "UITouchAdapter";

	/**
	 * Never null, since both constructors fall back to this, so the touch methods below call it
	 * without a check.
	 */
	protected UITouchListener delegate;

	/**
	 * Initialize delegate as itself
	 */
	public UITouchAdapter()
	{
		delegate = this;
	}

	/**
	 * Adapt a delegate touch listener that is passed, or itself when it is null
	 * 
	 * @param dtl the delegate listener
	 */
	public UITouchAdapter(UITouchListener dtl)
	{
		delegate = dtl == null ? this : dtl;
	}

	public boolean handleTouchDown(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "onTouchDown");
		// By default the touch down is refused. handle then returns false unless a delegate or
		// subclass claims it.
		return false;
	}

	public void handleTouchUp(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "onTouchUp");
	}

	public void handleTouchDragged(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "onTouchDragged");
	}

	public void handleTouchCancelled(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "onTouchCancelled");
	}

	public void touchCancelled(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "touchCancelled");
		delegate.handleTouchCancelled(view, evt);
	}

	public boolean touchDown(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "touchDown");
		return delegate.handleTouchDown(view, evt);
	}

	public void touchDragged(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "touchDragged");
		delegate.handleTouchDragged(view, evt);
	}

	public void touchUp(UIView view, UIInputEvent evt)
	{
		Log2.log(name2, "touchUp");
		delegate.handleTouchUp(view, evt);
	}
}
