/*
 * Hosts the half-height drawer that slides up from the bottom of the screen. The constructor
 * builds the widget panel and adds it as a child. It then reads the theme config for the
 * background image and height, and adds a nine-patch background behind the panel. show() fixes the
 * two resting positions (shownY 0, hiddenY minus the height) and places the view at one of them.
 * dragTo() then animates toward the other, and finishDrag() or the end of the hide animation
 * releases the panel's cache. Tween callbacks named "show" and "dismiss" drive the same vertical
 * slide frame by frame, and drags are refused while the scene reports an open folder.
 */
package com.milarix.launcher.halfdrawer;

import com.android.launcher.sdk10.PendingAddItemInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.LiveDragLayer;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.LinePageIndicator;
import com.milarix.launcher.oldgdx.help.InterpolatorFactory;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.PageIndicator;
import com.milarix.launcherframework.views.drawer.model.DrawerModel;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.ease.EaseRateAction;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;

/**
 * 半更多界面
 *
 */
public class HalfDrawerView extends UIView implements TweenListener {

	// 容器节点
	private HalfDrawerWidgetPanel widgetDrawer;	
	protected PageIndicator pager;

	protected com.milarix.uiengine.widgets.draglayer.DragLayer dragLayer;
	private LiveMainScene scene;
	private int lastDirection = 1;
	// 内容节点
	private Node contentNode;
	private TextureRegion backgroundRegion;
	private DrawerModel model;

	protected com.milarix.uiengine.nodes.Node background;
	protected HalfDrawerWidgetPanel drawer;
	/**
	 * Taken from the theme's half_drawer_height in loadConfig, and also used as this view's
	 * height.
	 */
	private float height;
	/**
	 * Both resting positions are assigned only in show(), so hiddenY stays 0 until show() has run.
	 */
	private float hiddenY;
	private int shownY;

	/**
	 * Order matters here. drawer must exist before loadConfig hands it the height and theme
	 * config, and loadConfig must run before addBackground because createBackground sizes itself
	 * from the height and region that loadConfig loads.
	 */
	public HalfDrawerView() {
		enableTouch();
		pager = createPageIndicator();
		model = createModel();
		drawer = createWidgetPanel();
		// 添加可变部分
		addContent();
		// 加载配置信息
		loadConfig();
		// 添加背景
		addBackground();
	}
	
	public LauncherScene getScene() {
		return scene;
	}

	protected DrawerModel createModel() {
		return new DrawerModel();
	}

	/**
	 * Only a LiveMainScene is kept; any other scene leaves the current one unchanged. getScene()
	 * users such as onKeyBackUp, dragTo and finishDrag rely on one having been set.
	 */
	public void setScene(LauncherScene scene) {
		if (scene instanceof LiveMainScene) {
			this.scene = (LiveMainScene) scene;
			if (drawer != null) {
				drawer.setScene(this.scene);
			}
		}
	}

	/**
	 * The drawer receives the height before applyThemeConfig because the panel computes its layout
	 * area from that height.
	 */
	protected void loadConfig() {
		// 获取图标及属性设置配置节点
		String configFile = "live_half_drawer.xml";

		XmlReader.Element config = ThemeResourceLoader.loadIconConfig(configFile);

		// 背景图
		String live_half_drawer_bg = config.getAttribute("live_half_drawer_bg");
		backgroundRegion = ThemeResourceLoader.loadTextureRegion("launcher.atlas", live_half_drawer_bg);
		// 获取半程抽屉高度
		height = config.getInt("half_drawer_height");
		if (drawer != null) {
			drawer.setDrawerHeight(height);
			drawer.applyThemeConfig(config);
		}

		setSize(Gdx.graphics.getWidth(), height);
	}

	/**
	 * Returns null when the theme has no background region, and then addBackground adds nothing.
	 * The sprite is 11/10 of the view's height and starts a tenth below it: with height 400 it is
	 * 440 tall at y -40.
	 */
	protected Node createBackground() {
		NinePatchSprite background = null;
		if (backgroundRegion != null) {
			background = new NinePatchSprite(backgroundRegion, 4, 4, 4,
					4);
			background.ignoreAnchorPointForPosition(true);
			background.setSize(getWidth(), getHeight() * 11 / 10);
			background.setPosition(0, -getHeight() / 10);
		}
		return background;
	}

	protected HalfDrawerWidgetPanel createWidgetPanel() {
		widgetDrawer = new HalfDrawerWidgetPanel();
		widgetDrawer.setAnchorPointY(0);
		return widgetDrawer;
	}

	protected PageIndicator createPageIndicator() {
		return new LinePageIndicator();
	}

	/**
	 * Per-frame tween callback where value is the progress and 1 puts the view at its target;
	 * names other than show and dismiss are ignored.
	 */
	@Override
	public void updateTweenAction(float value, String name, Object extraParams) {
		// 展开操作
		if (name.equals("show")) {
			slideIn(value);
			clipShowing(value);
		} else if (name.equals("dismiss")) {
			slideOut(value);
			clipHiding(value);
		}
	}

	@Override
	public void onKeyBackUp() {
		getScene().onKeyBackUp();
	}

	/**
	 * Only the first call releases the background's texture and the background node;
	 * super.dispose() runs on every call.
	 */
	@Override
	public void dispose() {
		if (!isDisposed()) {

			dragLayer = null;

			if (background != null) {
				if (background instanceof Sprite) {
					if (((Sprite) background).getTexture() != null) {
						((Sprite) background).getTexture().dispose();
					}
				} else if (background instanceof NinePatchSprite) {

					if (((NinePatchSprite) background).getTexture() != null) {
						((NinePatchSprite) background).getTexture().dispose();
					}

				}
				background.dispose();
				background = null;
			}
		}

		super.dispose();
	}

	protected void addBackground() {
		background = createBackground();
		if (background != null) {
			// Added at z-order -1 so it draws behind the drawer.
			addChild(background, -1);
		}
	}

	private void slideIn(float value) {

		setVisible(true);
		// Example: height 400 gives hiddenY -400, so value 0.5 puts the view at -200 and value 1
		// at 0.
		float backgroundDesY = hiddenY + getHeight() * value;
		setY(backgroundDesY);
	}

	private void slideOut(float value) {
		setVisible(true);

		// Mirror of slideIn: with height 400, value 0.5 gives -200 and value 1 gives -400.
		float backgroundDesY = shownY - getHeight() * value;

		setY(backgroundDesY);
	}

	private void clipShowing(float value) {
		// The content is shifted down by the part not yet revealed and clipped to the revealed
		// strip. With height 400 and value 0.25, the strip is 100 pixels and the node sits at y
		// 300. Nothing happens while contentNode is null or the strip rounds down to 0.
		int deltaY = (int) (getHeight() * value);
		if (contentNode != null && deltaY > 0) {
			contentNode.setY(0 + getHeight() - getHeight() * value);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), deltaY);
		}
	}

	private void clipHiding(float value) {
		// With height 400 and value 0.25, a 300-pixel strip remains and the node sits at y 100.
		int deltaY = (int) ((1 - value) * getHeight());
		if (contentNode != null && deltaY > 0) {
			contentNode.setY(0 + getHeight() * value);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), deltaY);
		}
	}

	/**
	 * Restores the full-height, unshifted clip once the show animation stops.
	 */
	private void resetContentClip() {
		if (contentNode != null) {
			contentNode.setY(0);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), getHeight());
		}
	}

	public void setItems(ArrayList<PendingAddItemInfo> tempItems) {
		if (drawer != null) {
			drawer.setItems(tempItems);
		}
	}

	public void updateItems(ArrayList<PendingAddItemInfo> setAllItems) {
		if (drawer != null) {
			drawer.setItems(setAllItems);
		}
	}

	/**
	 * Direction 1 prepares an opening: the panel attaches its cache and the view waits at hiddenY.
	 * Direction -1 prepares a closing from shownY. Running actions are stopped first so they
	 * cannot move the view after it is placed.
	 */
	public void show(int direct) {
		stopAllActions();
		setVisible(true);
		shownY = 0;
		hiddenY = -getHeight();
		if (direct == 1) {
			if (drawer != null) {
				drawer.attachCache();
			}
			setY(hiddenY);
		} else if (direct == -1) {
			setY(shownY);
		}
	}

	/**
	 * Returns false and does nothing while a folder is open. Otherwise it starts the show (1) or
	 * hide (-1) animation and returns true, also for other direction values, which animate
	 * nothing.
	 */
	public boolean dragTo(int direct) {
		boolean ret = true;
		if (getScene().isFolderOpen()) {
			// 如果文件夹打开过，阻止drag to Drawer事件
			ret = false;
		} else {
			if (direct == 1) {
				float value = LiveDragLayer.getPageThreshold() / getHeight();
				animateShow(value);

			} else if (direct == -1) {
				float value = LiveDragLayer.getPageThreshold() / getHeight();
				animateHide(value);
			}
		}
		return ret;
	}

	/**
	 * Returns true unless a folder is open. For direction -1 the view is hidden at once: actions
	 * stop, it jumps to hiddenY and the panel's cache is released.
	 */
	public boolean finishDrag(int direct) {
		boolean ret = false;
		if (!getScene().isFolderOpen()) {
			// 如果文件夹未被打开
			ret = true;
			if (direct == -1) {
				setVisible(false);
				stopAllActions();
				setY(hiddenY);
				if (drawer != null) {
					drawer.releaseCache();
				}
			}
		}

		return ret;
	}

	/**
	 * Eased 0.63-second move to shownY. When it stops, the exact position is set and the content
	 * clip is reset, so the resting state does not depend on the last eased frame.
	 */
	private void animateShow(float value) {
		// 生成动作
		stopAllActions();
		setVisible(true);
		// Undoes the fade that animateHide leaves behind.
		setOpacity(1f);
		MoveTo moveAction = MoveTo.create(0.63f, 0, shownY);
		EaseAction easeAction = EaseAction.create(moveAction,
				InterpolatorFactory.createInterpolator(21));
		moveAction.addListener(new UIAction.EmptyActionListener() {
			public void onActionStop(UIAction action) {
				setY(shownY);
				resetContentClip();
			}
		});
		runAction(easeAction);
	}

	/**
	 * Runs a 0.33-second fade out alongside a 0.63-second eased move to hiddenY. The listener sits
	 * on the move, so the cache release and hiding happen when the move stops, after the fade has
	 * ended.
	 */
	private void animateHide(float value) {
		stopAllActions();
		setVisible(true);
		MoveTo moveAction = MoveTo.create(0.63f, 0, hiddenY);
		EaseRateAction easeAction = EaseRateAction.create(moveAction,
				0.25f);

		FadeOut fadeAction = FadeOut.create(0.33f);

		ParallelAction parallelAction = ParallelAction.create(fadeAction, easeAction);

		moveAction.addListener(new UIAction.EmptyActionListener() {
			public void onActionStop(UIAction action) {
				setY(hiddenY);

				if (drawer != null) {
					drawer.releaseCache();
				}

				setVisible(false);
			}
		});
		runAction(parallelAction);
	}

	protected void addContent() {

		if (drawer != null) {
			addChild(drawer);
		}
	}

}
