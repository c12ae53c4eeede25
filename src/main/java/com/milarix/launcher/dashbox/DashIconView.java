/*
 * Shows a dash icon that doubles as a download indicator for a store app stub. The constructor
 * stacks overlay layers at one point above the icon: progress background, mask, front badge, pie
 * progress, pause sprite and percent label. It then starts in the idle look and registers for app
 * updates. onAppStubStatusUpdate matches the update's package against the bound DashInfo. It then
 * queues either the idle look or the progress look with the current percentage onto the libGDX
 * render thread. onReceive swaps in a replacement ItemInfo at the old grid cell, rewrites the
 * database rows and disposes every overlay. dispose unregisters the update listener.
 */
package com.milarix.launcher.dashbox;

import android.content.Context;
import android.content.Intent;

import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.update.notification.NotificationItemHelper;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.uiengine.nodes.PieProgress;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.OnUpdateListener;
import com.melrelix.live.common.app.AppStatus;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.talletia.milarix.launcher.R;

public class DashIconView extends AppIconView implements OnUpdateListener {
	private PieProgress progressBar = null;
	private Sprite pauseSprite = null;
	private LabelTTF textLabel = null;
	
	/**
	 * Scales 13 by screen density, e.g. density 2.0 gives a 26-unit label.
	 */
	private float textSize = 13 * Gdx.graphics.getDensity();
	private Sprite frontSprite ;
	private Sprite bgSprite;
	private Texture maskTexture = null;
	private Sprite maskSprite = null;
	int state = 0;
	
	private int textOffset;
	private IntRect iconRectangle;
	
	public DashIconView(String name, int width, int height,
			 IntRect iconRectangle, IntRect textRectangle,
			LFTextFactory textFactory) {
		super(name, width, height, iconRectangle, textRectangle, textFactory);
		// iconRectangle must be stored before initViews, which reads it for every overlay
		// position.
		textOffset = textRectangle.height;
		this.iconRectangle = iconRectangle;
		
		initViews();
		
		Context context = UIAndroidHelper.getContext();
		// Registering after initViews means any update callback already finds the overlay nodes
		// built.
		NQSDKLiveAdapter.registerAppUpdateListener(context, this);
	}

	/**
	 * Every overlay except the front sprite sits at x = width/2 + icon x, y = height - icon y +
	 * padding. For example, width 120, icon x 0, height 150, icon y 20 and padding 10 give (60,
	 * 140). The front sprite uses its own arrow padding instead.
	 */
	private void initViews() {
		float padding = ResourceManager.getInstance().getDimension2(R.dimen.live_dashicon_padding);
		float frontUISpritePadding = ResourceManager.getInstance().getDimension2(R.dimen.live_dashicon_arrow_Padding);
		// Shared texture from the cache; it may be null, so the mask sprite is only created when
		// it exists.
		maskTexture = DashIconTextureCache.getInstance().getBackgroundTexture();
		
		TextureRegion bgRegion = AtlasCache.getRegion("dashicon.atlas", "dash_icon_progress_bg");
		bgSprite = new Sprite(bgRegion);
		bgSprite.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + padding);
		addChild(bgSprite);

		if(maskTexture != null) {
			maskSprite = new Sprite(maskTexture);
			maskSprite.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + padding);
			addChild(maskSprite);
		}
		Texture frontTexture = DashIconTextureCache.getInstance().getFrontTexture();
		if(frontTexture != null){
			frontSprite = new Sprite(frontTexture);
			frontSprite.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + frontUISpritePadding);
			addChild(frontSprite);
		}
		
		TextureRegion progressRegion = AtlasCache.getRegion("dashicon.atlas", "dash_icon_progress");
		// The filter is set on the whole atlas texture, so every region packed on that page draws
		// with linear filtering.
		progressRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite progressSprite = new Sprite(progressRegion);
		progressBar = new PieProgress(progressSprite);
		progressBar.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + padding);
		progressBar.setPercent(50.0f);
		addChild(progressBar);

		TextureRegion pauseRegion = AtlasCache.getRegion("dashicon.atlas", "dash_icon_pause");
		pauseSprite = new Sprite(pauseRegion);
		pauseSprite.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + padding);
		addChild(pauseSprite);

		textLabel = new LabelTTF("", textSize);
		textLabel.setAnchorPoint(0.5f, 0.5f);
		textLabel.ignoreAnchorPointForPosition(false);
		textLabel.setPosition(getWidth() / 2 + iconRectangle.getX(), getHeight() - iconRectangle.getY() + padding);
		addChild(textLabel);

		// Starts at 0 so pie and label agree before the first status update.
		progressBar.setPercent(0.0f);
		textLabel.setText("0%");
		
		showIdle();
	}

	/**
	 * Idle look: only the front badge stays visible. The null checks cover cache textures that
	 * failed to load.
	 */
	private void showIdle() {
		progressBar.setVisible(false);
		textLabel.setVisible(false);
		bgSprite.setVisible(false);
		pauseSprite.setVisible(false);
		if (maskSprite != null) {
			maskSprite.setVisible(false);
		}
		if (frontSprite != null) {
			frontSprite.setVisible(true);
		}
	}

	/**
	 * Progress look: background, mask, pie and label are shown, while the front badge and pause
	 * sprite are hidden.
	 */
	private void showProgress() {
		progressBar.setVisible(true);
		textLabel.setVisible(true);
		bgSprite.setVisible(true);
		pauseSprite.setVisible(false);
		if (maskSprite != null) {
			maskSprite.setVisible(true);
		}
		if (frontSprite != null) {
			frontSprite.setVisible(false);
		}
	}
	
	@Override
	public void onAppStubAdd(App app, Intent intent) {
	}

	/**
	 * Only acts when the bound item is a DashInfo whose package equals the app's. Status code 0
	 * returns to idle; any other code shows progress. For example, progress 42 sets the pie to 42
	 * and the label to "42%". UI changes are posted to the libGDX thread rather than made here.
	 */
	@Override
	public void onAppStubStatusUpdate(App app, final AppStatus appStatus) {
		System.out.println("onAppStubStatusUpdate ===== "+appStatus.getDownloadProgress());
		String packageName1 = app.getStrPackageName();
		ItemInfo itemInfo = getItemInfo();
		if (itemInfo instanceof DashInfo) {
			DashInfo dashInfo = (DashInfo) itemInfo;
			String packageName2 = dashInfo.getPackageName();
			if (packageName1.equals(packageName2)) {
				if (appStatus.getStatusCode() == 0) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							showIdle();
						}
					});
				} else {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							showProgress();
							// These checks matter because onReceive may have disposed and nulled
							// the nodes before the posted runnable runs.
							if (progressBar != null) {
								progressBar.setPercent(appStatus.getDownloadProgress());
							}
							if (textLabel != null) {
								textLabel.setText(appStatus.getDownloadProgress() + "%");
							}
						}
					});
				}
			}
		}
	}

	/**
	 * itemInfo is assigned first so later getItemInfo calls see the new item. For a DashInfo, the
	 * icon is replaced only when a different non-null texture comes back. A notification observer
	 * is then registered for its package. Other item types go to AppIconView.
	 */
	@Override
	public void bindItemInfo(ItemInfo info) {
		itemInfo = info;
		// The helper's context must be the LauncherApplication, or this cast throws.
		LauncherApplication app = (LauncherApplication) UIAndroidHelper.getContext();
		if (info instanceof DashInfo) {
			DashInfo dashInfo = (DashInfo) info;
			Texture texture = dashInfo.loadIconTexture(app.getIconCache(), this, false);
			if (texture != null && texture != getIconTexture()) {
				setIconTexture(texture);
			}
			
			String packageName = dashInfo.getPackageName();
			NotificationItemHelper.registerObserver(this, this, packageName);
		} else {
			super.bindItemInfo(info);
		}
	}
	
	/**
	 * After the superclass and the SDK listener are released, the package is taken from a DashInfo
	 * or from a shortcut's component name. It is then passed to
	 * NotificationItemHelper.registerNamedObserver.
	 */
	@Override
	public void dispose() {
		super.dispose();
		
		Context context = UIAndroidHelper.getContext();
		NQSDKLiveAdapter.unregisterAppUpdateListener(context, this);
		
		// The package stays null for other item types or a shortcut without a component, and then
		// the helper call is skipped.
		String packageName = null;
		ItemInfo itemInfo = getItemInfo();
		if (itemInfo instanceof DashInfo) {
			packageName = ((DashInfo) itemInfo).getPackageName();
		} else if (itemInfo instanceof ShortcutInfo) {
			ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
			if (shortcutInfo.getComponentName() != null) {
				packageName = shortcutInfo.getComponentName().getPackageName();
			}
		}
		if (packageName != null) {
			NotificationItemHelper.registerNamedObserver(this, packageName);
		}
	}

	/**
	 * Work is posted through UIAndroidHelper. A DashInfo needs a launch intent set beforehand,
	 * since addFlags is called on it directly. The click is reported to the SDK before the intent
	 * starts. A plain ShortcutInfo is only logged here.
	 */
	public void launch() {
		UIAndroidHelper.postRunnable(new Runnable() {
			@Override
			public void run() {
				ItemInfo info = getItemInfo();
				if (info instanceof DashInfo) {
					DashInfo dashInfo = (DashInfo) info;
					Intent intent = dashInfo.getLaunchIntent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// 统计app点击
					NQSDKLiveAdapter.clickAppStub(UIAndroidHelper.getContext(), dashInfo.getResId(), 0);
					
					LauncherUtils.startIntent(intent);
				} else if (info instanceof ShortcutInfo) {
					ShortcutInfo shortcutInfo = (ShortcutInfo) info;
					Intent intent = shortcutInfo.intent;
					ActionLogger.logLaunch(intent, shortcutInfo, 0);
				}
			}
		});
	}
	
	@Override
    public void onReceive(Object o) {
		// 非ItemInfo的改变交给父类处理
		if (!(o instanceof ItemInfo)) {
			super.onReceive(o);
			return;
		}
		
		// 新的info沿用旧info的位置
		ItemInfo oldItem = getItemInfo();
		ItemInfo info = (ItemInfo) o;
		// The replacement always gets container -100, whatever it carried before.
		info.container = -100;
		info.cellX = oldItem.cellX;
		info.cellY = oldItem.cellY;
		info.screen = oldItem.screen;

		// 重新设置图片等数据
		bindItemInfo(info);

		// 改变数据库
		Context context = UIAndroidHelper.getContext();
		// The old package's items and the old row are deleted before the new row is written with
		// the copied position.
		if (oldItem instanceof DashInfo) {
			DashInfo dashInfo = (DashInfo) oldItem;
			LauncherModel.deleteItemsForPackage(context, dashInfo.getPackageName());
		}
		LauncherModel.deleteItemFromDatabase2(context, oldItem);
		LauncherModel.addItemToDatabase2(context, info, info.container, info.screen, info.cellX, info.cellY, false);
		
		// Every overlay is detached, disposed and nulled, leaving the plain icon. The null checks
		// here and in the status runnable rely on this. The SDK update listener stays registered
		// until dispose.
		if (progressBar != null) {
			progressBar.removeFromParent();
			progressBar.dispose();
			progressBar = null;
		}
		if (pauseSprite != null) {
			pauseSprite.removeFromParent();
			pauseSprite.dispose();
			pauseSprite = null;
		}
		if (textLabel != null) {
			textLabel.removeFromParent();
			textLabel.dispose();
			textLabel = null;
		}
		
		if (maskSprite != null) {
			maskSprite.removeFromParent();
			maskSprite.dispose();
			maskSprite = null;
		}
		if(frontSprite != null){
			frontSprite.removeFromParent();
			frontSprite.dispose();
			frontSprite = null;
		}
		if(bgSprite != null){
			bgSprite.removeFromParent();
			bgSprite.dispose();
			bgSprite = null;
		}
    }

	/**
	 * The remaining listener callbacks are empty, and those returning boolean report false.
	 */
	@Override
	public void onThemeDelete(Theme arg0) {
	}

	@Override
	public void onThemeDownload(Theme arg0) {
	}

	@Override
	public void onWallpaperDelete(Wallpaper arg0) {
	}

	@Override
	public void onWallpaperDownload(Wallpaper arg0) {
	}

	@Override
	public void onCurrentThemeUpdate(Theme arg0) {
	}

	@Override
	public boolean onApplyTheme(Theme arg0) {
		return false;
	}

	@Override
	public void onCurrentWallpaperUpdate(Wallpaper arg0) {
	}

	@Override
	public void onDailyListUpdate(LauncherListener.DailyListListener arg0) {
	}

	@Override
	public void onLiveWallpaperDownload(LiveWallpaper w) {
		
	}
	
	@Override
	public void onLiveWallpaperDelete(LiveWallpaper w) {
		
	}

	@Override
	public boolean onApplyLockerWallpaper(Wallpaper w) {
		return false;
	}

	@Override
	public boolean onApplyColor(Color c) {
		return false;
	}

	@Override
	public void onColorDownload(Color c) {
	}

	@Override
	public void onColorDelete(Color c) {
	}

	@Override
	public void onLockerDownload(Locker locker) {
	}

	@Override
	public void onLockerDeleted(Locker locker) {
	}
	
}
