package com.milarix.launcherframework.views.plugins.widget;

import com.android.launcher.sdk10.ItemInfo;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.uiengine.nodes.Node;

/**
 * The cell that holds a plugin (LQ) widget's node on the workspace. The plugin's node is added as
 * a child with a centred anchor; whenever the cell is resized it is kept in the cell's centre.
 */
public class PluginWidgetView extends ItemNode
{
	public PluginWidgetView()
	{
		super(false);
	}

	public ItemInfo getInfo()
	{
		return getItemInfo();
	}

	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		for (Node child : getChildren())
		{
			if (!child.isIgnoreAnchorPointForPosition() && child != shadowNode && child != clickEffectNode)
			{
				child.setPosition(getWidth() / 2, getHeight() / 2);
			}
		}
	}
}
