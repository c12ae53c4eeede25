/*
 * Draws one launcher item as a node holding an icon sprite and, when a title is given, a centred
 * text label beneath it. bindItemInfo ties the view to an application or shortcut record, loads
 * its icon through the icon cache and subscribes to notifications keyed by the item's component.
 * Later theme, text-colour and notification callbacks reach onReceive, which either recolours the
 * title or reloads the icon, and onPixmapReady installs icons that finish loading later. The
 * registrations made in the constructors and in bindItemInfo are undone together in dispose. A
 * separate effect layer drawn above the icon carries the new-install marker.
 */
package com.milarix.launcherframework.views;

import android.content.ComponentName;
import android.content.res.Resources;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.update.notification.NotificationObserverHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.nodes.ShadowNode;
import com.milarix.launcherframework.resources.textcolor.IconTextColor;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.folder.model.FolderSelectThemeModel;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

/**
 * 桌面的图标，默认有两个元素，图标与文字。
 */
public class AppIconView extends ShadowNode implements PixmapCallback,
        NotificationObserver {
	/** 桌面的图标 */
	protected Sprite iconSprite;

	/** 桌面的文字控件 */
	protected LabelTTF textLabel;
	/**
	 * Set only by the titled constructor; setTextFactory needs it and does nothing while it is
	 * null.
	 */
	private IntRect textRect;

	/** 文字样式 */
	private String textStyle = "Droid Sans Fallback";
	/**
	 * The titled constructor replaces this with the configured size. setTextFactory reuses both
	 * this value and textStyle when it rebuilds the label.
	 */
	private float fontSize = 20;

	/** 文字的原长度 */
	private float textWidth = -1;

	/** 文字是否被监听对象注册 */
	private boolean textColorRegistered = false;

	/**
	 * Used only by copyWithZone to make a blank copy target; it builds no sprite or label.
	 */
	private AppIconView() {

	}

	/**
	 * 创建一个基础的桌面图标对象。<br>
	 */
	public AppIconView(int width, int height, IntRect iconRectangle, IntRect textRectangle) {
		// Without a title, the node takes the icon rectangle's size and the sprite sits at its
		// centre. Width, height and textRectangle are not used, and the view is always registered
		// for theme and text-colour changes.
		super(false);
		
		setSize(iconRectangle.getWidth(), iconRectangle.getHeight());

		// 图标背景
		iconSprite = new Sprite();
		iconSprite.setSize(iconRectangle.getWidth(), iconRectangle.getHeight());
		iconSprite.setPosition(getWidth() / 2f, getHeight() / 2f);
		addChild(iconSprite);

		enableTouch();

		ThemeChangeNotifier.register(this, this, null);
		registerTextColorObserver();
	}
	/**
	 * 创建一个基础的桌面图标对象。<br>
	 * 
	 * @param title 显示该图标的文字。<br>
	 * @param width 所有的图标都是在一个Cel中绘制，这里需要填写该Cel的宽度。
	 * @param height 所有的图标都是在一个Cel中绘制，这里需要填写该Cel的高度。
	 * @param iconRectangle 该图标在该Cel中的矩形区域。
	 * @param textRectangle 该文字在该Cel中的矩形区域。
	 * @param textFactory 文字标签使用的工厂，为null时新建一个。
	 * @param registerfount 是否注册文字颜色的监听。
	 * */
	public AppIconView(String title, 
			int width, int height, 
			IntRect iconRectangle, IntRect textRectangle, 
			LFTextFactory textFactory, boolean registerfount) {
		super(false);
		

		int iconX =iconRectangle.x;
		// Flips the rectangle's top-based y into the node's bottom-based space: in a cell 100
		// high, a rectangle at y 10 with height 60 gives 100 - 10 - 60 = 30.
		int iconY = height - iconRectangle.y - iconRectangle.height;
		int iconW = iconRectangle.width;
		int iconH = iconRectangle.height;
		setSize(width, height);

		// 图标背景
		iconSprite = new Sprite();
		// Makes the position below refer to the sprite's corner rather than its anchor, so iconX
		// and iconY place its lower-left corner.
		iconSprite.ignoreAnchorPointForPosition(true);
		
		iconSprite.setSize(iconW, iconH);
		iconSprite.setPosition(iconX, iconY);
		
		addChild(iconSprite);

		// 文字标签
		if (title != null) {

			LFTextFactory factory = textFactory == null ? new LFTextFactory() : textFactory;
			textRect = textRectangle;
			int textW = textRectangle.width;
			int textH = textRectangle.height;
			// 文字样式与颜色
			Resources res = UIAndroidHelper.getContext().getResources();
			textStyle = res.getString(R.string.lf_app_icon_text_style);

			fontSize = LauncherIconUtils.getIconTextFontSize();

			textWidth = LauncherIconUtils.measureTitleWidth(title, textStyle, fontSize,
			        HorizontalAlign.CENTER);

			textLabel = new LabelTTF(title, textStyle, fontSize, 
					textW, 
					textH, 
					HorizontalAlign.CENTER, VerticalAlign.TOP, factory);
			textLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
			textLabel.ignoreAnchorPointForPosition(true);
			
			// Centres the label across the cell at y 0, the bottom edge, under the icon.
			textLabel.setPosition( (width - textLabel.getWidth()) / 2, 0);
			addChild(textLabel);

			// Theme registration happens only when there is a title, so an untitled view from this
			// constructor gets no theme or text-colour callbacks.
			ThemeChangeNotifier.register(this, this, null);

			// Passing false keeps the title out of text-colour updates; registerTextColorObserver
			// can still add it later.
			if (registerfount) {
				registerTextColorObserver();
			}
			
		}
	}

	public AppIconView(boolean needShadow, int width, int height, IntRect iconRectangle, IntRect textRectangle) {
		super(needShadow);
		setSize(iconRectangle.getWidth(), iconRectangle.getHeight());

		// 图标背景
		iconSprite = new Sprite();
		iconSprite.setSize(iconRectangle.getWidth(), iconRectangle.getHeight());
		iconSprite.setPosition(getWidth() / 2f, getHeight() / 2f);
		addChild(iconSprite);

		enableTouch();

		ThemeChangeNotifier.register(this, this, null);
		registerTextColorObserver();
	}
	
	
	public AppIconView(String title, int width, int height, IntRect iconRectangle,
	        IntRect textRectangle, LFTextFactory textFactory) {
		// Same as the full constructor with text-colour updates turned on.
		this(title, width, height, iconRectangle, textRectangle, textFactory, true);
	}

	/**
	 * 设置图标的Sprite
	 * 
	 * @param newIcon
	 *            新的图标
	 */
	public void setIconTexture(Texture newIcon) {
		if (iconSprite != null) {
			iconSprite.setTexture(newIcon);
		}
	}

	/** 获取图标的Texture */
	public Texture getIconTexture() {
		return iconSprite != null ? iconSprite.getTexture() : null;
	}

	/** 获取图标的Sprite */
	public Sprite getIconSprite() {
		return iconSprite;
	}

	/** @return 文字标签LabelTTF */
	public Sprite getTextLabel() {
		return textLabel;
	}

	// 修改文字标签显示
	public void setTextVisible(boolean visible) {
		if (textLabel != null)
			textLabel.setVisible(visible);
	}

	@Override
	public boolean isItemView() {
		return true;
	}
	
	/** 绑定数据对象，{@link AppShortcut}或{@link ShortcutInfo} */
	@Override
	public void bindItemInfo(ItemInfo iteminfo) {

		// 绑定信息体
		itemInfo = iteminfo;
		// 设置图标
		LauncherApplication context = (LauncherApplication) UIAndroidHelper
		        .getContext();
		if (iteminfo instanceof AppShortcut) {
			
			AppShortcut info = (AppShortcut) iteminfo;
			// The view is passed as the callback, so an icon that is still loading arrives later
			// through onPixmapReady. The false flag here differs from the true that onReceive
			// passes when it reloads.
			Texture iconTexture = info.loadIcon(context.getIconCache(), this, false);

			// Skips the assignment when the cache returns the texture already shown.
			if (iconTexture != null && iconTexture != getIconTexture()) {
				setIconTexture(iconTexture);
			}

			ComponentName cn = info.getComponent();

			if (cn != null) {
				String key = cn.toString();
				// Subscribes this view under the component's string form, so notifications for
				// that app reach onReceive; with no component, nothing is registered.
				NotificationObserverHelper.registerObserver(this, this, key);
			}
		} else if (iteminfo instanceof ShortcutInfo) {
			ShortcutInfo info = (ShortcutInfo) iteminfo;
			Texture iconTexture = info.loadShortcutIcon(context.getIconCache(), this, false);

			if (iconTexture != null && iconTexture != getIconTexture()) {
				setIconTexture(iconTexture);
			}
			
			ComponentName cn = info.getTargetComponent();
			if (cn != null) {
				String key = cn.toString();
				NotificationObserverHelper.registerObserver(this, this, key);
			}
		}
	}

	public void resetTextColor() {
		if (textLabel != null) {

			// Uses black, not the configured icon text colour; setInFolderMode relies on this.
			textLabel.setTextColor(Color.BLACK);
		}

	}

	public void setTextColor(Color color) {
		if (textLabel != null) {
			textLabel.setTextColor(color);
		}
	}

	@Override
	public Object copyWithZone(Zone zone) {

		AppIconView itemView;
		// A supplied copy target is filled in; otherwise a blank view is made and wrapped in a new
		// zone so the superclass copies into it. Only the item record reference is copied here,
		// not the sprite or label fields.
		if (zone != null && zone.copyObject != null) {
			itemView = (AppIconView) zone.copyObject;
		} else {
			itemView = new AppIconView();
			zone = new Zone(itemView);
		}

		super.copyWithZone(zone);

		itemView.itemInfo = itemInfo;
		return itemView;
	}

	@Override
    protected Node createEffectLayer() {
		effectLayer = new Node();
		// Z-order 10 keeps effects drawn over the icon and the label.
		addChild(effectLayer, 10);
		return effectLayer;
    }

	@Override
	public void onReceive(Object userData) {
		ItemInfo itemInfo = getItemInfo();
		
		
		LauncherApplication context = (LauncherApplication) UIAndroidHelper.getContext();

		// With no application context, the message is ignored.
		if (context != null) {
			// 颜色类型变化的通知
			if ("icon_text_color_change".equals(userData)) {
				if (textLabel != null) {
					textLabel.setTextColor(Color
					        .valueOf(LauncherIconUtils.getIconTextColor()));
				}
			} else {
				if (itemInfo instanceof AppShortcut) {
					AppShortcut info = (AppShortcut) itemInfo;
					Texture iconTexture = info.loadIcon(context.getIconCache(), this,
					        true);

					if (iconTexture != null
					        && iconTexture != getIconTexture()) {
						setIconTexture(iconTexture);
					}
				} else if (itemInfo instanceof ShortcutInfo) {
					ShortcutInfo info = (ShortcutInfo) itemInfo;	
					Texture iconTexture = info.loadShortcutIcon(context.getIconCache(), this, true);
	
					if (iconTexture != null
					        && iconTexture != getIconTexture()) {
						setIconTexture(iconTexture);
					}
				}
			}
		}
	}

	@Override
	public void dispose() {
		// Children are disposed and nulled first, so setIconTexture and getIconTexture do nothing
		// afterwards. Then all three registrations are dropped before the superclass disposes.
		if (textLabel != null) {
			textLabel.dispose();
			textLabel = null;
		}

		if (iconSprite != null) {
			iconSprite.dispose();
			iconSprite = null;
		}

		ThemeChangeNotifier.unregister(this);
		unregisterTextColorObserver();
		NotificationObserverHelper.unregisterObserver(this);

		super.dispose();
	}

	@Override
	public void onPixmapReady(Texture iconTexture) {
		if (iconTexture != null && iconTexture != getIconTexture()) {
			setIconTexture(iconTexture);
		}
	}

	public void applyFolderState(FolderSelectThemeModel model) {
	}

	/**
	 * 给图标添加新安装提示
	 */
	@Override
	public void addNewInstallEffect(Node effect) {
		effect.setName("newInstallEffect");
		
		if (effectLayer == null) {
			// The layer is made lazily and sized to the view the first time an effect is added.
			createEffectLayer();
			effectLayer.setSize(getWidth(), getHeight());
		}
		// Only one marker named newInstallEffect is kept; an older one is removed before the new
		// one is placed.
		if (effectLayer.getChildByName("newInstallEffect") != null) {
			removeNewInstallEffect();
		}
		
		// Offsets the marker 6 units right of the icon's left edge and 6 below its top, near the
		// top-left corner.
		effect.setPosition(iconSprite.getX() + 6,
	         iconSprite.getY() + iconSprite.getHeight() - 6);				
		// An effect that already has a parent keeps it and is only moved.
		if (effect.getParentNode() == null)
		{
			effectLayer.addChild(effect);
		}
	}

	/** 移除新安装提示 */
	@Override
	public void removeNewInstallEffect() {
		if (effectLayer == null) {
			// Creates the layer if needed, so the removal below never meets null.
			createEffectLayer();
		}
		effectLayer.removeChildByName("newInstallEffect");
	}

	/**
	 * Inside an open folder the title sits on the folder's panel: it stops following the
	 * wallpaper-dependent icon text colour and takes the plain dark colour.
	 */
	public void setInFolderMode() {
		unregisterTextColorObserver();
		resetTextColor();
	}

	/**
	 * Draws the title with the given text factory (the scene's): the label is rebuilt in place
	 * with the same text, size, colour, position and visibility.
	 */
	public void setTextFactory(LFTextFactory textFactory) {
		// Does nothing for an untitled view, a null factory, or a view built without a text
		// rectangle.
		if (textLabel == null || textFactory == null || textRect == null) {
			return;
		}
		LabelTTF old = textLabel;
		LabelTTF label = new LabelTTF(old.getText2(), textStyle, fontSize, textRect.width,
				textRect.height, HorizontalAlign.CENTER, VerticalAlign.TOP, textFactory);
		// The colour is taken fresh from the configured icon text colour rather than copied from
		// the old label.
		label.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
		label.ignoreAnchorPointForPosition(true);
		label.setPosition(old.getX(), old.getY());
		label.setVisible(old.isVisible());
		// The old label is detached and disposed before the new one is added, so only one label is
		// a child at a time.
		removeChild(old);
		old.dispose();
		textLabel = label;
		addChild(label);
	}

	/**
	 * Before the icon is carried off by an animation (out of a folder): running actions such as
	 * a click effect are stopped so that the carrying animation alone moves it.
	 */
	public void prepareDrag() {
		stopAllActions();
	}

	/**
	 * Marks the icon as being dragged (state 1) or not (state 0); getState reports it.
	 */
	public void setDragging(boolean dragging) {
		state = dragging ? 1 : 0;
	}

	/**
	 * Back to the plain resting look: not dragged, fully opaque, unscaled and visible.
	 */
	public void resetIconState() {
		state = 0;
		setOpacity(1f);
		setScale(1f);
		setVisible(true);
	}

	public void registerTextColorObserver() {
		// The flag keeps repeated calls from registering twice.
		if (!textColorRegistered) {
			IconTextColor.registerTextColorObserver(this, this, null);
			textColorRegistered = true;
		}
	}

	public void unregisterTextColorObserver() {
		// Always unregisters and clears the flag, so a later register call adds the view again.
		IconTextColor.unregisterTextColorObserver(this);
		textColorRegistered = false;
	}
}
