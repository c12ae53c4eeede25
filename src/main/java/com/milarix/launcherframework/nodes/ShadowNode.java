package com.milarix.launcherframework.nodes;

import com.android.launcher.sdk10.ItemInfo;
import com.milarix.uiengine.nodes.Node;

/**
 * 可带阴影的桌面Item：桌面图标与图标项的基类。点击特效在顶层的特效节点上播放，
 * 新安装提示放在按需创建的特效层中。
 */
public class ShadowNode extends ItemNode
{
	/** 特效层（新安装提示等），按需创建 */
	protected Node effectLayer;

	public ShadowNode()
	{
		super();
	}

	public ShadowNode(boolean needShadow)
	{
		super(needShadow);
	}

	/** The shadow is added when the constructor asks for it (and the settings allow it). */
	@Override
	public boolean isShadowEnabled()
	{
		return true;
	}

	/** Whether the node shows an item of the model; icons of apps and shortcuts say yes. */
	public boolean isItemView()
	{
		return false;
	}

	/** 绑定数据对象 */
	public void bindItemInfo(ItemInfo itemInfo)
	{
		this.itemInfo = itemInfo;
	}

	/** Effects are drawn above the item's own children. */
	protected Node createEffectLayer()
	{
		effectLayer = new Node();
		addChild(effectLayer, 10);
		return effectLayer;
	}

	/** 添加新安装提示 */
	public void addNewInstallEffect(Node effect)
	{
		effect.setName("newInstallEffect");
		if (effectLayer == null)
		{
			createEffectLayer();
		}
		if (effect.getParentNode() == null)
		{
			effectLayer.addChild(effect);
		}
	}

	/** 移除新安装提示 */
	public void removeNewInstallEffect()
	{
		if (effectLayer != null)
		{
			effectLayer.removeChildByName("newInstallEffect");
		}
	}

	/** A plain item has no state icons; items that show some hide them here. */
	public void hideIcons()
	{
	}

	/** The node the click effect plays on, above the item's own children. */
	@Override
	protected Node createEffectNode()
	{
		clickEffectNode = new Node();
		addChild(clickEffectNode, 10);
		return clickEffectNode;
	}
}
