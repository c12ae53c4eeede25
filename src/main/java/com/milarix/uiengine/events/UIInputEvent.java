package com.milarix.uiengine.events;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * An input event that also carries the coordinates
 * where the input was applied, local to the listener's view.
 */
public class UIInputEvent extends InputEvent
{
	//coordinates where the input was applied, -1 when unset
	private float coordX = -1;
	private float coordY = -1;

	void setCoords(float x, float y)
	{
		coordX = x;
		coordY = y;
	}

	//resets the event and clears the coordinates
	@Override
	public void reset()
	{
		super.reset();
		coordY = coordX = -1;
	}

	public final float getCoordX()
	{
		return coordX;
	}

	public final float getCoordY()
	{
		return coordY;
	}
}
