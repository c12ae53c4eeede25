/*
 * Click effect that scales the item view through a short two-step ScaleTo sequence, then resets
 * its scale and runs the callback when the sequence stops.
 */
package com.milarix.launcherframework.nodes.clickeffect;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;

public class ScaleClickEffect extends ClickEffect
{
	@Override
	public void play(final Node clickEffectNodeContainer, final Node hsItemView, final Runnable callback)
	{
		super.play(clickEffectNodeContainer, hsItemView, callback);
		if (hsItemView != null)
		{
			hsItemView.stopActionByName("CLICK_EFFECT_ACTION");
			final ScaleTo scaleInAction = ScaleTo.create(0.05f, 0.9f);
			final ScaleTo scaleOutAction = ScaleTo.create(0.05f, 1.0f);
			final SequenceAction scaleAction = SequenceAction.create(scaleInAction, scaleOutAction);
			// The name is set on the sequence itself, so the next click's stopActionByName finds
			// and cancels it.
			scaleAction.setName("CLICK_EFFECT_ACTION");
			scaleAction.setListener(new UIAction.EmptyActionListener()
			{

				@Override
				public void onActionStop(UIAction action)
				{
					// Makes sure the view ends at full size before the callback runs.
					hsItemView.setScale(1.0f);
					if (callback != null)
					{
						callback.run();
					}
				}
			});
			hsItemView.runAction(scaleAction);

		}
	}

}
