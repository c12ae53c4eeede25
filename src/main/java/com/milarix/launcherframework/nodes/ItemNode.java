/*
 * Desktop item view: a cell that carries an ItemInfo, an optional shadow sprite drawn behind its
 * children and an optional node used by click animations. The constructor builds the effect node,
 * subscribes to the "icon_shadow" setting so the shadow toggles live, and adds the shadow only
 * when a subclass enables it. Size and width changes keep the shadow centred horizontally.
 * playClickEffect maps a type code to a ClickEffect and runs it on this node, or just runs the
 * callback when there is no effect node.
 */
package com.milarix.launcherframework.nodes;

import android.content.Context;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.desktopsetting.SettingsObserverHelper;
import com.milarix.launcherframework.nodes.clickeffect.ClickEffect;
import com.milarix.launcherframework.nodes.clickeffect.ElasticClickEffect;
import com.milarix.launcherframework.nodes.clickeffect.FadeClickEffect;
import com.milarix.launcherframework.nodes.clickeffect.OverlayClickEffect;
import com.milarix.launcherframework.nodes.clickeffect.ScaleClickEffect;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.celllayout.CellView;

/**
 * 桌面Item的view
 * 
 */
public class ItemNode extends CellView
{

	/** Node运行状态 */
	protected int state = 0;

	/** Set while the node is kept in a cache for reuse; cleared when it is taken back. */
	public boolean recycled;

	/**
	 * Model behind this view; copies share the same reference, and dispose clears it.
	 */
	protected ItemInfo itemInfo;

	/** Item的Icon的阴影节点 */
	protected Node shadowNode;

	/**
	 * Comes from createEffectNode, which returns null in this class, so click effects here only
	 * run their callback.
	 */
	protected Node clickEffectNode;

	/** 阴影设置变化时的回调 */
	private NotificationObserver settingsListener = new NotificationObserver()
	{
		@Override
		public void onReceive(Object userObject)
		{
			updateShadowVisibility();
		}
	};

	public ItemNode()
	{
		this(false);
	}

	public ItemNode(boolean needShadow)
	{
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers; the same holds for isShadowEnabled, reached through addShadow.
		clickEffectNode = createEffectNode();

		// The observer is registered against this node; each change of the setting calls
		// updateShadowVisibility, which reads the value again.
		SettingsObserverHelper.addObserver(this, settingsListener, "icon_shadow", null);
		if (needShadow)
		{
			addShadow();
		}
		// Applies the current setting once at construction; it does nothing when no shadow was
		// added.
		updateShadowVisibility();
	}

	public ItemNode(ItemInfo itemInfo)
	{
		this();
		this.itemInfo = itemInfo;
	}

	public int getState()
	{
		return state;
	}

	public ItemInfo getItemInfo()
	{
		return itemInfo;
	}

	public void setItemInfo(ItemInfo itemInfo)
	{
		this.itemInfo = itemInfo;
	}

	private void updateShadowVisibility()
	{
        Context context = UIAndroidHelper.getContext();
		// Skips without effect when there is no shadow or no global Context yet.
		if (shadowNode != null && context != null)
		{
			shadowNode.setVisible(LauncherConfig.isIconShadowVisible(context));
		}
	}

	@Override
	public void dispose()
	{
		itemInfo = null;
		super.dispose();
	}

	@Override
	public Object copyWithZone(Zone zone)
	{
		ItemNode itemView = null;

		// 进行Zone的判断
		if ((zone != null) && (zone.copyObject != null))
		{
			// A subclass passes its own instance in the zone so the base fields are copied into
			// that object.
			itemView = (ItemNode)zone.copyObject;
		} else
		{
			itemView = new ItemNode();
			zone = new Zone(itemView);
		}

		// Copies the CellView state into itemView through the zone before the item-specific field
		// is set.
		super.copyWithZone(zone);

		// 赋值其拥有的属性

		itemView.itemInfo = itemInfo;

		return itemView;
	}

	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);
		// 阴影保持水平居中
		layoutShadow();
	}

	@Override
	public void setWidth(float width)
	{
		super.setWidth(width);
		layoutShadow();
	}

	/**
	 * 阴影布局：保持水平居中
	 */
	protected void layoutShadow()
	{
		if (shadowNode != null)
		{
			// Example: width 100 and shadow width 60 give x = 20.
			shadowNode.setX((getWidth() - LauncherIconUtils.getShadowWidth()) / 2);
		}
	}

	/**
	 * 把自己作为 {@link Node}返回出去
	 * 
	 * @return
	 */
	public Node asNode()
	{
		return this;
	}

	/**
	 * 添加Icon的阴影节点
	 */
	protected void addShadow()
	{
		// 判断是否支持阴影
		if (isShadowEnabled() && LauncherConfig.isNoEffect(UIAndroidHelper.getContext()))
		{
			// A missing region leaves shadowNode null, and every shadow method checks for null.
			TextureRegion selectRegion = AtlasCache.getRegion("launcher.atlas", "lq_shadow");
			if (selectRegion != null)
			{
				shadowNode = new Sprite(selectRegion);
				shadowNode.ignoreAnchorPointForPosition(true);
				shadowNode.setSize(LauncherIconUtils.getShadowWidth(), LauncherIconUtils.getShadowHeight());
				shadowNode.setPosition((getWidth() - LauncherIconUtils.getShadowWidth()) / 2, LauncherIconUtils.getShadowOffsetBottom());
				// Z-order -1 draws the shadow beneath children that have higher z-orders.
				addChild(shadowNode, -1);
			}
		}
	}

	/**
	 * @return 是否支持显示阴影
	 */
	public boolean isShadowEnabled()
	{
		// Subclasses override this to opt in; while it returns false, addShadow never creates the
		// shadow.
		return false;
	}

	/**
	 * 播放点击之后的效果
	 * @param effectType 特效类型
	 * @param callback	点击播放效果结束后的回调
	 */
	public void playClickEffect(int effectType, Runnable callback)
	{
		ClickEffect itemClickEffect;
		switch (effectType)
		{
			case 1:
				itemClickEffect = new FadeClickEffect();
				break;
			case 2:
				itemClickEffect = new OverlayClickEffect();
				break;
			case 3:
				itemClickEffect = new ElasticClickEffect();
				break;
			case 4:
				itemClickEffect = new ScaleClickEffect();
				break;
			// Any unknown code, including 0, falls back to the fade effect, the same as code 1.
			default:
				itemClickEffect = new FadeClickEffect();
				break;
		}
		
		runClickEffect(itemClickEffect, callback);
	}

	private void runClickEffect(final ClickEffect itemClickEffect, final Runnable callback)
	{
		// Without a node from createEffectNode only the callback runs. The node is centred, then
		// raised by twice the icon-text margin.
		if (clickEffectNode == null)
		{
			if (callback != null)
			{
				callback.run();
			}
			return;
		}
		clickEffectNode.setPosition(getWidth() / 2, getHeight() / 2 + LauncherIconUtils.getIconTextMargin() * 2);
		clickEffectNode.setSize(getWidth(), getHeight());
		
		itemClickEffect.play(this.clickEffectNode, this, callback);
	}

	/**
	 * Hook for subclasses; returning null leaves click effects with nothing to show.
	 */
	protected Node createEffectNode()
	{
		return null;
	}

}
