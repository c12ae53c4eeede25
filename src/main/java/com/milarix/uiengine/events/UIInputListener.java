package com.milarix.uiengine.events;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.milarix.uiengine.log.Log2;
import com.milarix.uiengine.nodes.UIView;

/**
 * Event listener that relays touch, enter and exit
 * events of a UIInputEvent to the UIView it listens on
 */
public class UIInputListener implements EventListener
{
	private final String name = "UIInputListener";

	/**
	 * Shared by every instance, so the position is copied into the event right away and a later
	 * handle call cannot change what the callbacks read.
	 */
	protected static final Vector2 sTmpCoords = new Vector2();

	public void enter(UIView view, UIInputEvent evt)
	{
	}

	public void exit(UIView view, UIInputEvent evt)
	{
	}

	/**
	 * Returns false by default, so touch downs go unhandled unless a subclass overrides this.
	 */
	public boolean touchDown(UIView view, UIInputEvent evt)
	{
		return false;
	}

	public void touchCancelled(UIView view, UIInputEvent evt)
	{
	}

	public void touchDragged(UIView view, UIInputEvent evt)
	{
	}

	public void touchUp(UIView view, UIInputEvent evt)
	{
	}

	@Override
	public boolean handle(Event event)
	{
		Log2.log(name, "handle");
		//only do everything if this is an input event
		if (!(event instanceof UIInputEvent))
		{
			return false;
		}

		//get the input event and the view it is handled on
		UIInputEvent evt = (UIInputEvent) event;

		Log2.log(name, "handle getListenerActor");
		Actor actor = evt.getListenerActor();
		// When d() does not return a UIView, the event is left unhandled.
		if (!(actor instanceof UIView))
		{
			return false;
		}

		UIView view = (UIView) actor;

		//store the event position in the view's coordinates
		evt.toCoordinates(view, sTmpCoords);
		evt.setCoords(sTmpCoords.x, sTmpCoords.y);

		//check what kind of event it is
		InputEvent.Type inputType = evt.getType();

		// Only touchDown lets the callback decide the result; enter and exit always return false.
		switch (inputType)
		{
			case touchDown:

				Log2.log(name, "handle touchDown");
				// A listener that takes the touch down gets the pointer's later events (touch focus).
				boolean handled = touchDown(view, evt);
				if (handled && evt.getTouchFocus() && evt.getStage() != null)
				{
					evt.getStage().addTouchFocus(this, view, evt.getTarget(), evt.getPointer(), evt.getButton());
				}
				return handled;

			case touchUp:

				// When o() is true the touch up goes to touchCancelled instead of touchUp; either
				// way it counts as handled.
				if (evt.isTouchFocusCancel())
				{
					Log2.log(name, "handle touchCancelled");
					touchCancelled(view, evt);
				}
				else
				{
					Log2.log(name, "handle touchUp");
					touchUp(view, evt);
				}
				return true;

			case touchDragged:

				Log2.log(name, "handle touchDragged");
				touchDragged(view, evt);
				return true;

			case enter:

				Log2.log(name, "handle enter");
				enter(view, evt);
				return false;

			case exit:

				Log2.log(name, "handle exit");
				exit(view, evt);
				return false;

			case mouseMoved:

			case scrolled:

			case keyDown:

			case keyUp:

			case keyTyped:

				//dont handle now
			default:
				Log2.log(name, "handle default");
				break;
		}
		return false;
	}
}
