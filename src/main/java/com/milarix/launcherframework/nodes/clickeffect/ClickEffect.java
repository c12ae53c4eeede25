package com.milarix.launcherframework.nodes.clickeffect;

import com.milarix.uiengine.nodes.Node;

/**
 * What an item shows when it is tapped, before its action (the callback) runs. The item owns a
 * container node for effects drawn over it; play first clears whatever an earlier effect left
 * running there.
 */
public abstract class ClickEffect
{
	public static final String CLICK_EFFECT_ACTION = "CLICK_EFFECT_ACTION";

	/**
	 * @param clickEffectNodeContainer the item's effect container, may be null
	 * @param hsItemView the tapped item
	 * @param callback run once the effect has finished
	 */
	public void play(Node clickEffectNodeContainer, Node hsItemView, Runnable callback)
	{
		if (clickEffectNodeContainer != null)
		{
			clickEffectNodeContainer.stopActionByName(CLICK_EFFECT_ACTION);
			clickEffectNodeContainer.setVisible(false);
		}
	}
}
