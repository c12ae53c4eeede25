/*
 * A TouchLayer that holds two scenes while one replaces the other. Entering blocks touch and key
 * input, pauses the source and enters the target. Exiting unblocks input, exits the source and
 * resumes the target. Each frame visits both scenes in an order chosen by reverseOrder.
 */
package com.milarix.uiengine.transitions;

import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;

/**
 * @hide
 * 
 */
public class Transition extends TouchLayer
{
	protected TouchLayer sourceScene;
	protected TouchLayer targetScene;
	/**
	 * When true, this transition cleans up and disposes sourceScene itself. targetScene is only
	 * dropped by dispose and is never disposed here.
	 */
	protected boolean ownsSourceScene;
	protected boolean reverseOrder;

	protected Transition()
	{
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
		if (ownsSourceScene)
		{
			sourceScene.cleanup();
		}
	}

	@Override
	public void dispose()
	{
		if (sourceScene != null)
		{
			if (ownsSourceScene)
			{
				sourceScene.dispose();
			}
			sourceScene = null;
		}
		targetScene = null;
		
		super.dispose();
	}

	@Override
	public void onEnter()
	{
		super.onEnter();

		UIStage.getInstance().setTouchBlocked(true);
		UIStage.getInstance().setKeyBlocked(true);

		sourceScene.onPause();
		targetScene.onEnter();
	}

	@Override
	public void onExit()
	{
		super.onExit();

		UIStage.getInstance().setTouchBlocked(false);
		UIStage.getInstance().setKeyBlocked(false);

		sourceScene.onExit();
		targetScene.onResume();
	}

	@Override
	public void onRender(UISpriteBatch batch)
	{
		super.onRender(batch);
		// With reverseOrder false the target is visited first and the source after it, so the
		// source is drawn later, over the target. True swaps that order.
		if (reverseOrder)
		{
			sourceScene.visit(batch);
			targetScene.visit(batch);
		}
		else
		{
			targetScene.visit(batch);
			sourceScene.visit(batch);
		}
	}
}
