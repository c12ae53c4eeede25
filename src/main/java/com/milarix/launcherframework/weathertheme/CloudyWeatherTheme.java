/*
 * Cloudy weather effect in which six cloud sprites drift across the background layer and one
 * sprite moves across the icon layer during a 10-second tween. Size, opacity, start and end points
 * and timing for each sprite come from weather_cloudy.xml, and sprites are matched to cloudy.atlas
 * regions by name. Each sprite carries its parsed property in its user data. The tween's percent,
 * running from 0 to 1, drives onPercentChanged, which moves each sprite linearly from its start
 * point. The action listener fades the whole effect in and out and hides it when the tween stops.
 */
package com.milarix.launcherframework.weathertheme;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

import java.util.ArrayList;

/**
 * 多云特效
 * 
 * 
 */
public class CloudyWeatherTheme extends BaseWeatherTheme {
	// 属性名称
	private final String nameAttr = "name";
	
	// 属性图片
	private final String resAttr = "res";
	
	// 属性宽度
	private final String widthAttr = "w";
	
	// 属性高度
	private final String heightAttr = "h";

	// 属性横坐标起始值
	private final String srcXAttr = "srcx";
	
	// 属性纵坐标起始值
	private final String srcYAttr = "srcy";
	
	// 属性横坐标终点值
	private final String dstXAttr = "dstx";
	
	// 属性纵坐标终点值
	private final String dstYAttr = "dsty";
	
	// 属性透明度
	private final String alphaAttr = "alpha";
	
	// 属性入场时间
	private final String entryTimeAttr = "entry_time";
	
	// 属性出场时间
	private final String exitTimeAttr = "exit_time";
	
	// 云朵数目
	private final int cloudCount = 10;
	/**
	 * Filled in XML element order by loadProperties and read by loadCloudSprites, so it must be
	 * loaded first.
	 */
	private ArrayList<WeatherProperty> properties = new ArrayList<BaseWeatherTheme.WeatherProperty>();
	
	private Sprite cloud1 = null;
	private Sprite cloud2 = null;
	private Sprite cloud3 = null;
	private Sprite cloud4 = null;
	private Sprite cloud5 = null;
	private Sprite cloud6 = null;
	private Sprite iconAnim = null;
	
	private AssetPathResolver fileUtils = AssetPathResolver.getInstance();
	private TextureAtlas atlas = null;
	
	/**
	 * Fixed y for the icon sprite; no method in this class assigns it, so it stays 0.
	 */
	private float iconY = 0;
	
	public CloudyWeatherTheme(LauncherScene scene, CellLayout2 curCellLayout) {
		super(scene, curCellLayout);
		
		// 读取属性配置文件
		loadProperties();
		// Sprites need the parsed properties, so loadProperties must run before this.
		loadCloudSprites();
		
		refreshLayout();
		
		// Each sprite field is non-null only if the XML named it and the atlas had its region.
		bgLayer.addChild(cloud1);
		bgLayer.addChild(cloud2);
		bgLayer.addChild(cloud3);
		bgLayer.addChild(cloud4);
		bgLayer.addChild(cloud5);
		bgLayer.addChild(cloud6);
		
		iconLayer.addChild(iconAnim);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}
	
	/**
	 * 根据动画百分比值设定新的云朵位置
	 */
	@Override
	public void onPercentChanged(float percent) {
		super.onPercentChanged(percent);
		
		// Clouds move after the base class sets layer visibility from the page control scale.
		updateCloudPositions(percent);
		
		updateIconPosition(percent);
	}
	
	@Override
	public void dispose() {
		// Actions stop first. Then each sprite is detached, disposed and nulled, the atlas whose
		// textures back them is released, and finally the base class disposes the layers.
		stopAllActions();
		
		if(properties.size() != 0) {
			properties.clear();
		}
		
		if(cloud1 != null) {
			cloud1.removeFromParent();
			cloud1.dispose();
			cloud1 = null;
		}
		if(cloud2 != null) {
			cloud2.removeFromParent();
			cloud2.dispose();
			cloud2 = null;
		}
		if(cloud3 != null) {
			cloud3.removeFromParent();
			cloud3.dispose();
			cloud3 = null;
		}
		if(cloud4 != null) {
			cloud4.removeFromParent();
			cloud4.dispose();
			cloud4 = null;
		}
		if(cloud5 != null) {
			cloud5.removeFromParent();
			cloud5.dispose();
			cloud5 = null;
		}
		if(cloud6 != null) {
			cloud6.removeFromParent();
			cloud6.dispose();
			cloud6 = null;
		}
		if(iconAnim != null) {
			iconAnim.removeFromParent();
			iconAnim.dispose();
			iconAnim = null;
		}
		
		if(atlas != null) {
			atlas.dispose();
			atlas = null;
		}
		
		super.dispose();
	}
	
	private void loadCloudSprites() {
		UIAndroidHelper.getGlobalContext();
		
		// 获取资源文件引用
		FileHandle resFile = fileUtils.resolve("cloudy.atlas");
		// Kept in a field because the sprites' regions come from its textures; dispose releases
		// it.
		atlas = new TextureAtlas(resFile);
		
		String name;
		for(WeatherProperty property : properties) {
			name = property.name;
			try {
				// Entries named wallpaper get no sprite here.
				if (!name.equals("wallpaper")) {
					TextureAtlas.AtlasRegion region = atlas.findRegion(property.res);
					if (region != null) {
						Sprite sprite = new Sprite(region);
						sprite.setSize(property.width, property.height);
						sprite.setPosition(property.srcX, property.srcY);
						sprite.setOpacity(property.alpha);
						// updateCloudPositions and updateIconPosition read this property back from
						// the user data.
						sprite.getUserData().objectValue = property;
						// A sprite is built for an unrecognised name too, but it is not stored.
						if (name.equals("cloud1")) {
							cloud1 = sprite;
						} else if (name.equals("cloud2")) {
							cloud2 = sprite;
						} else if (name.equals("cloud3")) {
							cloud3 = sprite;
						} else if (name.equals("cloud4")) {
							cloud4 = sprite;
						} else if (name.equals("cloud5")) {
							cloud5 = sprite;
						} else if (name.equals("cloud6")) {
							cloud6 = sprite;
						} else if (name.equals("icon_ani")) {
							iconAnim = sprite;
						}
					}
				}
			} catch (Exception e) {
				// A failure for one entry is logged, and the loop continues with the next entry.
				e.printStackTrace();
			}
		}
		
	}
	
	private void loadProperties() {
		AssetPathResolver fileUtils = AssetPathResolver.getInstance();
		
		try {
			XmlReader reader = new XmlReader();
			// 解析采用libgdx的XmlReader
			XmlReader.Element root = reader.parse(fileUtils.resolve("weather_cloudy.xml"));
			// Each child element becomes one property. A missing or non-numeric attribute throws,
			// and the catch below then ends the parse while keeping the entries already added.
			for (int i=0; i<root.getChildCount(); ++i) {
				WeatherProperty property = new WeatherProperty();
				XmlReader.Element data = root.getChild(i);
				property.name = data.getAttribute(nameAttr);
				property.res = data.getAttribute(resAttr);
				property.width = Float.parseFloat(data.getAttribute(widthAttr));
				property.height = Float.parseFloat(data.getAttribute(heightAttr));
				// Start and end coordinates are fractions of the screen size, e.g. srcx 0.25 on a
				// 1080-pixel-wide screen gives 270.
				property.srcX = Float.parseFloat(data.getAttribute(srcXAttr)) * screenWidth;
				property.srcY = Float.parseFloat(data.getAttribute(srcYAttr)) * screenHeight;
				property.dstX = Float.parseFloat(data.getAttribute(dstXAttr)) * screenWidth;
				property.dstY = Float.parseFloat(data.getAttribute(dstYAttr)) * screenHeight;
				property.alpha = Float.parseFloat(data.getAttribute(alphaAttr));
				property.entryTime = Float.parseFloat(data.getAttribute(entryTimeAttr));
				property.exitTime = Float.parseFloat(data.getAttribute(exitTimeAttr));
				
				property.deltaX = property.dstX - property.srcX;
				property.deltaY = property.dstY - property.srcY;
				
				// Duration and velocities are in tween-percent units, not seconds. For example,
				// srcx 0 and dstx 0.5 on 1080 pixels with entry_time 0.1 and exit_time 0.6 give
				// deltaX 540, duration 0.5 and velocityX 1080.
				property.duration = property.exitTime - property.entryTime;
				property.velocityX = property.deltaX / property.duration;
				property.velocityY = property.deltaY / property.duration;
				
				properties.add(property);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateCloudPositions(float percent) {
		WeatherProperty property = (WeatherProperty)cloud1.getUserData().objectValue;
		// Before entryTime the cloud stays at its start. After that, its position is the start
		// plus velocity times elapsed percent, e.g. velocityX 1080 at percent 0.35 with entry 0.1
		// adds 270. Nothing clamps at exitTime, so the cloud keeps moving along the same line
		// until the tween ends.
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud1.setPosition(posX, posY);
		}
		
		property = (WeatherProperty)cloud2.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud2.setPosition(posX, posY);
		}
		
		property = (WeatherProperty)cloud3.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud3.setPosition(posX, posY);
		}
		
		property = (WeatherProperty)cloud4.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud4.setPosition(posX, posY);
		}
		
		property = (WeatherProperty)cloud5.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud5.setPosition(posX, posY);
		}
		
		property = (WeatherProperty)cloud6.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			float posY = property.srcY + property.velocityY * inTime;
			cloud6.setPosition(posX, posY);
		}
	}
	
	@Override
	protected void refreshLayout() {
		super.refreshLayout();
	}
	
	/**
	 * 刷新一下图标的位置
	 */
	private void updateIconPosition(float percent) {
		// Only x follows the property's velocity; y stays at iconY, and dstY and velocityY are not
		// used for this sprite.
		WeatherProperty property = (WeatherProperty)iconAnim.getUserData().objectValue;
		if (percent >= property.entryTime) {
			float inTime = (percent - property.entryTime);
			float posX = property.srcX + property.velocityX * inTime;
			iconAnim.setX(posX);
			iconAnim.setY(iconY);
		}
	}
	
	@Override
	public void startAnimation() {
		// A new tween is created only when none exists or the previous one has finished, so
		// repeated calls during playback do nothing.
		if (tweenAction == null || tweenAction.isDone()) {
			// Tweens the field percent from 0 to 1 over 10 seconds, and each update feeds
			// onPercentChanged.
			tweenAction = TweenAction.create(10f, "percent", null, 0f, 1f, new TweenListener() {
				
				@Override
				public void updateTweenAction(float percent, String field, Object userobjest) {
					onPercentChanged(percent);
				}
			});
			// The tag lets the tween be stopped through stopActionByTag, which forwards to the
			// background layer.
			tweenAction.setTag(89952178);
			tweenAction.addListener(new UIAction.ActionListener() {
				
				@Override
				public void onActionUpdate(UIAction action,float arg1) {
					// Fades in over the first tenth and out over the last tenth. Progress 0.05
					// gives opacity 0.5, 0.95 also gives 0.5, and in between the opacity is left
					// as it is.
					if(arg1 < 0.1) {
						setOpacity(arg1 * 10);
					} else if(arg1 > 0.9) {
						setOpacity((1-arg1) * 10);
					}
				}
				
				@Override
				public void onActionStop(UIAction action) {
					// When the tween stops the effect hides; setVisible(false) always passes the
					// base class check.
					setVisible(false);
				}
				
				@Override
				public void onActionStart(UIAction action) {

				}
			});
			// The tween starts before setVisible(true), because the base class shows the effect
			// only while the tween exists and is not done.
			runAction(tweenAction);
			setVisible(true);
		}
	}

}
