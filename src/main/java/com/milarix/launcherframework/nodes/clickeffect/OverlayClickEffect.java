package com.milarix.launcherframework.nodes.clickeffect;

import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;

/**
 * Flashes the item's effect container (its overlay image) over the item: in over 0.1 s and out
 * over 0.1 s, then the callback runs. Without a container it runs the callback at once.
 */
public class OverlayClickEffect extends ClickEffect
{
	@Override
	public void play(final Node clickEffectNodeContainer, final Node hsItemView, final Runnable callback)
	{
		super.play(clickEffectNodeContainer, hsItemView, callback);
		if (clickEffectNodeContainer == null)
		{
			if (callback != null)
			{
				callback.run();
			}
			return;
		}
		clickEffectNodeContainer.setOpacity(0f);
		clickEffectNodeContainer.setVisible(true);
		final SequenceAction overlay = SequenceAction.create(FadeTo.create(0.1f, 1.0f), FadeTo.create(0.1f, 0f));
		overlay.setName(CLICK_EFFECT_ACTION);
		overlay.setListener(new UIAction.EmptyActionListener()
		{
			@Override
			public void onActionStop(UIAction action)
			{
				clickEffectNodeContainer.setVisible(false);
				if (callback != null)
				{
					callback.run();
				}
			}
		});
		clickEffectNodeContainer.runAction(overlay);
	}
}
