/*
 * Base node for weather effects drawn over the launcher's home pages. It attaches a background
 * layer, an icon layer and a front layer to the page control that owns the current cell layout,
 * and keeps them in step with its own visibility and opacity, while actions given to it run on the
 * background layer. For each column it records where the first qualifying icon sits when rows are
 * scanned from the last index down, so subclasses can place effects on icons. It hides its layers
 * whenever the page control is scaled, and subclasses fill the layers with sprites and implement
 * startAnimation.
 */
package com.milarix.launcherframework.weathertheme;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.particle.ParticleEmitter;
import com.milarix.uiengine.utils.UIException;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.pagectrol.PageControl;

import java.util.ArrayList;

/**
 * 天气主题特效基类
 * 
 * 
 */
public abstract class BaseWeatherTheme extends UIView {
	private final String bgLayerName = "WeatherBgLayer";
	private final String iconLayerName = "WeatherIconLayer";
	private final String frontLayerName = "WeatherFrontLayer";
	
	// 属性控制的最小值是0
	protected final float minValue = 0.0f;
	
	// 属性控制的最大值
	protected final float maxValue = 5.0f;
	
	/**
	 * Subclasses store their running tween here; setVisible checks it to decide whether showing is
	 * allowed.
	 */
	protected TweenAction tweenAction;
	
	// 背景层
	protected UIView bgLayer = null;
	
	// 图标表层
	protected UIView iconLayer = null;
	
	// 前景层
	protected UIView frontLayer = null;
	
	// 页面切换控制层
	protected PageControl pageControl = null;
	
	// 当前显示页面
	protected CellLayout2 cellLayout = null;
	
	// 需要适用图标默认的缩放比例
	protected float iconScale = 0;
	
	// 每列图标的位置
	protected Vector2[] positions;
	
	/** 应用显示区域宽度 */
	protected float appAreaWidth;
	/** 应用显示区域高度 */
	protected float appAreaHeight;
	
	protected ParticleEmitter particleEffect = null;
	
	// 特效管理器
	private ArrayList<ParticleEmitter> particleEffects = new ArrayList<ParticleEmitter>(25);
	
	protected boolean enabled = false;
	
	private LauncherScene scene;
	
	// 屏幕宽度
	protected final float screenWidth;
	// 屏幕高度
	protected final float screenHeight;
	
	// 分组存放的标识精灵组
	protected SpriteGroup[] spriteGroups;
	
	// 定义标识精灵组的结构
	protected class SpriteGroup {
		public ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		
		/**
		 * Disposes every sprite and then empties the list, so a second call does nothing.
		 */
		public void disposeSprites() {
			for(Sprite spriteNode : sprites) {
				spriteNode.dispose();
			}
			
			sprites.clear();
		}
	}
	
	// 定义天气特效属性
	protected class WeatherProperty {
		public String name;					// 显示名称
		public String res;					// 图片资源名
		
		public float width;					// 图片宽度
		public float height;				// 图片高度
		
		public float srcX;					// 初始坐标x
		public float srcY;					// 初始坐标y
		
		public float dstX;					// 终点坐标x
		public float dstY;					// 终点坐标y
		
		public float alpha;					// 透明度
		
		public float entryTime;				// 入场时间
		public float exitTime;				// 离场时间
		
		public float deltaX;				// X轴方向位移距离
		public float deltaY;				// Y轴方向位移距离
		
		public float duration;				// 位移时间
		
		public float velocityX;				// X轴方向的位移速度
		public float velocityY;				// Y轴方向的位移速度
		
		public ArrayList<Vector2> path = new ArrayList<Vector2>();		// 路径
		public ArrayList<Float> timestamps = new ArrayList<Float>();	// 关键帧时间
	}
	
	public BaseWeatherTheme(LauncherScene scene, CellLayout2 curCellLayout) {
		super();
		// Both checks run before anything touches scene or the cell layout, which the rest of the
		// constructor and updateIconPositions dereference.
		if (curCellLayout == null) {
			throw new UIException("curCellLayout should't be null");
		}
		if (scene == null) {
			throw new UIException("scene should't be null");
		}
		this.scene = scene;
		
		setCellLayout(curCellLayout);
		
		// Requires the cell layout to sit two levels below a PageControl, the node the layers are
		// attached to.
		pageControl = (PageControl)curCellLayout.getParentNode().getParentNode();
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		// 分组存放特效标识精灵集合
		spriteGroups = new SpriteGroup[curCellLayout.getColumns()];
		// One sprite group per column, matching the per-column positions array.
		for (int i = 0; i < spriteGroups.length; ++i) {
			spriteGroups[i] = new SpriteGroup();
		}
		
		// 初始化层
		bgLayer = new UIView();
		bgLayer.setName(bgLayerName);
		iconLayer = new UIView();
		iconLayer.setName(iconLayerName);
		frontLayer = new UIView();
		frontLayer.setName(frontLayerName);
		
		// Order matters: pageControl must be set before initLayers attaches the layers, and scene
		// and cellLayout must be set before updateIconPositions reads them.
		initLayers();
		
		updateIconPositions();
	}
	
	protected void setCellLayout(CellLayout2 curCellLayout) {
		this.cellLayout = curCellLayout;
	}
	
	protected void setEnabled(boolean enable) {
		this.enabled = enable;
	}
	
	protected boolean isEnabled() {
		return this.enabled;
	}
	
	@Override
	public void dispose() {
		// Each layer is detached from the page control before disposal and then set to null, so a
		// repeated dispose skips it.
		if(bgLayer != null) {
			bgLayer.removeFromParent();
			bgLayer.dispose();
			bgLayer = null;
		}
		if(iconLayer != null) {
			iconLayer.removeFromParent();
			iconLayer.dispose();
			iconLayer = null;
		}
		if(frontLayer != null) {
			frontLayer.removeFromParent();
			frontLayer.dispose();
			frontLayer = null;
		}
		
		for (int i=0; i<spriteGroups.length; ++i) {
			if(spriteGroups[i] != null) {
				spriteGroups[i].disposeSprites();
			}
		}
		
		super.dispose();
	}
	
	public void onPercentChanged(float percent) {
		// Layers show only at the page control's exact 1.0 scale, so any zoomed state hides the
		// effect; percent is not used here.
		if (pageControl.getScaleX() == 1.0f && pageControl.getScaleY() == 1.0f) {
			bgLayer.setVisible(true);
			iconLayer.setVisible(true);
			frontLayer.setVisible(true);
		} else {
			bgLayer.setVisible(false);
			iconLayer.setVisible(false);
			frontLayer.setVisible(false);
		}
	}
	
	/**
	 * 更新图标位置的同时会更新大小
	 */
	protected void updateIconPositions() {
		// The array is sized by the column count on the first call only.
		if (positions == null) {
			positions = new Vector2[cellLayout.getColumns()];
		}
		IntRect appRectangle = scene.getIconBounds();
		IntRect textRectangle = scene.getTextBounds();
		appAreaWidth = appRectangle.width;
		appAreaHeight = appRectangle.height;
		// For each column, rows run from the last index down, and the first occupied cell holding
		// an ItemNode with state 0 decides the column's position; the break ends the scan there.
		for (int i = 0; i < cellLayout.getColumns(); i++) {
			for (int k = cellLayout.getRows() - 1; k >= 0; k--) {
				if (positions[i] == null) {
					positions[i] = new Vector2();
				}
				// This reset runs before each row check, so a column with no qualifying icon ends
				// with this value.
				positions[i].set(-896254f, -896254f);
				if (!cellLayout.isOccupied(i, k)) {
					continue;
				}

				ItemNode icon = (ItemNode) cellLayout.getChildAt(i, k);
				if (icon != null && icon.getState() == 0) {
					// The scale is captured once, from the first qualifying icon: an AppIconView's
					// own scale, or 1 for any other kind.
					if (iconScale == 0) {
						if (icon instanceof AppIconView) {
							iconScale = icon.getScale();
						} else {
							iconScale = 1;
						}
					}
					int[] iopt = new int[2];
					// cellToPoint writes the cell's x and y into iopt.
					cellLayout.cellToPoint(i, k, iopt);
					float sprite_x = 0;
					float sprite_y = 0;
					if (icon instanceof AppIconView) {
						Sprite sprite = ((AppIconView) icon).getIconSprite();
						if (sprite != null) {
							sprite_x = sprite.getX() - sprite.getOriginX();
							sprite_y = sprite.getY() - sprite.getOriginY() + sprite.getHeight();
						}
						// Top-left of the icon sprite in layer coordinates. x is the cell origin
						// plus the sprite offset plus the icon bounds' x. y subtracts the
						// bounds' top and height and adds the page control's Y.
						positions[i].set(iopt[0] + sprite_x + appRectangle.x, iopt[1] + sprite_y - appRectangle.y - appRectangle.height + pageControl.getY());
					} else if (icon instanceof FolderIcon) {
						Sprite sprite = ((FolderIcon) icon).getBackgroundNode();
						if (sprite != null) {
							// A background that ignores its anchor point needs only its top edge,
							// y plus height. Otherwise the origin is subtracted and the text area
							// height is added as well.
							if (sprite.isIgnoreAnchorPointForPosition()) {
								sprite_x = 0;
								sprite_y = sprite.getY() + sprite.getHeight();
							} else {
								sprite_x = sprite.getX() - sprite.getOriginX();
								sprite_y = sprite.getY() - sprite.getOriginY()
										+ sprite.getHeight() + textRectangle.height;
							}
						}
						positions[i].set(iopt[0] + sprite_x + appRectangle.x, iopt[1] + sprite_y - appRectangle.y - appRectangle.height + pageControl.getY());
					}
					// The break happens even when the icon is neither an app icon nor a folder,
					// which leaves that column at the reset value.
					break;
				}
			}
		}
	}
	
	protected void refreshLayout() {
		updateIconPositions();
	}
	
	/** 默认不处理 */
	public void onScreenChanged() {
	}
	
	public void requestLayoutRefresh() {
		refreshLayout();
	}
	
	public void initLayers() {
		// Detaching without cleanup first lets initLayers run again without adding a layer twice.
		if (bgLayer.getParentNode() != null) {
			bgLayer.removeFromParentAndCleanup(false);
		}
		if (iconLayer.getParentNode() != null) {
			iconLayer.removeFromParentAndCleanup(false);
		}
		if (frontLayer.getParentNode() != null) {
			frontLayer.removeFromParentAndCleanup(false);
		}
		pageControl.addChild(bgLayer);
		// Z orders -2, 0 and 1 stack the background, icon and front layers in that order.
		bgLayer.setZOrder(-2);
		// Offsetting each layer by minus the page control's Y cancels that offset, so layer
		// coordinates match the page control's parent space.
		bgLayer.setPosition(0f, -pageControl.getY());
		pageControl.addChild(iconLayer);
		iconLayer.setZOrder(0);
		iconLayer.setPosition(0f, -pageControl.getY());
		pageControl.addChild(frontLayer);
		frontLayer.setZOrder(1);
		frontLayer.setPosition(0f, -pageControl.getY());
	}
	
	@Override
	public void setVisible(boolean visible) {
		// 如果不是叠加层而且没有正在播放的Action，不能显示
		if(!visible || this instanceof OverlayWeatherTheme || (tweenAction != null && !tweenAction.isDone())) {
			super.setVisible(visible);
			
			bgLayer.setVisible(visible);
			iconLayer.setVisible(visible);
			frontLayer.setVisible(visible);
		}
	}

	/**
	 * 设置自身及各层的透明度
	 */
	@Override
	public void setOpacity(float opacity) {
		super.setOpacity(opacity);
		
		bgLayer.setOpacity(opacity);
		iconLayer.setOpacity(opacity);
		frontLayer.setOpacity(opacity);
	}
	
	@Override
	public UIAction runAction(UIAction action) {
		// Actions run on the background layer, so they are stopped through stopActionByTag below,
		// which forwards there too.
		return bgLayer.runAction(action);
	}

	@Override
	public void stopActionByTag(int tag) {
		// 由背景层停止Action
		bgLayer.stopActionByTag(tag);
	}
	
	public abstract void startAnimation();

}
