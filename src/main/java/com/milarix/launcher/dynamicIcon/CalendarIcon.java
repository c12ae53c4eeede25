/*
 * Shows today's day of the month as a two-digit label drawn over a background image taken from the
 * current theme. If the theme has no such image, the label's container is hidden and the inherited
 * content sprite is shown instead. While the themed image is in use, a broadcast receiver listens
 * for date, time and time zone changes and refreshes the label through canAttach. A theme-change
 * message handled in onReceive repeats the image lookup and switches between the two modes,
 * registering or unregistering the receiver to match.
 */
package com.milarix.launcher.dynamicIcon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.folder.FolderIconNode;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.Calendar;

/**
 * 动态图标之天
 */
public class CalendarIcon extends FolderIconNode {
    /**
     * The atlas and region looked up in the current theme by loadRegion; if either is missing, the
     * icon falls back to the plain content sprite.
     */
    private final String atlasName = "calendar_small_bg.atlas";
    private final String regionName = "dynamic_calendar_small_bg";
	
    private Sprite container;
    private LabelTTF dateLabel;
    private int day;
    private float width;
    private float height;
    /**
     * Keeps register and unregister idempotent; it stays false when scene is null, because nothing
     * was registered.
     */
    private boolean receiverRegistered = false;
    private LauncherScene scene;
    
    /**
	 * 监听换主题后使用
	 */
	@Override
	public void onReceive(Object userData) {
		// Does the same show/hide switch as the constructor, but also unregisters the date
		// receiver when the new theme lacks the region.
		if ("dynamic_icon_theme_change".equals(userData)) {
			TextureRegion region = loadRegion();
			if (region != null) {
				registerDateReceiver();
				getContentSprite().setVisible(false);
				container.setVisible(true);
	            container.setRegion(region);
	            // Refreshes the text at once, since the date may have changed while no receiver
	            // was registered.
	            canAttach();
			} else {
				unregisterDateReceiver();
				getContentSprite().setVisible(true);
				container.setVisible(false);
			}
		}
		super.onReceive(userData);
	}

    public CalendarIcon(ItemInfo itemInfo, float width, float height , LauncherScene scene) {
        super(itemInfo);
        
        this.scene = scene;
        this.width = width;
        this.height = height;
        
        // The container is created before createLabel because the label is added as its child.
        container = new Sprite();
        addChild(container);
        
        // 创建日期label
        createLabel(this.width, this.height);

        // 读取图片
        TextureRegion region = loadRegion();
        if (region != null) {
        	// 注册广播接收器
            registerDateReceiver();
        	getContentSprite().setVisible(false);
        	container.setVisible(true);
            container.setRegion(region);
            canAttach();
        } else {
        	getContentSprite().setVisible(true);
        	// 在取消主题包的情况下，包不存在，隐藏节点
    		container.setVisible(false);
        }
        
        // Called after the children exist so the override below can size and center them.
        setSize(width, height);
        
        registerEvents();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        
        this.width = width;
        this.height = height;
        
        // The null guards let setSize run safely before the children are created; for a 120x120
        // icon the container sits at (60, 60).
        if (container != null) {
        	container.setSize(width, height);
        	container.setPosition(width / 2, height / 2);
        }
        if (dateLabel != null) {
        	// Centers the label inside the container's own size rather than the icon's.
        	dateLabel.setPosition(container.getWidth() / 2, container.getHeight() / 2);
        }
    }
    
    @Override
    public void dispose() {
        // 销魂接收器
        unregisterDateReceiver();
        unregisterEvents();
        super.dispose();
    }
    
    /** 创建日历文本控件 */
    private void createLabel(float width, float height) {
        this.dateLabel = new LabelTTF(formatDay(), UIAndroidHelper.getContext().getResources().getDimension(R.dimen.dynamic_icon_font_size));
        
        this.dateLabel.setTextColor(new com.badlogic.gdx.graphics.Color(0x5A5A5AFF));
        
        container.addChild(this.dateLabel);
    }
    
    /** 格式化日期，自动添加前缀“0” */
    private String formatDay() {
        // Also stores the day in the field as a side effect of formatting.
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        
        String dayStr = String.valueOf(day);
        StringBuffer buffer = new StringBuffer();
        
        // Pads single digits, so day 7 becomes "07" while 23 stays "23".
        if (dayStr != null && dayStr.length() <= 1) {
            buffer.append("0").append(dayStr);
        } else {
            buffer.append(dayStr);
        }
        
        return buffer.toString();
    }
    
    private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defers the text update through UIAndroidHelper.postRunnable instead of changing the
            // label inside the broadcast callback.
            UIAndroidHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    canAttach();
                }
            });
        }
    };
    
	private void registerDateReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            // A date change covers midnight, while manual time or zone changes can also move the
            // day.
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            
            if (scene != null) {
            	scene.getLauncher().addReceiver(dateReceiver, filter);
            	receiverRegistered = true;
            }
        }
    }
    
	private void unregisterDateReceiver() {
        if (receiverRegistered && scene != null) {
        	scene.getLauncher().removeReceiver(dateReceiver);
        	receiverRegistered = false;
        }
    }
    
	/**
	 * 注册主题变化事件
	 */
	private void registerEvents() {
		ClockThemeBinder.register(this, this, this);
	}
	
	/**
	 * 取消注册主题变化事件
	 */
	private void unregisterEvents() {
		ClockThemeBinder.unregister(this);
	}

    /**
     * Recomputes the day text from the clock each time; it is called after showing the themed
     * image and from each date broadcast.
     */
    public void canAttach() {
        if (dateLabel != null) {
        	dateLabel.setText(formatDay());
        }
    }
    
    /**
     * 获取图片资源
     */
    private TextureRegion loadRegion() {
    	TextureRegion region = null;
		// Returns null when the theme has no atlas or no region; otherwise it sets linear
		// filtering so the image stays smooth when scaled.
		TextureAtlas oldAtlas = AtlasCache.loadThemeAtlas(ResourceManager
				.getInstance().getCurrentTheme(), atlasName);
		if (oldAtlas != null) {
			region = oldAtlas.findRegion(regionName);
			if(region != null){
				region.getTexture().setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
			}
		}
		return region;
    }
}
