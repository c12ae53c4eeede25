package com.milarix.launcher.dynamicIcon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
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
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * Draws an analog clock from the theme's "clock.atlas" in place of the folder icon, and falls back
 * to the normal icon and title when the theme has no such atlas.
 */
public class ClockIcon2 extends FolderAppIconView {

	private LFTextFactory textFactory;
	private boolean receiverRegistered = false;

	private Node clockGroup;
	private TextureAtlas atlas;
	private Sprite faceSprite;

	private Sprite hourHand;

	private Sprite minuteHand;

	private Sprite secondHand; // 如果存在就表示显示秒针，否则没有秒针效果。

	private Sprite topSprite; // clock 的顶覆盖钉子。

	// second, minute and hour hand angles
	private int hourAngle;

	private int minuteAngle;

	private int secondAngle;

	private boolean showSeconds;
	
	private IntRect iconBounds;
	private IntRect textBounds;
	private String appName;
	private LabelTTF titleLabel;
	
	private float clockY;
	private float textY;

	public ClockIcon2 (String name, final LauncherScene scene, boolean registerIconText, FolderIcon foldericon) {
		 super(name, foldericon.iconWidth, foldericon.iconHeight, foldericon.iconRectangle, foldericon.textRectangle, foldericon.textFactory);
		this.ownerScene = scene;
		this.appName = name;

		
		this.iconBounds = scene.getIconBounds();
		this.textBounds = scene.getTextBounds();
		
		this.textFactory = foldericon.textFactory;
		
		setSize(scene.getWorkspaceWidth(), scene.getWorkspaceHeight());

		// Turns the top-based bounds into a bottom-based y. For example, height 200 with icon y 20
		// and height 100 gives clockY 80.
		clockY = getHeight() - (this.iconBounds.y + this.iconBounds.height);
		textY = getHeight() - (this.textBounds.y + this.textBounds.height);

		loadAtlas();
		
		if (atlas != null) {
			getIconSprite().setVisible(false);
			Node title = getTextLabel();
			if (title != null) {
				title.setVisible(false);
			}
			buildClock(); // Create the clock node
		} else {
			getIconSprite().setVisible(true);
			Node title = getTextLabel();
			if (title != null) {
				title.setVisible(true);
			}
			if (clockGroup != null) {
				clockGroup.setVisible(false);
			}
			if (titleLabel != null) {
				titleLabel.setVisible(false);
			}
		}

		// Registers before the clock is built only if the calendar exists; otherwise the hands
		// keep the angles set by buildClock.
		registerTimeReceiver();

		registerThemeListener();

		Resources res = UIAndroidHelper.getContext().getResources();
		boolean hasSecond = res.getBoolean(R.bool.deskclock_has_second);
		// Seconds are honoured only when a second-hand sprite already exists, so setShowSeconds is
		// called after buildClock.
		setShowSeconds(hasSecond);
	}


	/**
	 * set the clock whether to display the second hand.
	 * @param on_off
	 */
	public void setShowSeconds (boolean on_off) {
		// without a second hand sprite, seconds are never shown.
		if (secondHand == null) {
			showSeconds = false;
		}
		else {
			showSeconds = on_off;
			if (showSeconds == false) {
				stopTicking();
				secondHand.setVisible(false);
			}
			else {
				startTicking();
				secondHand.setVisible(true);
			}
		}
	}
	
	@Override
	public void onReceive(Object userData) {
		if(ClockThemeBinder.DYNAMIC_ICON_THEME_CHANGE.equals(userData)) {
			loadAtlas();
			
			if(atlas == null) {
				// 如果没有报时图标集，则保持原来图标的显示
				if(clockGroup != null) {
					clockGroup.setVisible(false);
				}
				if (titleLabel != null) {
					titleLabel.setVisible(false);
				}
				getIconSprite().setVisible(true);
				Node title = getTextLabel();
				if (title != null) {
					title.setVisible(true);
				}
			} else {
				// buildClock must run before clockGroup is shown, because clockGroup is still null
				// if the constructor found no atlas.
				buildClock();
				clockGroup.setVisible(true);
				if (titleLabel != null) {
					titleLabel.setVisible(true);
				}
				getIconSprite().setVisible(false);
				Node title = getTextLabel();
				if (title != null) {
					title.setVisible(false);
				}
				// Existing sprites are kept and only their regions are swapped to the newly loaded
				// atlas.
				updateTextures();
			}
		}
		super.onReceive(userData);
	};
	
	@Override
	public void setItemInfo(ItemInfo btnInfo) {
		super.setItemInfo(btnInfo);
	}

	@Override
	public void dispose() {
		unregisterTimeReceiver();
		unregisterThemeListener();
		stopTicking();
		super.dispose();
	}

	@Override
	public void onEnter() {
		super.onEnter();

		registerTimeReceiver();
		startTicking();
	}

	@Override
	public void onExit() {
		stopTicking();

		unregisterTimeReceiver();

		super.onExit();
	}

	@Override
	public void onPause() {
		unregisterTimeReceiver();
		stopTicking();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		registerTimeReceiver();
		if (UIPlatform.host != null) {
			UIPlatform.host.postRunnable2(new Runnable() {

				@Override
				public void run() {
					startTicking();
				}
			});
		}
	}

	@Override
	public void setTextVisible(boolean visible) {
		if(titleLabel != null) {
			titleLabel.setVisible(visible);
		}
	}

	@Override
	public void resetTextColor() {
		super.resetTextColor();
		// set title label default color.
		if (titleLabel != null) {
			titleLabel.setTextColor(com.badlogic.gdx.graphics.Color.BLACK);
		}
	}

	@Override
	public void setTextColor(com.badlogic.gdx.graphics.Color color) {
		
		if (textLabel != null) {
			textLabel.setTextColor(com.badlogic.gdx.graphics.Color.BLACK);
		}
		// set title label default color.
		if (titleLabel != null) {
			titleLabel.setTextColor(com.badlogic.gdx.graphics.Color.BLACK);
		}
	}

	private LauncherScene ownerScene;

	private void registerTimeReceiver() {
		// The flag stops repeated onEnter/onResume calls from adding the same receiver twice. It
		// is set only when a scene is available to register with.
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

			if (ownerScene != null) {
				ownerScene.getLauncher().addReceiver(timeReceiver, filter);
				receiverRegistered = true;
			}

			if (calendar != null) {
				calendar.setTimeZone(TimeZone.getDefault());
				calendar.setTimeInMillis(System.currentTimeMillis());

				// These broadcasts come at minute granularity, so the seconds argument is 0.
				setHandAngles(calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), 0);
			}
		}
	}

	private void registerThemeListener() {
		// 注册主题改变监听器
		ClockThemeBinder.register(this, this, this);
	}

	private void unregisterThemeListener() {
		// 移除主题改变监听器
		ClockThemeBinder.unregister(this);
	}

	private void unregisterTimeReceiver() {
		if (receiverRegistered && ownerScene != null) {
			ownerScene.getLauncher().removeReceiver(timeReceiver);
			receiverRegistered = false;
		}
	}

	private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			UIAndroidHelper.postToRenderThread(new Runnable() {

				@Override
				public void run() {
					if (calendar != null) {
						// The zone may have changed (ACTION_TIMEZONE_CHANGED).
						calendar.setTimeZone(TimeZone.getDefault());
						calendar.setTimeInMillis(System.currentTimeMillis());
						setHandAngles(calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), 0);
					}
				}
			});

		}
	};

	/**
	 * Runs once, on the first whole second, then hands the per-second updates to a
	 * java.util.Timer.
	 */
	private UpdateTask tickAction = new UpdateTask() {

		@Override
		public void update(Object data, float dt) {

			if (timer == null) {
				timer = new Timer();
			}

			createTickTask();

			// A TimerTask can be scheduled only once. stopTicking therefore nulls it, so
			// createTickTask makes a fresh one next time.
			timer.schedule(tickTask, 0, 1000);

		}
	};

	/**
	 * start the timer, and timing is aligned to the second.
	 */
	private void startTicking () {
		// Requires calendar to be set. showSeconds is true only when secondHand exists, and that
		// is created only through buildClock, which also sets calendar.
		if (isScheduled(tickAction) == false && tickTask == null && showSeconds) {

			calendar.setTimeInMillis(System.currentTimeMillis());
			int millis = calendar.get(Calendar.MILLISECOND);

			// wait until the next whole second before the timer starts
			int delay = 1000 - millis;

			scheduleOnce(tickAction, (float)delay / 1000.0f);
		}
	}

	private void stopTicking () {
		if (tickTask != null) {
			tickTask.cancel();
			tickTask = null;
		}

		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is dropped and tickAction creates a
			// new one.
			timer.cancel();
			timer = null;
		}
	}

	private Timer timer;
	private TimerTask tickTask;

	private Calendar calendar;

	private boolean loadSprites () {
		if (faceSprite == null) {
			TextureRegion region = atlas.findRegion("clock_bg");

            faceSprite = new Sprite(region);
			// Linear filtering smooths the edges when the sprite is scaled and rotated.
			region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			faceSprite.setPosition(faceSprite.getWidth() / 2,faceSprite.getHeight() / 2);
		}

		if (hourHand == null) {
			TextureRegion region = atlas.findRegion("hour");

            hourHand = new Sprite(region);
			region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			hourHand.setPosition(hourHand.getWidth() / 2,hourHand.getHeight() / 2);
		}

		if (minuteHand == null) {
			TextureRegion region = atlas.findRegion("minute");

            minuteHand = new Sprite(region);

			region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			minuteHand.setPosition(minuteHand.getWidth() / 2,minuteHand.getHeight() / 2);
		}

		// The second hand is optional. It is loaded only when the atlas holds a "second" region.
		if (secondHand == null) {
			TextureRegion region = atlas.findRegion("second");
			if (region != null) {
                secondHand = new Sprite(region);
				secondHand.setVisible(showSeconds);
				secondHand.setPosition(secondHand.getWidth() / 2,secondHand.getHeight() / 2);
			}
		}

		if (topSprite == null) {
			TextureRegion region = atlas.findRegion("top");
			if (region != null) {
				topSprite = new Sprite(region);
				region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
				topSprite.setPosition(topSprite.getWidth() / 2,topSprite.getHeight() / 2);
			}
		}
		// The second hand and the top cap do not count toward success.
		return (faceSprite != null && hourHand != null && minuteHand != null) ? true : false;
	}

	/**
	 * set the hour, minute and second hand rotate angles.
	 * @param hour the hour
	 * @param minute the minute
	 * @param second the second
	 */
	private void setHandAngles (int hour, int minute, int second) {
		// Degrees for the minutes is (360 / 60) * min or 6 * min
		minuteAngle = (int)(90.0f - 6.0f * (minute + second / 60.f));

		// Degrees for the hour hand is (360 / 12) * hour or 30 * hour
		hourAngle = (int)(90.0f - 30.0f * (hour + minute / 60.f));

		// The second hand moves in whole 6-degree steps with no sub-second fraction.
		secondAngle = 90 - second * 6;

		// set the minute, hour and second hand
		if (minuteHand != null) minuteHand.setRotation(-minuteAngle);
		if (hourHand != null) hourHand.setRotation(-hourAngle);
		if (secondHand != null) {
			secondHand.setRotation(-secondAngle);
		}
	}

	private void createTickTask () {
		if (tickTask == null) {
			tickTask = new TimerTask() {
				@Override
				public void run () {
					// Work on the Timer thread is skipped while the icon is off screen.
					if (isVisibleOnScreen()) {
						// Sprites are not changed on the Timer thread directly. The update is
						// wrapped in a Runnable passed to UIAndroidHelper.postToRenderThread.
						UIAndroidHelper.postToRenderThread(new Runnable() {

							@Override
							public void run() {
								calendar.setTimeInMillis(System.currentTimeMillis());
								setHandAngles(calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
							}
						});
					}
				}
			};
		}
	}

	/**
	 * judge the clock is visible in screen.
	 * 
	 * @return true is visible, false is invisible
	 */
	private boolean isVisibleOnScreen () {
		float x = getX();
		float y = getY();

		boolean ret = false;
		if (isVisibleFromRoot()) {
			Node parent = getParentNode();

			if (parent != null) {
				// x and y are in the parent's space, so the parent converts them. Only the origin
				// point is tested, so an icon whose origin lies off screen counts as hidden.
				float[] p = parent.convertToWorldSpace(x, y);
				ret = p[0] >= 0 && p[0] <= com.badlogic.gdx.Gdx.graphics.getWidth() && //
					p[1] >= 0 && p[1] <= com.badlogic.gdx.Gdx.graphics.getHeight();
			}
		}
		return ret;
	}

	private void loadAtlas () {
		atlas = AtlasCache.loadThemeAtlas(ResourceManager.getInstance().getCurrentTheme(), "clock.atlas");
	}
	
	private void updateTextures () {
		if (atlas != null) {
			if (faceSprite != null) {
				TextureRegion region = atlas.findRegion("clock_bg");
				region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
				faceSprite.setRegion(region);
			}
			
			if (hourHand != null) {
				TextureRegion region = atlas.findRegion("hour");
				region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
				hourHand.setRegion(region);
			}
			
			if (minuteHand != null) {
				TextureRegion region = atlas.findRegion("minute");
				region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
				minuteHand.setRegion(region);
			}
			
			if (secondHand != null) {
				TextureRegion region = atlas.findRegion("second");
				if (region != null) {
					region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
					secondHand.setRegion(region);
				}
			}
			
			if (topSprite != null) {
				TextureRegion region = atlas.findRegion("top");
				if (region != null) {
					region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
					topSprite.setRegion(region);
				}
				topSprite.setVisible(region != null);
			}
		}
	}

	private void buildClock () {
		loadSprites();
		if (clockGroup == null) {			
			clockGroup = new Node();
			clockGroup.addChild(faceSprite);
			clockGroup.addChild(hourHand);
			clockGroup.addChild(minuteHand);
			if (faceSprite != null) {
				faceSprite.setPosition(faceSprite.getWidth() / 2, faceSprite.getHeight() / 2);
			}
			if (hourHand != null) {
				// The hands, and the second hand below, are placed at the face's centre.
				hourHand.setPosition(faceSprite.getWidth() / 2, faceSprite.getHeight() / 2);
			}
			if (minuteHand != null) {
				minuteHand.setPosition(faceSprite.getWidth() / 2, faceSprite.getHeight() / 2);
			}
			if (secondHand != null) {
				clockGroup.addChild(secondHand);
				secondHand.setPosition(faceSprite.getWidth() / 2, faceSprite.getHeight() / 2);
			}
			if (topSprite != null) {
				clockGroup.addChild(topSprite);
				topSprite.setPosition(topSprite.getWidth() / 2, topSprite.getHeight() / 2);
			}

			// The group is built once. Later calls reuse it, and the scale maps the face to the
			// icon width; for example, a 256 px face in a 128 px slot gives 0.5.
			clockGroup.setSize(faceSprite.getWidth(), faceSprite.getHeight());
			clockGroup.setPosition(iconBounds.x, clockY);
			clockGroup.setScale(iconBounds.width / faceSprite.getWidth());

			addChild(clockGroup);
		}
		
		if (titleLabel == null && appName != null) {

			Resources r = UIAndroidHelper.getContext().getResources();
			final String s_file = r.getString(R.string.lf_app_icon_text_style);
			float fontSize = LauncherIconUtils.getIconTextFontSize();
			titleLabel = new LabelTTF(appName, s_file, fontSize, textBounds.getWidth(), textBounds.getHeight(), BitmapFontDefinition.HorizontalAlign.CENTER, BitmapFontDefinition.VerticalAlign.TOP, this.textFactory);
			titleLabel.setPosition((getWidth() - titleLabel.getWidth())/2, 0);
			titleLabel.ignoreAnchorPointForPosition(true);
			titleLabel.setTextColor(com.badlogic.gdx.graphics.Color.BLACK);
			titleLabel.setSize(textBounds.width, textBounds.height);
			// This position replaces the centred one set above.
			titleLabel.setPosition(textBounds.x, textY);
			addChild(titleLabel);
		}

		// update hand angles
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hourAngle = calendar.get(Calendar.HOUR);
		int minuteAngle = calendar.get(Calendar.MINUTE);
		int secondAngle = calendar.get(Calendar.SECOND);
		setHandAngles(hourAngle, minuteAngle, secondAngle);
	}

}
