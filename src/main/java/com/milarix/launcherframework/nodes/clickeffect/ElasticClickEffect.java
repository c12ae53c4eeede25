/*
 * Click effect that runs an eased two-step ScaleTo sequence on the item view, then restores full
 * scale and runs the callback when the action stops.
 */
package com.milarix.launcherframework.nodes.clickeffect;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;

public class ElasticClickEffect extends ClickEffect
{
	@Override
	public void play(final Node clickEffectNodeContainer, final Node hsItemView, final Runnable callback)
	{
		super.play(clickEffectNodeContainer, hsItemView, callback);
		if (hsItemView != null)
		{
			// Stops an earlier click animation with the same name so rapid taps do not stack scale
			// actions.
			hsItemView.stopActionByName("CLICK_EFFECT_ACTION");
			final ScaleTo scaleInAction = ScaleTo.create(0.15f, 0.5f);
			final ScaleTo scaleOutAction = ScaleTo.create(0.15f, 1.0f);
			final SequenceAction scaleAction = SequenceAction.create(scaleInAction, scaleOutAction);
			final EaseAction elasticOutAction = EaseAction.create(scaleAction);
			elasticOutAction.setPeriod(0.4f);
			elasticOutAction.setName("CLICK_EFFECT_ACTION");
			elasticOutAction.setListener(new UIAction.EmptyActionListener()
			{

				@Override
				public void onActionStop(UIAction action)
				{
					// Forces scale 1.0 before the callback, whatever scale the eased sequence
					// ended at.
					hsItemView.setScale(1.0f);
					if (callback != null)
					{
						callback.run();
					}
				}
			});
			hsItemView.runAction(elasticOutAction);

		}
	}

}
