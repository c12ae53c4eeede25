/*
 * Turns raw key codes into back and menu callbacks and sends them to every registered listener,
 * unless the target stage reports its keys as blocked. setTarget must be called before
 * dispatchKeyEvent, because the target is read with no null check. Adding or removing a listener
 * while a dispatch is running is queued, then applied once the loop ends: removals first, then
 * additions.
 */
package com.milarix.uiengine.events;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.nodes.UIStage;

public class KeyEventDispatcher implements Disposable
{
	private boolean dispatching;
	private boolean hasPendingAdds;
	private boolean hasPendingRemoves;
	private UIStage target;
	private Array<KeyBackMenuListener> listeners;
	private Array<KeyBackMenuListener> pendingAdds;
	private Array<KeyBackMenuListener> pendingRemoves;

	public void dispatchKeyEvent(int keyCode, InputEvent.Type type)
	{

		// Nothing is dispatched, and no queued change is applied, while the stage blocks keys.
		if (target.isKeyBlocked())
			return;

		boolean onkeyBack = false;
		boolean onkeyMenu = false;

		// On Android, BACK and MENU are mapped; on other platforms ESCAPE acts as back and SPACE
		// as menu. Any other key sets neither flag, so the loop calls nothing.
		if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Android)
		{
			if (keyCode == Input.Keys.BACK)
			{
				onkeyBack = true;
			}
			else if (keyCode == Input.Keys.MENU)
			{
				onkeyMenu = true;
			}
		}
		else
		{
			if (keyCode == Input.Keys.ESCAPE)
			{
				onkeyBack = true;
			}
			else if (keyCode == Input.Keys.SPACE)
			{
				onkeyMenu = true;
			}
		}

		//changes to the listeners are deferred while dispatching
		dispatching = true;

		if (listeners != null && listeners.size > 0)
		{
			for (KeyBackMenuListener l : listeners)
			{
				// Only keyDown and keyUp produce calls; any other event type is ignored.
				if (onkeyBack)
				{
					if (type == InputEvent.Type.keyDown)
					{
						l.onKeyBackDown();
					}

					else if (type == InputEvent.Type.keyUp)
					{
						l.onKeyBackUp();
					}
				}
				else if (onkeyMenu)
				{
					if (type == InputEvent.Type.keyDown)
					{
						l.onKeyMenuDown();
					}

					else if (type == InputEvent.Type.keyUp)
					{
						l.onKeyMenuUp();
					}
				}
			}
		}

		dispatching = false;

		// Because removals run before additions, a listener that is both removed and added during
		// one dispatch ends up registered.
		if (hasPendingRemoves)
		{
			hasPendingRemoves = false;
			for (KeyBackMenuListener l : pendingRemoves)
			{
				removeListenerNow(l);
			}
			pendingRemoves.clear();
		}

		if (hasPendingAdds)
		{
			hasPendingAdds = false;
			for (KeyBackMenuListener l : pendingAdds)
			{
				addListenerNow(l);
			}
			pendingAdds.clear();
		}

	}

	public void addListener(KeyBackMenuListener listener)
	{
		if (listener == null)
			return;

		// Queued while dispatching so the listeners array is never changed during the loop over
		// it.
		if (!dispatching)
		{
			addListenerNow(listener);
		}
		else
		{
			if (pendingAdds == null)
			{
				pendingAdds = new Array<KeyBackMenuListener>();
			}

			pendingAdds.add(listener);
			hasPendingAdds = true;
		}
	}

	public void setTarget(UIStage target)
	{
		this.target = target;
	}

	public void removeListener(KeyBackMenuListener listener)
	{
		if (listener == null)
			return;

		if (!dispatching)
		{
			removeListenerNow(listener);
		}
		else
		{
			if (pendingRemoves == null)
			{
				pendingRemoves = new Array<KeyBackMenuListener>();
			}

			pendingRemoves.add(listener);
			hasPendingRemoves = true;
		}
	}

	public void addListenerNow(KeyBackMenuListener listener)
	{
		if (listener == null)
			return;

		if (listeners == null)
		{
			listeners = new Array<KeyBackMenuListener>();
		}

		// Matched by identity, so adding the same instance twice registers it only once.
		if (!listeners.contains(listener, true))
		{
			listeners.add(listener);
		}

	}

	public void removeListenerNow(KeyBackMenuListener listener)
	{
		if (listener == null || listeners == null)
			return;
		listeners.removeValue(listener, true);
	}

	public void dispose()
	{
		// Once disposed, a new target must be set before keys are dispatched again.
		target = null;

		if (listeners != null)
		{
			listeners.clear();
			listeners = null;
		}

		if (pendingAdds != null)
		{
			pendingAdds.clear();
			pendingAdds = null;
		}

		if (pendingRemoves != null)
		{
			pendingRemoves.clear();
			pendingRemoves = null;
		}
	}
}
