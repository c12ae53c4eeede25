/*
 * Draws a launcher app icon whose face shows today's day of month as two digit sprites over a
 * background, all taken from the current theme's calendar atlas. When the atlas loads, the
 * constructor builds a date node and hides the base icon sprite and text label; when it does not,
 * the base icon and label stay shown. A date broadcast receiver, added on creation and resume and
 * removed on pause and dispose, posts refreshDate to the render thread when the day may have
 * changed. Theme-change messages through onReceive reload the atlas and switch between the two
 * looks.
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
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.Calendar;

public class CalendarAppIconView extends AppIconView{

	private final String atlasName = "calendar.atlas";
	private final String digitRegionName = "num";
	private final String bgRegionName = "numbg";
	private Sprite background;	
	private TextureAtlas atlas;
	private DigitSprite tens;
	private DigitSprite units;
	/**
	 * Day the digits currently show, 1 to 31; it is compared with the clock to decide whether a
	 * redraw is due.
	 */
	private int dayOfMonth;
	/**
	 * Holds the day being drawn only while refreshDate runs; updateTens and updateUnits read it,
	 * and it is reset to -1 afterwards.
	 */
	private int currentDay;
	private Node dateNode;
	/**
	 * Bottom-based y of the icon and text boxes, computed once in the constructor.
	 */
	private float iconY;
	private float textY;
	private LabelTTF titleLabel;
	private String name;

	/**
	 * Keeps the receiver from being added twice, since onResume calls registerReceiver again.
	 */
	private boolean receiverRegistered = false;
	private LauncherScene scene;
	private IntRect iconBounds;
	private IntRect textBounds;
	private LFTextFactory textFactory;

	/**
	 * Digit sprite that can switch to another indexed num frame; as an inner class it reads the
	 * view's current atlas field, so after a theme change it draws from the new atlas.
	 */
	private class DigitSprite extends Sprite{

		public DigitSprite(TextureRegion region) {
			super(region);
		}
		
		/**
		 * Looks up num with the digit as index, resizes to that frame and then shows it; with no
		 * atlas or no such frame it keeps its old picture.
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
	 * The superclass gets the scene's workspace size and bounds, while layout here uses the given
	 * width, height and bounds; name stays null, so buildIcon adds no title label.
	 */
	public CalendarAppIconView(Context context, LauncherScene scene, int width, int height, IntRect iconBounds, IntRect textBounds) {
		super(scene.getWorkspaceWidth(), scene.getWorkspaceHeight(), scene.getIconBounds(), scene.getTextBounds());
		
		this.scene = scene;
		this.iconBounds = iconBounds;
		this.textBounds = textBounds;
		this.textFactory = scene.getTextFactory();
		
		setSize(width, height);
       
        // Measures the box from the bottom edge: view height 200, bounds y 20 and box height 120
        // give 60.
        iconY = getHeight() - iconBounds.y - iconBounds.height;
        textY = getHeight() - textBounds.y - textBounds.height;
        
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        
        loadAtlas();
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
        		
        		// The date face stands in for the base icon sprite and text label, so both are
        		// hidden.
        		getIconSprite().setVisible(false);
        		Node node = getTextLabel();
        		if (null != node) {
        			node.setVisible(false);
        		}        		
        } 
        
		// Both registrations are undone in dispose; the receiver is also dropped in onPause and
		// added back in onResume.
		registerReceiver();
		registerTheme();
	}
	
	/**
	 * Same set-up as the other constructor, but every size and bound comes from the scene and the
	 * name is kept, so a title label is built.
	 */
	public CalendarAppIconView(Context context, final String name, LauncherScene scene) {
		super(name, scene.getWorkspaceWidth(), scene.getWorkspaceHeight(), scene.getIconBounds(), scene.getTextBounds(), scene.getTextFactory());

		this.scene = scene;
		this.iconBounds = scene.getIconBounds();
		this.textBounds = scene.getTextBounds();
		this.textFactory = scene.getTextFactory();
		
		setSize(scene.getWorkspaceWidth(), scene.getWorkspaceHeight());
       
        iconY = getHeight() - iconBounds.y - iconBounds.height;
        textY = getHeight() - textBounds.y - textBounds.height;
        
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        
        loadAtlas();
        // Must be set before buildIcon below, which only creates the title label when name is
        // non-null.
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
        		
        		getIconSprite().setVisible(false);
        		Node node = getTextLabel();
        		if (null != node) {
        			node.setVisible(false);
        		}        		
        } 
        
		registerReceiver();
		registerTheme();
	}
	
	/**
	 * Only the date face's title label is changed; the base text label keeps the visibility the
	 * constructor or a theme change gave it.
	 */
	@Override
	public void setTextVisible(boolean isText) {
		if (titleLabel != null) {
			titleLabel.setVisible(isText);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		registerReceiver();
		
		// Nothing to redraw if the day did not change while paused; -1 counts as no day to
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
		// The redraw is posted to the render thread rather than run inside the lifecycle call.
		UIAndroidHelper.postToRenderThread(runnable);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		unregisterReceiver();
	}
	
	@Override
	public void onReceive(Object userData) {		
		// A text colour change restyles only the title label; every message still reaches the
		// superclass at the end.
		if ("icon_text_color_change".equals(userData)) {
			if (titleLabel != null) {
				titleLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
			}
		} else if ("dynamic_icon_theme_change".equals(userData)) {
			// The reloaded theme may supply another atlas or none, which decides the look below.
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
        	    	
        	   	// buildIcon only creates parts still missing, so existing digit sprites are kept;
        	   	// reloadBackground then gives the background the new atlas region and redraws the
        	   	// digits from it.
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
	 * The flag is set only once the launcher has taken the receiver, so with no scene a later call
	 * tries again.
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
	 * Date, time and time-zone changes always redraw, since each can move the day; TIME_TICK
	 * arrives each minute and redraws only when the day differs from the one shown.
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

	private void loadAtlas() {
		// Yields null when the current theme has no calendar atlas, which callers treat as no date
		// face.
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

	private DigitSprite createTensDigit() {
		// Day 27 gives tens 2 and units 7; day 5 gives tens 0, so a num frame for 0 is used too.
		int digit = dayOfMonth / 10;

		return createDigit(digit);
	}

	private DigitSprite createUnitsDigit() {
		int digit = dayOfMonth % 10;

		return createDigit(digit);
	}

	private DigitSprite createDigit(int digit) {

		// Day-of-month values are never negative, so this only fires on bad input; null is
		// returned when there is no atlas or no frame for the digit.
		if (digit < 0) {
			throw new RuntimeException("Date Error!");
		}

		DigitSprite digitSprite = null;
		if (atlas != null) {
			TextureRegion region = atlas.findRegion(digitRegionName, digit);
			if (region != null) {
				region.getTexture().setFilter(TextureFilter.Linear,
						TextureFilter.Linear);
				digitSprite = new DigitSprite(region);
			}
		}

		return digitSprite;
	}

	private void buildIcon() {

		if (background == null) {
			background = createBackground();
			if (background == null)
				return;
			// Offsets the background by half its own size inside dateNode; the digits are then
			// placed relative to its centre.
			background.setPosition(background.getWidth() / 2,
					background.getHeight() / 2);
		}

		if (tens == null) {
			tens = createTensDigit();
			// Tens sits half a digit width left of the background's centre, and units half a width
			// right of it. A digit the atlas lacks is left out.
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

		// dateNode takes the background's size and is scaled to the icon box width: a 192-wide
		// background in a 96-wide box gets scale 0.5.
		if (dateNode == null) {
			dateNode = new Node();
			dateNode.addChild(background);
			dateNode.setSize(background.getWidth(), background.getHeight());
			dateNode.setPosition(iconBounds.x, iconY);
			dateNode.setScale(iconBounds.width / dateNode.getWidth());

			addChild(dateNode);
		}

		// Built once, and only when a name was given.
		if (titleLabel == null && name != null) {
			Resources resources = scene.getLauncher().getResources();
			String textStyle = resources.getString(R.string.lf_app_icon_text_style);		
			float fontSize = LauncherIconUtils.getIconTextFontSize();
			titleLabel = new LabelTTF(name, textStyle, fontSize,
										textBounds.getWidth(), textBounds.getHeight(), 
										HorizontalAlign.CENTER, VerticalAlign.TOP, textFactory);
			titleLabel.setPosition((getWidth() - titleLabel.getWidth()) / 2, 0);
			titleLabel.ignoreAnchorPointForPosition(true);
			titleLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
			// 设置图标名字的大小
			titleLabel.setSize(textBounds.width, textBounds.height);
			// This position replaces the one set above and puts the label inside the text box.
			titleLabel.setPosition(textBounds.x, textY);
			addChild(titleLabel);
		}
	}

	/**
	 * currentDay must be set before the two updates, which read it, and dayOfMonth takes it only
	 * afterwards so later checks compare against the drawn day.
	 */
	private void refreshDate() {
		currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Logcat.log("lmarsh", "DynamicCalendarAppIconView.dateChange()===="
				+ currentDay);

		updateTens();
		updateUnits();
		dayOfMonth = currentDay;
		currentDay = -1;
	}

	private void updateTens() {

		if (tens != null) {
			int tensValue = currentDay / 10;
			tens.setDigit(tensValue);
			// Repositioned after setDigit because the new frame may differ in width.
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
	 * Expects background to exist; it swaps in the new atlas's background region and then redraws
	 * both digits through refreshDate.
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
