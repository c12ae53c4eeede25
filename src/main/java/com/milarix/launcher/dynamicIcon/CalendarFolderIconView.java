/*
 * Draws a folder icon whose face shows today's day of month from the current theme's calendar
 * atlas: two digit sprites over a background inside a date node, with the base icon and text label
 * hidden when the atlas loads and shown when it does not. A date broadcast receiver, added on
 * creation and resume and removed on pause and dispose, posts refreshDate to the render thread
 * when the day may have changed. Theme-change messages reload the atlas and switch looks, and
 * label colours are held at black.
 */
package com.milarix.launcher.dynamicIcon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.FolderAppIconView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.Calendar;

public class CalendarFolderIconView extends FolderAppIconView{

	private final String atlasName = "calendar.atlas";
	private final String digitRegionName = "num";
	private final String bgRegionName = "numbg";
	private Sprite background;	
	private TextureAtlas atlas;
	private FolderDigitSprite tens;
	private FolderDigitSprite units;
	/**
	 * Day the digits show; refresh checks compare it with the clock.
	 */
	private int dayOfMonth;
	/**
	 * Day being drawn during refreshDate only, read by updateTens and updateUnits and reset to -1
	 * afterwards.
	 */
	private int currentDay;
	private Node dateNode;
	private float iconY;
	private float textY;
	private LabelTTF titleLabel;
	private String name;

	/**
	 * Prevents a second registration when onResume runs again.
	 */
	private boolean receiverRegistered = false;
	private LauncherScene scene;
	private IntRect iconBounds;
	private IntRect textBounds;
	private LFTextFactory textFactory;

	/**
	 * Digit sprite that reads the view's current atlas field, so after a theme change setDigit
	 * uses the new atlas.
	 */
	private class FolderDigitSprite extends Sprite{

		public FolderDigitSprite(TextureRegion region) {
			super(region);
		}
		
		/**
		 * Finds the num frame indexed by the digit, resizes to it and shows it; missing atlas or
		 * frame leaves the picture unchanged.
		 */
		public void setDigit(int digit) {				
			if (atlas != null) {
				TextureRegion region = atlas.findRegion(digitRegionName, digit);
				if (region != null) {
					region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					setSize(region.getRegionWidth(), region.getRegionHeight());
					setRegion(region);
				}
			}
		}
	}
	
	/**
	 * The superclass gets the folder icon's size, bounds and text factory, while this view is
	 * sized and laid out from the scene's workspace size and bounds.
	 */
	public CalendarFolderIconView(Context context, final String name, LauncherScene scene, boolean useRedirectByRegister, FolderIcon folderIcon) {
		super(name, folderIcon.iconWidth, folderIcon.iconHeight, folderIcon.iconRectangle, folderIcon.textRectangle, folderIcon.textFactory);

		this.scene = scene;
		this.iconBounds = scene.getIconBounds();
		this.textBounds = scene.getTextBounds();
		this.textFactory = folderIcon.textFactory;
		
		setSize(scene.getWorkspaceWidth(), scene.getWorkspaceHeight());
       
        // Bottom-based y: view height 200, bounds y 20 and box height 120 give 60.
        iconY = getHeight() - iconBounds.y - iconBounds.height;
        textY = getHeight() - textBounds.y - textBounds.height;
        
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        
        loadAtlas();
        // Set before buildIcon runs, which only creates a title label for a non-null name.
        this.name = name;
        if (atlas == null) {
        		// no theme atlas: fall back to the plain icon and title
        		getIconSprite().setVisible(true);
        		Node node = getTextLabel();
        		if (null != node) {
        			node.setVisible(true);
        		}
        		if (dateNode != null)
        			dateNode.setVisible(false);
        		
        		if (titleLabel != null)
        			titleLabel.setVisible(false);
        } else {        		
        		buildIcon();
        		
        		// With the date face built, the base icon sprite and text label are hidden.
        		getIconSprite().setVisible(false);
        		Node node = getTextLabel();
        		if (null != node) {
        			node.setVisible(false);
        		}        		
        } 
        
		// dispose undoes both; onPause drops only the receiver and onResume adds it back.
		registerReceiver();
		registerTheme();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		registerReceiver();
		
		// Skips the redraw when the day is unchanged since the pause; -1 counts as no day to
		// compare.
		if (dayOfMonth == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) || dayOfMonth == -1) {
			return;
		}
		
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				refreshDate();
			}
		};
		UIAndroidHelper.postToRenderThread(runnable);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		unregisterReceiver();
	}
	
	@Override
	public void onReceive(Object userData) {		
		// Only theme changes are handled here; every message still goes on to the superclass.
		if ("dynamic_icon_theme_change".equals(userData)) {
			loadAtlas();
			if (atlas == null) {
				if (dateNode != null)
					dateNode.setVisible(false);
				if (titleLabel != null)
					titleLabel.setVisible(false);
				
				getIconSprite().setVisible(true);
        		Node node = getTextLabel();
        		if (null != node) {
        			node.setVisible(true);
        		}
			} else {
				if (dateNode != null)
					dateNode.setVisible(true);
				if (titleLabel != null) {
					titleLabel.setVisible(true);
				}
				
				getIconSprite().setVisible(false);
        	   	Node node = getTextLabel();
        	   	if (null != node) {
        	   		node.setVisible(false);
        	   	}
        	    	
        	   	// Existing digit sprites are kept; reloadBackground gives the background the new
        	   	// region and redraws the digits.
        	   	buildIcon();
        	   	reloadBackground();                 		
			}			
		} 
		
		super.onReceive(userData);
	}

	@Override
	public void dispose() {
		unregisterReceiver();

		unregisterTheme();

		super.dispose();
	}
	
	/**
	 * Affects only the title label, not the base text label.
	 */
	@Override
	public void setTextVisible(boolean isText) {
		if (titleLabel != null) {
			titleLabel.setVisible(isText);
		}
	}
	
	/**
	 * After the superclass reset, the title label goes back to black as well.
	 */
	@Override
	public void resetTextColor() {
		super.resetTextColor();
		
		if (titleLabel != null) {
			titleLabel.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Ignores the given colour: both the base text label and the title label are set to black.
	 */
	@Override
	public void setTextColor(Color color) {
		if (textLabel != null){
			textLabel.setTextColor(Color.BLACK);
		}
		if (titleLabel != null) {
			titleLabel.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * The flag is set only after the launcher takes the receiver, so a call without a scene can
	 * retry later.
	 */
	private void registerReceiver() {
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_DATE_CHANGED);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			filter.addAction(Intent.ACTION_TIME_TICK);
			if (scene != null) {
				scene.getLauncher().addReceiver(dateReceiver, filter);
				receiverRegistered = true;
			}
		}
	}

	private void unregisterReceiver() {
		if (receiverRegistered && scene != null) {
			scene.getLauncher().removeReceiver(dateReceiver);
			receiverRegistered = false;
		}
	}
	
	/**
	 * Date, time and time-zone changes always redraw; the minute TIME_TICK redraws only once the
	 * day differs from the one shown.
	 */
	private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_DATE_CHANGED)
					|| action.equals(Intent.ACTION_TIME_CHANGED)
					|| action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						refreshDate();						
					}
				};
				UIAndroidHelper.postToRenderThread(runnable);
			} else if (action.equals(Intent.ACTION_TIME_TICK)) {
				if (dayOfMonth != Calendar.getInstance().get(Calendar.DAY_OF_MONTH) && dayOfMonth != -1) {
					Runnable runnable = new Runnable() {
						
						@Override
						public void run() {
							refreshDate();						
						}
					};
					UIAndroidHelper.postToRenderThread(runnable);
				}
			}
		}
	};

	private void registerTheme() {
		ClockThemeBinder.register(this, this, this);
	}

	private void unregisterTheme() {
		ClockThemeBinder.unregister(this);
	}

	/**
	 * Null when the current theme has no calendar atlas.
	 */
	private void loadAtlas() {
		atlas = AtlasCache.loadThemeAtlas(ResourceManager.getInstance().getCurrentTheme(), atlasName);
	}

	private Sprite createBackground() {

		Sprite bg = null;

		if (atlas != null) {
			TextureRegion region = atlas.findRegion(bgRegionName);
			if (region != null) {
				region.getTexture().setFilter(TextureFilter.Linear,
						TextureFilter.Linear);
				bg = new Sprite(region);
				bg.setSize(region.getRegionWidth(), region.getRegionHeight());
			}
		}

		return bg;
	}

	private FolderDigitSprite createTensDigit() {
		// Day 31 gives tens 3 and units 1; day 9 gives tens 0.
		int digit = dayOfMonth / 10;

		return createDigit(digit);
	}

	private FolderDigitSprite createUnitsDigit() {
		int digit = dayOfMonth % 10;

		return createDigit(digit);
	}

	private FolderDigitSprite createDigit(int digit) {

		// Never fires for a real day of month; returns null without an atlas or a matching frame.
		if (digit < 0) {
			throw new RuntimeException("Date Error!");
		}

		FolderDigitSprite digitSprite = null;
		if (atlas != null) {
			TextureRegion region = atlas.findRegion(digitRegionName, digit);
			if (region != null) {
				region.getTexture().setFilter(TextureFilter.Linear,
						TextureFilter.Linear);
				digitSprite = new FolderDigitSprite(region);
			}
		}

		return digitSprite;
	}

	private void buildIcon() {

		if (background == null) {
			background = createBackground();
			if (background == null) {
				return;
			}
			// Offset by half its own size inside dateNode, so the digits can be placed from its
			// centre.
			background.setPosition(background.getWidth() / 2,
					background.getHeight() / 2);
		}

		if (tens == null) {
			tens = createTensDigit();
			if (tens != null) {
				tens.setPosition(background.getWidth() / 2 - tens.getWidth() / 2,
						background.getHeight() / 2);
				background.addChild(tens);
			}
		}

		if (units == null) {
			units = createUnitsDigit();
			if (units != null) {
				units.setPosition(background.getWidth() / 2 + units.getWidth() / 2,
						background.getHeight() / 2);
				background.addChild(units);
			}
		}

		// Scaled so the background fits the icon box width: 192 wide in a 96-wide box gives 0.5.
		if (dateNode == null) {
			dateNode = new Node();
			dateNode.addChild(background);
			dateNode.setSize(background.getWidth(), background.getHeight());
			dateNode.setPosition(iconBounds.x, iconY);
			dateNode.setScale(iconBounds.width / dateNode.getWidth());

			addChild(dateNode);
		}

		if (titleLabel == null && name != null) {
			Resources resources = scene.getLauncher().getResources();
			String textStyle = resources.getString(R.string.lf_app_icon_text_style);		
			float fontSize = LauncherIconUtils.getIconTextFontSize();
			titleLabel = new LabelTTF(name, textStyle, fontSize,
										textBounds.getWidth(), textBounds.getHeight(), 
										HorizontalAlign.CENTER, VerticalAlign.TOP, textFactory);
			titleLabel.setPosition((getWidth() - titleLabel.getWidth()) / 2, 0);
			titleLabel.ignoreAnchorPointForPosition(true);
			// Starts black, as setTextColor and resetTextColor keep it.
			titleLabel.setTextColor(Color.BLACK);
			// 设置图标名字的大小
			titleLabel.setSize(textBounds.width, textBounds.height);
			// Overrides the earlier position and puts the label in the text box.
			titleLabel.setPosition(textBounds.x, textY);
			addChild(titleLabel);
		}
	}

	/**
	 * currentDay is set first because the updates read it; dayOfMonth takes the new day only after
	 * both digits are redrawn.
	 */
	private void refreshDate() {
		currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		updateTens();
		updateUnits();
		dayOfMonth = currentDay;
		currentDay = -1;
	}

	private void updateTens() {

		if (tens != null) {
			int tensValue = currentDay / 10;
			tens.setDigit(tensValue);
			// Repositioned after the frame change, which may alter the digit width.
			tens.setPosition(background.getWidth() / 2 - tens.getWidth() / 2, background.getHeight() / 2);
		}
	}

	private void updateUnits() {

		if (units != null) {
			int unitsValue = currentDay % 10;
			units.setDigit(unitsValue);
			units.setPosition(background.getWidth() / 2 + units.getWidth() / 2, background.getHeight() / 2);
		}
	}

	/**
	 * Expects background to exist; swaps in the new atlas's background region, then redraws the
	 * digits through refreshDate.
	 */
	private void reloadBackground() {
		if (atlas != null) {
			TextureRegion region = atlas.findRegion(bgRegionName);
			if (region != null) {
				region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				background.setRegion(region);
			}
		}
		refreshDate();
	}
}
