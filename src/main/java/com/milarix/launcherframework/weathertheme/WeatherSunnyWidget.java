/*
 * Builds a sunny-weather animation from an XML list of entries and a texture atlas, then moves and
 * fades its sprites from one 0..1 progress value. The constructor must call loadProperties before
 * loadAtlasSprites, because sprites are built by walking the parsed properties. The sun and clouds
 * go on bgLayer, and light spots and halos go on frontLayer. Each sprite keeps its WeatherProperty
 * in user data, and the update methods read it back on every frame. startAnimation runs a 10
 * second tween whose listener feeds onPercentChanged, and dispose stops that tween before
 * releasing the sprites and then the atlas.
 */
package com.milarix.launcherframework.weathertheme;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

import java.util.ArrayList;

public class WeatherSunnyWidget extends BaseWeatherTheme{

	/**
	 * XML attribute names read by loadProperties; the srcx, srcy, dstx and dsty values are
	 * fractions of the screen size, not pixels.
	 */
	private final String nameKey = "name";
	private final String resKey = "res";
	private final String widthKey = "w";
	private final String heightKey = "h";
	private final String srcXKey = "srcx";
	private final String srcYKey = "srcy";
	private final String dstXKey = "dstx";
	private final String dstYKey = "dsty";
	private final String alphaKey = "alpha";
	private final String entryTimeKey = "entry_time";
	private final String exitTimeKey = "exit_time";
	
	/**
	 * Holds every "halo" sprite in XML order; haloSprite only points at the last one added.
	 */
	private ArrayList<Sprite> halos;
	private ArrayList<Sprite> lightSpots;		// 光点
	
	private final int maxCount = 10;
	
	/**
	 * Regions of the "icon_ani" entries whose res was found in the atlas, in XML order.
	 */
	private Array<TextureRegion> iconFrames;

    private ArrayList<WeatherProperty> properties;
    
    private Sprite sunSprite;
    private Sprite haloSprite;
    private Sprite lightSpotSprite;
    private Sprite cloud1Sprite;
    private Sprite cloud2Sprite;
    private Sprite cloud3Sprite;
    
    // 资源管理
    private AssetPathResolver fileUtils;
    private TextureAtlas atlas;
    
    /**
     * First "icon_ani" entry whose region was found; its duration is divided among all collected
     * frames.
     */
    private WeatherProperty iconAniProperty;
    
    public WeatherSunnyWidget(LauncherScene scene, CellLayout2 cell) {
		super(scene, cell);
		
		halos = new ArrayList<Sprite>();
		lightSpots = new ArrayList<Sprite>();
		iconFrames = new Array<TextureRegion>();
		properties = new ArrayList<WeatherProperty>();
		
		sunSprite = null;
		haloSprite = null;
		lightSpotSprite = null;
		cloud1Sprite = null;
		cloud2Sprite = null;
		cloud3Sprite = null;
		
		fileUtils = AssetPathResolver.getInstance();
		atlas = null;
		
		iconAniProperty = null;
		
		// Order matters: loadAtlasSprites iterates the properties list, so an empty list here
		// yields no sprites.
		loadProperties();
		loadAtlasSprites();
		
		bgLayer.addChild(sunSprite);
		bgLayer.addChild(cloud1Sprite);
		bgLayer.addChild(cloud2Sprite);
		bgLayer.addChild(cloud3Sprite);
		
		for (Sprite sprite : lightSpots) {
			frontLayer.addChild(sprite);
		}
		
		for (Sprite sprite : halos) {
			frontLayer.addChild(sprite);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	@Override
	public void onPercentChanged(float percent) {
		super.onPercentChanged(percent);
		
		// Both updates compute positions from the same percent, so their order does not change the
		// result.
		updateCloudPositions(percent);
		updateSunAndHalos(percent);
	}
	
	@Override
	public void dispose(){
		// Stopping the tween first keeps its listener from calling onPercentChanged on sprites
		// that are being disposed below.
		this.stopAllActions();

		for (Sprite sprite : halos) {
			sprite.removeFromParent();
			sprite.dispose();
		}
		// haloSprite is also in halos and was disposed in the loop; nulling it makes the
		// haloSprite block below skip it, so it is not disposed twice. lightSpotSprite is handled
		// the same way.
		halos.clear();
		haloSprite = null;
		for (Sprite sprite : lightSpots) {
			sprite.removeFromParent();
			sprite.dispose();
		}
		lightSpots.clear();
		lightSpotSprite = null;
        if (properties.size() != 0)
        {
            properties.clear();
        }
        
        if(sunSprite != null)
        {
        	sunSprite.removeFromParent();
        	sunSprite.dispose();
        	sunSprite = null;
        }
        if(haloSprite != null)
        {
        	haloSprite.removeFromParent();
        	haloSprite.dispose();
        	haloSprite = null;
        }
        if(lightSpotSprite != null)
        {
        	lightSpotSprite.removeFromParent();
        	lightSpotSprite.dispose();
        	lightSpotSprite = null;
        }
        if(cloud1Sprite != null)
        {
        	cloud1Sprite.removeFromParent();
        	cloud1Sprite.dispose();
        	cloud1Sprite = null;
        }
        if(cloud2Sprite != null)
        {
        	cloud2Sprite.removeFromParent();
        	cloud2Sprite.dispose();
        	cloud2Sprite = null;
        }
        if(cloud3Sprite != null)
        {
        	cloud3Sprite.removeFromParent();
        	cloud3Sprite.dispose();
        	cloud3Sprite = null;
        }
        
        // The atlas goes last because every sprite's region comes from its textures.
        if(atlas != null)
        {
        	atlas.dispose();
        	atlas = null;
        }
        
        iconFrames.clear();
        iconAniProperty = null;
        
        super.dispose();
	}
	
	private void loadAtlasSprites()
	{
		// One atlas serves all entries; each entry's res names a region inside it.
		FileHandle file = fileUtils.resolve("sunny.atlas");
		atlas = new TextureAtlas(file);
		for (WeatherProperty property : properties) {
	        String name = property.name;
	        try{
				// The wallpaper entry is parsed but gets no sprite here.
				if (name.equals("wallpaper"))
				{
                    // 壁纸条目不在此处创建精灵
                    continue;
				}
				// Animation frames get no sprite of their own; a res missing from the atlas is
				// skipped, and that frame is left out.
				if(name.equals("icon_ani"))
				{
					TextureAtlas.AtlasRegion region = atlas.findRegion(property.res);
					if(region != null)
					{
						iconFrames.add(region);
						if(iconAniProperty == null)
						{
							iconAniProperty = property;
						}
					}
					continue;
				}
				
				// When the region is missing, no sprite is made and the matching field stays null.
				TextureAtlas.AtlasRegion region = atlas.findRegion(property.res);
				if(region != null)
				{
					Sprite sprite = new Sprite(region);
					sprite.setSize(property.width, property.height);
					sprite.setPosition(property.srcX, property.srcY);
					sprite.setOpacity(property.alpha);
					// The update methods read this property back to get the path, timing and
					// alpha.
					sprite.getUserData().objectValue = property;
					
					// sun and cloud entries overwrite their field, so the last match wins; halo
					// and light_spot may repeat, and each match is kept in its list. A sprite with
					// any other name is built and then dropped.
					if (name.equals("sun"))
					{
						sunSprite = sprite;
					}
					else if (name.equals("halo"))
					{
						haloSprite = sprite;
						halos.add(sprite);
					}
					else if (name.equals("light_spot"))
					{
						lightSpotSprite = sprite;
						lightSpots.add(sprite);
					}
					else if (name.equals("cloud1"))
					{
						cloud1Sprite = sprite;
					}
					else if (name.equals("cloud2"))
					{
						cloud2Sprite = sprite;
					}
					else if (name.equals("cloud3"))
					{
						cloud3Sprite = sprite;
					}
				}
	        }catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// Frame time is the entry's duration split evenly; e.g. duration 0.5 over 5 frames gives
		// 0.1 per frame.
		if (iconFrames.size != 0){
			Animation animation = new Animation(iconAniProperty.duration / iconFrames.size, iconFrames, Animation.PlayMode.NORMAL);
		}
	}
	
	 private void loadProperties() {
		 
	        AssetPathResolver fileUtils = AssetPathResolver.getInstance();
	        try 
	        {
	        	XmlReader reader = new XmlReader();
	            FileHandle xmlFile = fileUtils.resolve("weather_sunny.xml");
	            XmlReader.Element root = reader.parse(xmlFile);
		
	            // Each child element becomes one property. A missing or non-numeric attribute
	            // throws, which ends parsing; entries added before it remain.
	            for (int i = 0; i < root.getChildCount(); i++) {
	                WeatherProperty property = new WeatherProperty();
		
	                XmlReader.Element data = root.getChild(i);
	                property.name = data.getAttribute(nameKey);
	                property.res = data.getAttribute(resKey);
		
	                property.width = Float.parseFloat(data.getAttribute(widthKey));
	                property.height = Float.parseFloat(data.getAttribute(heightKey));
		
	                // Scales fractions to pixels, e.g. srcx 0.5 on a 1080-wide screen gives 540.
	                property.srcX = Float.parseFloat(data.getAttribute(srcXKey)) * screenWidth;
	                property.srcY = Float.parseFloat(data.getAttribute(srcYKey)) * screenHeight;
	                property.dstX = Float.parseFloat(data.getAttribute(dstXKey)) * screenWidth;
	                property.dstY = Float.parseFloat(data.getAttribute(dstYKey)) * screenHeight;
	                property.alpha = Float.parseFloat(data.getAttribute(alphaKey));
	                property.entryTime = Float.parseFloat(data.getAttribute(entryTimeKey)) ;
	                property.exitTime = Float.parseFloat(data.getAttribute(exitTimeKey));
		
	                // Velocity is pixels per unit of progress, e.g. src 0, dst 540, entry 0.2,
	                // exit 0.8 gives duration 0.6 and velocityX 900. If entry equals exit, the
	                // float division gives infinity or NaN.
	                property.deltaX = property.dstX - property.srcX;
	                property.deltaY = property.dstY - property.srcY;
	                property.duration = property.exitTime - property.entryTime;
	                property.velocityX = property.deltaX / property.duration;
	                property.velocityY = property.deltaY / property.duration;
		
	                properties.add(property);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 
	 private void updateCloudPositions(float percent)
	 {
		 // Clouds do not move before entryTime. Position is src plus velocity times tick, e.g.
		 // velocityX 900 at tick 0.3 gives src + 270. tick is not clamped at exitTime. Opacity
		 // fades in over the first 0.1 of progress, e.g. tick 0.05 gives half alpha. Near exitTime
		 // it uses (1 - percent) * 10, which reaches zero only at percent 1, and between the two
		 // windows it keeps the last value set.
		 float tick = 0.0f;
		 WeatherProperty property = (WeatherProperty)cloud1Sprite.getUserData().objectValue;
		 if (percent >= property.entryTime)
		 {
			 tick = percent - property.entryTime;
			 cloud1Sprite.setPosition(property.srcX + property.velocityX * tick,
	                 property.srcY + property.velocityY * tick);
			 
			 if (tick < 0.1f)
			 {
				 cloud1Sprite.setOpacity(property.alpha * tick * 10);
			 }
	         else if (percent >= property.exitTime - 0.1f)
	         {
	        	 cloud1Sprite.setOpacity(property.alpha * (1.0f - percent) * 10);
	         }
		 }
		 
		 property = (WeatherProperty)cloud2Sprite.getUserData().objectValue;
		 if (percent >= property.entryTime)
		 {
			 tick = percent - property.entryTime;
			 cloud2Sprite.setPosition(property.srcX + property.velocityX * tick,
	                 property.srcY + property.velocityY * tick);
			 
			 if (tick < 0.1f)
			 {
				 cloud2Sprite.setOpacity(property.alpha * tick * 10);
			 }
	         else if (percent >= property.exitTime - 0.1f)
	         {
	        	 cloud2Sprite.setOpacity(property.alpha * (1.0f - percent) * 10);
	         }
		 }
		 
		 property = (WeatherProperty)cloud3Sprite.getUserData().objectValue;
		 if (percent >= property.entryTime)
		 {
			 tick = percent - property.entryTime;
			 cloud3Sprite.setPosition(property.srcX + property.velocityX * tick,
	                 property.srcY + property.velocityY * tick);
			 
			 if (tick < 0.1f)
			 {
				 cloud3Sprite.setOpacity(property.alpha * tick * 10);
			 }
	         else if (percent >= property.exitTime - 0.1f)
	         {
	        	 cloud3Sprite.setOpacity(property.alpha * (1.0f - percent) * 10);
	         }
		 }
	 }
	    
	private void updateSunAndHalos(float percent)  
	{
		float tick = 0.0f;
		WeatherProperty property = (WeatherProperty)sunSprite.getUserData().objectValue;
		if (percent >= property.entryTime)
		{
			tick = percent - property.entryTime;
			sunSprite.setPosition(property.srcX + property.velocityX * tick,
	                 property.srcY + property.velocityY * tick);
			
			// Rotation grows linearly from 0 at entryTime to 90 degrees at exitTime, e.g. halfway
			// gives 45.
			sunSprite.setRotation(90.0f * tick / property.duration);
			sunSprite.setName("mSunSprite");
			
			if (tick < 0.1f)
			{
				sunSprite.setOpacity(property.alpha * tick * 10);
			}
	        else if (percent >= property.exitTime - 0.1f)
	        {
	        	sunSprite.setOpacity(property.alpha * (1.0f - percent) * 10);
	        }
		}
		
		// Light spots and halos follow the same motion and fade rules as the clouds, without
		// rotation.
		for (Sprite sprite : lightSpots) 
		{
			property = (WeatherProperty)sprite.getUserData().objectValue;
			if (percent >= property.entryTime)
			{
				tick = percent - property.entryTime;
				sprite.setPosition(property.srcX + property.velocityX * tick,
		                 property.srcY + property.velocityY * tick);
						
				if (tick < 0.1f)
				{
					sprite.setOpacity(property.alpha * tick * 10);
				}
		        else if (percent >= property.exitTime - 0.1f)
		        {
		        	sprite.setOpacity(property.alpha * (1.0f - percent) * 10);
		        }
			}
		}
		
		for (Sprite sprite : halos) 
		{
			property = (WeatherProperty)sprite.getUserData().objectValue;
			if (percent >= property.entryTime)
			{
				tick = percent - property.entryTime;
				sprite.setPosition(property.srcX + property.velocityX * tick,
		                 property.srcY + property.velocityY * tick);
						
				if (tick < 0.1f)
				{
					sprite.setOpacity(property.alpha * tick * 10);
				}
		        else if (percent >= property.exitTime - 0.1f)
		        {
		        	sprite.setOpacity(property.alpha * (1.0f - percent) * 10);
		        }
			}
		}
	}
	
	@Override
	public void startAnimation() {

		// A new tween is created only when none exists or the last one finished, so calls made
		// while it runs do not restart it.
		if (tweenAction == null || tweenAction.isDone()) 
		{
			// Tweens "percent" from 0 to 1 over 10 seconds, and each step is forwarded to
			// onPercentChanged.
			tweenAction = TweenAction.create(10.0f, "percent", null,
					0.0f, 1.0f, new TweenListener()
					{

						@Override
						public void updateTweenAction(float percent,
								String key, Object oldValue) 
						{
							WeatherSunnyWidget.this.onPercentChanged(percent);
						}
						
					});
			
			tweenAction.setTag(89952178);
			tweenAction.addListener(new UIAction.ActionListener(){

                @Override
                public void onActionStart(UIAction action) {
                }        
				@Override
				public void onActionUpdate(final UIAction action, final float time) {
					// time is read as a 0..1 fraction: the whole widget fades in over the first
					// tenth and out over the last, e.g. time 0.05 gives opacity 0.5.
					if(time < 0.1){
						WeatherSunnyWidget.this.setOpacity(10 * time);
					}else if(time > 0.9){
						WeatherSunnyWidget.this.setOpacity(10 * (1 - time));
					}
				}

				@Override
				public void onActionStop(UIAction action) {
					WeatherSunnyWidget.this.setVisible(false);
				}

			});
			
			this.runAction(tweenAction);
			
			this.setVisible(true);
		}
    }
}
