/*
 * Draws an analog clock icon from a theme atlas: a face sprite, hour, minute and optional second
 * hands, and an optional center cap, grouped in one node that is scaled into the icon rectangle.
 * When the atlas is missing, the inherited icon sprite and text label are shown instead. The hour
 * and minute hands are updated by a system time broadcast, once a minute and on time or zone
 * changes. The second hand is driven by a java.util.Timer that starts at the next whole second and
 * posts angle updates back through UIAndroidHelper.postRunnable. Enter, resume, exit, pause and
 * dispose start or stop the receiver and the timer in pairs, and a theme-change message swaps the
 * atlas regions in place.
 */
package com.milarix.launcher.dynamicIcon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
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
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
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
 * 
 * A 2D clock icon.
 * 
 * 
 */
public class ClockIcon extends AppIconView {

	// The clock animation group
	private Node clockGroup;

	/**
	 * Built only by the constructor that takes a title; it replaces the inherited text label while
	 * the clock is shown.
	 */
	private LabelTTF titleLabel;

	// The atlas of path
	private TextureAtlas atlas;

	// The sprite of the center
	private Sprite topNode;

	// The sprite of the face of clock
	private Sprite faceNode;

	// The sprite of the pin of hour
	private Sprite hourNode;

	// The sprite of the pin of minute
	private Sprite minuteNode;

	// The sprite of the pin of second
	private Sprite secondNode;

	// The angle of three pin
	private int hourAngle;

	private int minuteAngle;

	private int secondAngle;

	// The seconds pointer is enabled or not
	private boolean secondEnabled;

	/**
	 * Created in rebuild, so it is null whenever the atlas was missing; each time-based update
	 * reuses it.
	 */
	private Calendar calendar;

	// schedule second-ticks
	private UpdateTask secondTicker = new UpdateTask() {
		@Override
		public void update(Object target, float elapsed) {
			// Runs once, at the next whole second, and then starts a Timer that fires every 1000
			// ms from that moment on.
			if (timer == null) {
				timer = new Timer();
			}
			createTickTask();
			timer.schedule(tickTask, 0L, 1000L);
		}
	};
	/**
	 * Set to null by cancelTick, because a cancelled java.util.Timer cannot accept new tasks, so
	 * the next start needs a fresh Timer.
	 */
	private Timer timer;
	/**
	 * Non-null while ticking; scheduleTick checks it so a second timer is never stacked on a
	 * running one.
	 */
	private TimerTask tickTask;

	private IntRect iconRect;
	private IntRect textRect;

	private LauncherScene scene;
	/**
	 * Makes receiver registration idempotent; it stays false when scene is null.
	 */
	private boolean receiverRegistered = false;
	private LFTextFactory textFactory;

	private float iconY;
	private float titleY;

	private String title;

	/**
	 * Listen to time changing
	 */
	private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UIAndroidHelper.postRunnable(new Runnable() {
				@Override
				public void run() {
					// Passing 0 seconds snaps the minute hand to the whole minute; the second
					// hand, if ticking, is corrected on the next timer tick.
					if (calendar != null) {
						// The zone may have changed (ACTION_TIMEZONE_CHANGED).
						calendar.setTimeZone(TimeZone.getDefault());
						calendar.setTimeInMillis(System.currentTimeMillis());
						setHandAngles(calendar.get(Calendar.HOUR),
								calendar.get(Calendar.MINUTE),
								0);
					}
				}
			});
		}
	};

	/**
	 * Construct method.
	 * 
	 * @param width
	 * @param height
	 * @param iconRect
	 * @param textRect
	 * @param scene
	 */
	public ClockIcon(int width, int height, IntRect iconRect, IntRect textRect,
			LauncherScene scene) {
		super(width, height, iconRect, textRect);
		
		this.scene = scene;
		this.iconRect = iconRect;
		this.textRect = textRect;
		this.textFactory = scene.getTextFactory();

		setSize(width, height);

		// Flips the top-based rectangle into a bottom-based y: with height 200, rect y 20 and rect
		// height 96, iconY is 84.
		this.iconY = getHeight() - this.iconRect.y - this.iconRect.height;
		this.titleY = getHeight() - this.textRect.y - this.textRect.height;
		// check seconds pointer enabled or not
		Resources res = UIAndroidHelper.getContext().getResources();
		boolean secondEnabled = res.getBoolean(R.bool.deskclock_has_second);
		// The second sprite does not exist yet, so this call forces secondEnabled to false and
		// starts nothing.
		setSecondHandEnabled(secondEnabled);

		// init all resources
		loadAtlas();
		if (this.atlas != null) {
			getIconSprite().setVisible(false);

			if (getTextLabel() != null)
				getTextLabel().setVisible(false);

			// Restores the configured flag before rebuild so ensureRegions builds the second
			// sprite; the call after rebuild then shows it and starts ticking.
			this.secondEnabled = secondEnabled;
			rebuild();
			setSecondHandEnabled(secondEnabled);

		} else {
			getIconSprite().setVisible(true);

			if (getTextLabel() != null)
				getTextLabel().setVisible(true);

			if (this.clockGroup != null)
				this.clockGroup.setVisible(false);

			if (this.titleLabel != null)
				this.titleLabel.setVisible(false);

		}

		// Also syncs the hands to the current time right away when the atlas loaded.
		registerTimeReceiver();

		registerEvents();
	}

	/**
	 * Construct method with a title.
	 * 
	 * @param title
	 * @param scene
	 */
	public ClockIcon(String title, LauncherScene scene) {
		// Takes its size and the icon and text bounds from the scene, and sets title so rebuild
		// creates the title label.
		super(title, scene.getWorkspaceWidth(), scene.getWorkspaceHeight(),
				scene.getIconBounds(), scene.getTextBounds(), null);

		this.scene = scene;
		this.title = title;
		this.iconRect = scene.getIconBounds();
		this.textRect = scene.getTextBounds();
		this.textFactory = scene.getTextFactory();

		setSize(scene.getWorkspaceWidth(), scene.getWorkspaceHeight());

		this.iconY = getHeight() - this.iconRect.y - this.iconRect.height;
		this.titleY = getHeight() - this.textRect.y - this.textRect.height;

		// check seconds pointer enabled or not
		Resources res = UIAndroidHelper.getContext().getResources();
		boolean secondEnabled = res.getBoolean(R.bool.deskclock_has_second);
		setSecondHandEnabled(secondEnabled);

		// init all resources
		loadAtlas();
		if (this.atlas != null) {
			getIconSprite().setVisible(false);

			if (getTextLabel() != null)
				getTextLabel().setVisible(false);

			this.secondEnabled = secondEnabled;
			rebuild();
			setSecondHandEnabled(secondEnabled);

		} else {
			getIconSprite().setVisible(true);

			if (getTextLabel() != null)
				getTextLabel().setVisible(true);

			if (this.clockGroup != null)
				this.clockGroup.setVisible(false);

			if (this.titleLabel != null)
				this.titleLabel.setVisible(false);

		}

		registerTimeReceiver();

		registerEvents();
	}

	/**
	 * Enable or disable the second hand.
	 * 
	 * @param on_off
	 *            True is enabled, false is disabled.
	 */
	public void setSecondHandEnabled(boolean on_off) {

		// Without a second sprite the flag is kept false; this is what guarantees calendar is
		// non-null whenever scheduleTick runs.
		if (this.secondNode == null) {
			this.secondEnabled = false;
		} else {
			this.secondEnabled = on_off;

			if (!on_off) {
				cancelTick();

				this.secondNode.setVisible(false);
			} else {
				scheduleTick();

				this.secondNode.setVisible(true);
			}

		}
	}
	
	@Override
	public void onReceive(Object userData) {
		// Recolors only the custom title label; the inherited label is handled by the superclass
		// call below.
		if ("icon_text_color_change".equals(userData)) {
			if (this.titleLabel != null)
				this.titleLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
		} else if ("dynamic_icon_theme_change".equals(userData)) {
			loadAtlas();
			if (this.atlas == null) {
				if (this.clockGroup != null)
					this.clockGroup.setVisible(false);

				if (this.titleLabel != null)
					this.titleLabel.setVisible(false);

				getIconSprite().setVisible(true);

				if (getTextLabel() != null)
					getTextLabel().setVisible(true);
			} else {
				// Builds the sprites only if they don't exist yet; refreshRegions then puts the
				// new theme's images into sprites that already exist.
				rebuild();
				if (this.clockGroup != null)
					this.clockGroup.setVisible(true);

				if (this.titleLabel != null)
					this.titleLabel.setVisible(true);

				getIconSprite().setVisible(false);

				if (getTextLabel() != null)
					getTextLabel().setVisible(false);

				refreshRegions();

				
			}
		}
		super.onReceive(userData);
	}

	@Override
	public void bindItemInfo(ItemInfo info) {
		super.bindItemInfo(info);
	}

	@Override
	public void dispose() {
		unregisterTimeReceiver();
		unregisterEvents();

		// Stops the timer so its thread no longer posts updates to a disposed node.
		cancelTick();

		super.dispose();
	}

	@Override
	public void onEnter() {
		// Entering the scene restarts the minute updates and the seconds timer that onExit
		// stopped.
		super.onEnter();
		registerTimeReceiver();
		scheduleTick();
	}

	@Override
	public void onExit() {
		// Stops the timer and receiver in the opposite order from onEnter.
		cancelTick();
		unregisterTimeReceiver();
		super.onExit();
	}

	@Override
	public void onPause() {
		unregisterTimeReceiver();
		cancelTick();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Catches up on any minutes or zone change missed while paused.
		registerTimeReceiver();

		if (UIPlatform.host != null) {
			// Starts the seconds timer through the host's postRunnable2 rather than right away;
			// nothing starts when no host is set.
			UIPlatform.host.postRunnable2(new Runnable() {
				@Override
				public void run() {
					scheduleTick();
				}
			});
		}
	}

	@Override
	public void setTextVisible(boolean visible) {
		if (this.titleLabel != null)
			this.titleLabel.setVisible(visible);
	}

	/**
	 * Register time receiver
	 */
	private void registerTimeReceiver() {
		// Registering also resyncs the hands and zone at once, so minutes or a zone change missed
		// while paused or off scene are caught up.
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			if (scene != null) {
				// Watches ACTION_TIME_TICK, sent once a minute, plus manual time and zone changes.
				scene.getLauncher().addReceiver(timeReceiver,
						filter);
				receiverRegistered = true;
			}

			if (calendar != null) {
				calendar.setTimeZone(TimeZone.getDefault());
				calendar.setTimeInMillis(System.currentTimeMillis());
				setHandAngles(calendar.get(Calendar.HOUR),
						calendar.get(Calendar.MINUTE),
						0);
			}
		}

	}

	/**
	 * Unregister time receiver
	 */
	private void unregisterTimeReceiver() {
		if (receiverRegistered && scene != null) {
			scene.getLauncher().removeReceiver(timeReceiver);
			receiverRegistered = false;
		}
	}

	/**
	 * Register changing theme event
	 */
	private void registerEvents() {
		ClockThemeBinder.register(this, this, this);
	}

	/**
	 * Unregister event of changing theme
	 */
	private void unregisterEvents() {
		ClockThemeBinder.unregister(this);
	}

	/**
	 * Schedule second tick
	 */
	private final void scheduleTick() {
		// Starts only if the node is alive, no start is pending or running, and the second hand is
		// enabled.
		if (!isDisposed() && !isScheduled(secondTicker) && tickTask == null
				&& secondEnabled) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			int ms = calendar.get(Calendar.MILLISECOND);
			// Waits until the next whole second: at 250 ms past the second the delay is 0.75 s.
			float secs = (1000 - ms) * 1.0f / 1000;
			if (secs < 0)
				secs = 1;
			scheduleOnce(secondTicker, secs);
		}
	}

	/**
	 * Cancel second tick
	 */
	private final void cancelTick() {
		// Cancels the task as well as the timer so scheduleTick's null check allows a later
		// restart.
		if (tickTask != null) {
			tickTask.cancel();
			tickTask = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Ensure all hands is never null.
	 * 
	 * @return True, if ensure all, other false.
	 */
	private boolean ensureRegions() {
		boolean result = true;

		// Each sprite is placed at half its own size so it is centered on its own origin; rebuild
		// later moves the hands to the face center.
		if (faceNode == null) {
			TextureRegion region = atlas
					.findRegion("clock_bg");
			faceNode = new Sprite(region);
			region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			faceNode.setPosition(faceNode.getWidth() / 2,
					faceNode.getHeight() / 2);

		}

		if (hourNode == null) {
			TextureRegion region = atlas
					.findRegion("hour");
			hourNode = new Sprite(region);
			region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			hourNode.setPosition(hourNode.getWidth() / 2, hourNode.getHeight() / 2);
		}

		if (minuteNode == null) {
			TextureRegion region = atlas
					.findRegion("minute");
			minuteNode = new Sprite(region);
			region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			minuteNode.setPosition(minuteNode.getWidth() / 2, minuteNode.getHeight() / 2);
		}

		// The second hand is built only when enabled and present in the atlas; without it the
		// clock simply has no second hand.
		if (secondNode == null && secondEnabled) {
			TextureRegion region = atlas
					.findRegion("second");
			if (region != null) {
				secondNode = new Sprite(region);
				secondNode.setPosition(secondNode.getWidth() / 2,
						secondNode.getHeight() / 2);
			}
		}

		// The center cap is optional as well; when the theme lacks "top", no sprite is made.
		if (topNode == null) {
			TextureRegion region = atlas
					.findRegion("top");

			if (region != null) {
				topNode = new Sprite(region);
				region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				topNode.setPosition(topNode.getWidth() / 2, topNode.getHeight() / 2);
			}
		}

		// Only the face, hour and minute sprites count toward the result; the second and top
		// sprites are optional.
		if (faceNode == null || hourNode == null || minuteNode == null) {
			result = false;
		}

		return result;
	}

	/**
	 * Setup the angle of the clock hands.
	 * 
	 * @param hour
	 *            The hour
	 * @param minute
	 *            The minute
	 * @param second
	 *            The second
	 */
	private void setHandAngles(int hour, int minute, int second) {
		// Angles follow the math convention with 90 as twelve o'clock, and the rotation is their
		// negative: at 3:30:00 the minute angle is -90 and the hour angle is 90 - 30*3.5 = -15,
		// giving rotations 90 and 15.
		this.minuteAngle = (int) (90 - 6 * (minute + second / 60.0f));
		this.hourAngle = (int) (90 - 30 * (hour + minute / 60.0f));
		// With Calendar.HOUR in 0..11, the hour angle stays within one turn; the int casts
		// truncate toward zero.
		this.secondAngle = 90 - second * 6;

		if (this.minuteNode != null) {
			this.minuteNode.setRotation(-this.minuteAngle);
		}

		if (this.hourNode != null) {
			this.hourNode.setRotation(-this.hourAngle);
		}

		if (this.secondNode != null) {
			this.secondNode.setRotation(-this.secondAngle);
		}
	}

	/**
	 * Create the ticker task for repeatedly second pin rotating.
	 */
	private void createTickTask() {
		if (tickTask == null) {
			this.tickTask = new TimerTask() {
				@Override
				public void run() {
					// The visibility check runs on the Timer thread; the calendar and sprites are
					// touched only inside the posted runnable.
					if (isVisibleOnScreen()) {
						UIAndroidHelper.postRunnable(new Runnable() {
							@Override
							public void run() {
								// Skips the update if the node was disposed between posting and
								// running.
								if (!isDisposed()) {
									calendar.setTimeInMillis(System
											.currentTimeMillis());
									setHandAngles(calendar.get(Calendar.HOUR),
											calendar.get(Calendar.MINUTE),
											calendar.get(Calendar.SECOND));
								}
							}
						});
					}

				}
			};
		}

	}

	/**
	 * Judge the node is visible on scene or not.
	 * 
	 * @return True, is visible on scene, other false
	 */
	private boolean isVisibleOnScreen() {
		boolean result = false;

		if (this.isVisibleFromRoot()) {
			Node parentNode = this.getParentNode();

			if (parentNode != null) {
				// Converts this node's position through its parent to world space and requires it
				// to lie within the screen size reported by Gdx.graphics.
				float[] pos = new float[] { this.getX(), this.getY() };

				pos = parentNode.convertToWorldSpace(pos[0], pos[1]);
				if (pos[0] >= 0 && pos[0] <= Gdx.graphics.getWidth() && pos[1] >= 0
						&& pos[1] <= Gdx.graphics.getHeight())
					result = true;
			}

		}

		return result;
	}

	/**
	 * Load atlas.
	 */
	private void loadAtlas() {
		// Stores null when the current theme has no clock atlas; callers use that null to fall
		// back to the plain icon.
		TextureAtlas atlas = AtlasCache.loadThemeAtlas(ResourceManager
				.getInstance().getCurrentTheme(), "clock.atlas");
		this.atlas = atlas;
	}

	private void refreshRegions() {
		if (this.atlas != null) {
			if (this.faceNode != null) {
				TextureRegion region = this.atlas.findRegion("clock_bg");
				region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				this.faceNode.setRegion(region);
			}
			
			if (this.hourNode != null) {
				TextureRegion region = this.atlas.findRegion("hour");
				region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				this.hourNode.setRegion(region);
			}
			
			if (this.minuteNode != null) {
				TextureRegion region = this.atlas.findRegion("minute");
				region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				this.minuteNode.setRegion(region);
			}
			
			if (this.secondNode != null) {
				TextureRegion region = this.atlas.findRegion("second");
				if (region != null) {
					region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					this.secondNode.setRegion(region);
				}
			}
			
			if (this.topNode != null) {
				TextureRegion region = this.atlas.findRegion("top");
				if (region != null) {
					region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					this.topNode.setRegion(region);
				}
				// Hides the existing center cap when the new theme has no "top" region, instead of
				// leaving the old image showing.
				this.topNode.setVisible(region != null);
			}
		}
	}
	
	/**
	 * Rebuild the view.
	 */
	private void rebuild() {
		// Creates whichever sprites are still missing; the group itself is assembled only the
		// first time.
		ensureRegions();

		if (this.clockGroup == null) {
			this.clockGroup = new Node();
			this.clockGroup.addChild(faceNode);
			this.clockGroup.addChild(hourNode);
			this.clockGroup.addChild(minuteNode);
			if (faceNode != null) {
				faceNode.setPosition(faceNode.getWidth() / 2,
						faceNode.getHeight() / 2);
			}
			if (hourNode != null) {
				// Every hand pivots on the face center, so each is positioned from the face size,
				// not its own.
				hourNode.setPosition(faceNode.getWidth() / 2,
						faceNode.getHeight() / 2);
			}
			if (minuteNode != null) {
				minuteNode.setPosition(faceNode.getWidth() / 2,
						faceNode.getHeight() / 2);
			}

			if (secondNode != null) {
				this.clockGroup.addChild(secondNode);
				secondNode.setPosition(faceNode.getWidth() / 2,
						faceNode.getHeight() / 2);
			}

			if (topNode != null) {
				this.clockGroup.addChild(topNode);
				topNode.setPosition(
						topNode.getWidth() / 2, topNode.getHeight() / 2
						);
			}

			// The group takes the face size and is scaled to the icon width: a 128-pixel face in a
			// 96-pixel rectangle gets scale 0.75.
			this.clockGroup.setSize(faceNode.getWidth(), faceNode.getHeight());
			this.clockGroup.setPosition(this.iconRect.x, this.iconY);
			this.clockGroup.setScale(this.iconRect.width / faceNode.getWidth());

			addChild(this.clockGroup);
		}

		// construct TTF label according to the xml setting
		if (this.titleLabel == null && this.title != null) {
			Resources res = UIAndroidHelper.getContext().getResources();

			String style = res.getString(R.string.lf_app_icon_text_style);
			float fontSize = LauncherIconUtils.getIconTextFontSize();

			this.titleLabel = new LabelTTF(this.title, style, fontSize,
					this.textRect.getWidth(), this.textRect.getHeight(),
					HorizontalAlign.CENTER, VerticalAlign.TOP, this.textFactory);

			// This first centered position is overridden by the text rectangle position set a few
			// lines below.
			this.titleLabel.setPosition((getWidth() - this.titleLabel.getWidth()) / 2, 0);
			this.titleLabel.ignoreAnchorPointForPosition(true);

			this.titleLabel.setTextColor(Color.valueOf(LauncherIconUtils
					.getIconTextColor()));
			
			this.titleLabel.setSize(this.textRect.width,
					this.textRect.height);
			this.titleLabel.setPosition(this.textRect.x, this.titleY);

			addChild(this.titleLabel);
		}

		// init Calandar and time
		this.calendar = Calendar.getInstance();
		this.calendar.setTimeInMillis(System.currentTimeMillis());

		int hour = this.calendar.get(Calendar.HOUR);
		int minute = this.calendar.get(Calendar.MINUTE);
		int second = this.calendar.get(Calendar.SECOND);

		setHandAngles(hour, minute, second);
	}
}
