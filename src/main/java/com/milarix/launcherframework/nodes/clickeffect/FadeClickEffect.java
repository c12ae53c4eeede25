/*
 * Click effect that dims the item view to 0.4 opacity, then restores full opacity and runs the
 * callback after a 0.05 second libGDX Timer delay.
 */
package com.milarix.launcherframework.nodes.clickeffect;

import com.badlogic.gdx.utils.Timer;
import com.milarix.uiengine.nodes.Node;

public class FadeClickEffect extends ClickEffect
{

	@Override
	public void play(Node clickEffectNodeContainer, final Node hsItemView, final Runnable callback)
	{
		super.play(clickEffectNodeContainer, hsItemView, callback);
		if (hsItemView != null)
		{
			hsItemView.setOpacity(0.4f);
			Timer.schedule(new Timer.Task()
			{
				@Override
				public void run()
				{
					hsItemView.setOpacity(1.0f);
					if (callback != null)
					{
						callback.run();
					}
				}
			}, 0.05f);

		}
	}

}
