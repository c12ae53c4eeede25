/*
 * Builds a slide-down configuration panel: a tab host whose tab titles come from a string array
 * and whose pages are a colour wallpaper page, a wallpaper setting panel, an icon container, an
 * effects panel and a settings menu. The class also acts as the data source and listener for those
 * pages, reading and writing LauncherConfig and FrameworkConfig through the host's context.
 * Gestures drive the panel through showPanel, then dragPanel, then togglePanel or releasePanel,
 * which move y between hiddenY and shownY and clip the content node to match; tweens report back
 * through updateTweenAction. A colour chosen on the colour page flows through onSelected to the
 * scene, the stored text colour, the tab highlight and, optionally, the system wallpaper.
 */
package com.milarix.configcenter;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.LiveDragLayer;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.effects.EffectsPanel;
import com.milarix.launcher.icon.IconScrollContainer;
import com.milarix.launcher.menu.LiveSettingsMenu;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.nqsdk.NotifierHelper;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.walpaper.color.ColorPickerCallbacks.ColorSelectionListener;
import com.milarix.launcher.walpaper.color.ColorPickerCallbacks.OnFinishListener;
import com.milarix.launcher.walpaper.color.ColorWallpaperPage;
import com.milarix.launcher.wallpaper.WallpaperChangeNotifier;
import com.milarix.launcher.wallpaper.WallpaperInfo2;
import com.milarix.launcher.wallpaper.WallpaperResources;
import com.milarix.launcher.wallpaper.WallpaperListeners.SeekListener;
import com.milarix.launcher.wallpaper.WallpaperSettingPanel;
import com.milarix.launcher.wallpaper.utils.WallpaperImageUtils;
import com.milarix.launcherframework.config.FrameworkConfig;
import com.milarix.launcherframework.views.TabHostView;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.TabHostView.TabPosition;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.launcherframework.views.TabHostView.Placement;
import com.milarix.launcherframework.views.TabHostView.TabPosition;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.uiengine.actions.base.TweenAction;
import com.milarix.uiengine.actions.base.TweenListener;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.melrelix.live.store.module.Color;
import com.talletia.milarix.launcher.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * Implements the seek, wallpaper-resource, colour-selection and tween callbacks so the pages it
 * creates and its own tweens all call straight back into this instance.
 */
public class LiveConfigCenter extends TabHostView implements SeekListener, WallpaperResources, ColorSelectionListener, TweenListener {
	private static final String TAG = LiveConfigCenter.class.getSimpleName();
	
	/**
	 * Set only by setScene when given a LiveMainScene. Most callbacks do nothing while it is null,
	 * but showPanel, dragPanel, togglePanel, releasePanel and createPanels need it set.
	 */
	private LiveMainScene scene;
	/**
	 * The four page fields stay null until createPanels runs, which is why every page notification
	 * checks them for null.
	 */
	private WallpaperSettingPanel wallpaper;
	private ColorWallpaperPage colorWallpaper;
	private IconScrollContainer iconCenter;
	private EffectsPanel effects;

	/**
	 * Hex colour without '#', as Color.valueOf expects. It is loaded lazily by getColorValue and
	 * persisted by setColorValue.
	 */
	private String colorValue;
	private TextureRegion background;
	private float tabHeight;
	private float fontSize;
	/**
	 * showPanel sets hiddenY to minus the view height and shownY to 0. Until showPanel runs, both
	 * are 0.
	 */
	private float hiddenY;
	private float shownY;
	/**
	 * Kept so createPanels can hand the same element to every page's loadConfig.
	 */
	private XmlReader.Element configRoot;
	private String atlasName;
	private ArrayList<TabItem> tabItems;
	private float itemHeight;
	private Node contentNode;

	/**
	 * Registers three observers keyed on this instance. dispose removes each one with the same
	 * key.
	 */
	public LiveConfigCenter(String name, TabPosition tabPosition, Placement centerPlacement) {
		super(name, tabPosition, centerPlacement);
		enableTouch();
		
		WallpaperChangeNotifier.registerObserver(this, new WallpaperBitmapListener(), null);
		WallpaperController.addWallpaperChangeObserver(this, new WallpaperChangeListener(), null);
		
		// The observer is registered by default, also when UIPlatform.host or its getAppContext() is null. It is skipped
		// only when the store entry is shown.
		boolean isRegisterStoreObserver = true;
        if(UIPlatform.host != null)
        {
             Context context = (Context)UIPlatform.host.getAppContext();
             if(context != null)
             {
                  isRegisterStoreObserver = !FrameworkConfig.isShowStoreEntry(context);
             }
        }
        
        if(isRegisterStoreObserver)
        {
            // This key must match the one passed to NotifierHelper.unregister in dispose.
            NotifierHelper.register(this, new ThemeRefreshListener(), "store_entry_listener", null);
        }
		
	}

	public void setScene(LauncherScene scene) {
		// Any other scene type leaves the previous value of scene untouched.
		if(scene instanceof LiveMainScene){
			this.scene = (LiveMainScene) scene;
		}
		// Registers on every setScene call, but only when the scene is a LiveMainScene. dispose
		// unregisters through scene.
		registerSdCardListener();
	}

	/**
	 * Persists the key at once, so UIPlatform.host must be set.
	 */
	public void setColorValue(String colorValue) {
		this.colorValue = colorValue;
		LauncherConfig.setColorWallpaperKey((Context) UIPlatform.host.getAppContext(), this.colorValue);
	}

	/**
	 * The first call reads the stored key, using "0687d9" when nothing is stored. Later calls
	 * return the cached field until setColorValue replaces it.
	 */
	public String getColorValue() {
		if (this.colorValue == null) {
			this.colorValue = LauncherConfig.getColorWallpaperKey((Context) UIPlatform.host.getAppContext(), "0687d9");
		}
		return colorValue;
	}

	public WallpaperSettingPanel getWallpaper() {
		return wallpaper;
	}

	public ColorWallpaperPage getColorWallpaper() {
		return colorWallpaper;
	}

	public IconScrollContainer getIconCenter() {
		return iconCenter;
	}

	/**
	 * The receiver is removed only when scene is set, which matches registerSdCardListener adding
	 * it only in that case.
	 */
	@Override
	public void dispose() {
		super.dispose();
		
		WallpaperChangeNotifier.unregisterObserver(this);
		WallpaperController.removeWallpaperChangeObserver(this);
		NotifierHelper.unregister(this, "store_entry_listener");
		if (this.scene != null) {
			this.scene.getLauncher().removeReceiver(this.sdCardReceiver);
		}

	}

	/**
	 * The message's text is parsed as a boolean: only "true", in any case, gives true. The message
	 * must not be null, because toString is called on it.
	 */
	class WallpaperChangeListener implements NotificationObserver {

		@Override
		public void onReceive(Object message) {
			if (wallpaper != null) {
				wallpaper.refreshPage();
			}
            boolean isLiveWallpaper = Boolean.parseBoolean(message.toString());
            if(colorWallpaper != null) {
                colorWallpaper.setLiveWallpaper(isLiveWallpaper);
            }
		}

	}
	
	class WallpaperBitmapListener implements NotificationObserver {

		@Override
		public void onReceive(Object message) {
			// Any message that is not a Texture is ignored.
			if (wallpaper != null && message instanceof com.badlogic.gdx.graphics.Texture) {
				
				wallpaper.setPreviewTexture((com.badlogic.gdx.graphics.Texture) message);
			}
		}
	}

	/**
	 * Stretches the background as a nine-patch with 4-pixel borders on every side to the view's
	 * size. It returns null when parseConfig found no background region.
	 */
	@Override
	protected Node createContentView() {
		NinePatchSprite bg;
		if (background == null) {
			bg = null;
		} else {
			bg = new NinePatchSprite(background, 4, 4, 4, 4);
			bg.ignoreAnchorPointForPosition(true);
			bg.setSize(getWidth(), getHeight());
		}
		return bg;
	}

	@Override
	protected void parseConfig(XmlReader.Element configRoot) {
		this.configRoot = configRoot;
		tabHeight = configRoot.getInt("tabheight");
		atlasName = configRoot.getAttribute("atlas");
		fontSize = configRoot.getInt("fontsize");

		// The region name comes from the config, but the atlas file name is fixed.
		background = ThemeResourceLoader.loadTextureRegion("launcher.atlas", configRoot.getAttribute("live_config_center_bg"));
		
		this.itemHeight = configRoot.getFloatAttribute("item_height");
		
	}

	@Override
	protected void initLayout() {
		String[] item_names = UIAndroidHelper.getContext().getResources().getStringArray(R.array.live_config_center);
		
		tabItems = new ArrayList<TabItem>();
		
		for(int i = 0; i < item_names.length; i++){
			LabelTTF titleLabel = new LabelTTF(item_names[i], fontSize);
			titleLabel.setColor(com.badlogic.gdx.graphics.Color.valueOf("666666"));
			IconTextItem item = new IconTextItem(null, titleLabel);
			// Tabs share the width evenly: 720 wide with 5 names gives 144 each. fontSize and
			// tabHeight come from parseConfig and are 0 before it runs.
			float width = getWidth() / item_names.length;
			float height = tabHeight;
			UIView prBg = createTabBackground(width, height);

			// Pressed and focus backgrounds are null, so only the normal background and the label
			// show state.
			TabItem tabItem = new ColorTabItem(getTabPosition(), prBg , null, null, item);
			tabItems.add(tabItem);
		}
		// The divider count equals the tab count.
		if(this.tabWidget instanceof TabBar){
			TabBar tabBar = (TabBar)this.tabWidget;
			tabBar.addDividers(tabItems.size());
		}
		
	}
	
	// Tab background with a 2dp colored line at the bottom
	private UIView createTabBackground(float width,float height){
		UIView bg = new UIView();
		bg.setSize(width, height);
		
		// The colored line must stay the first child: ColorTabItem.select and updateTabColor reach
		// it with getChildAt(0) and cast it to ColorLayer.
		ColorLayer colorView = new ColorLayer(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
		colorView.setAnchorPoint(0, 0);
		colorView.ignoreAnchorPointForPosition(false);
		// Converts 2 dp to pixels. At a density of 3.0 this gives 6 px.
		float line_height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2, UIAndroidHelper.getContext().getResources().getDisplayMetrics());
		colorView.setSize(width, line_height);
		colorView.setPosition(0, 0);
		bg.addChild(colorView);
		bg.ignoreAnchorPointForPosition(true);
		return bg;
	}
	
	@Override
	protected com.milarix.launcherframework.views.TabBar createTabWidget() {
		TabBar tabBar = new TabBar(this,getTabPosition());
		tabBar.setSize(getWidth(), tabHeight);
		return tabBar;
	}

	@Override
	public void onSelected(Object selectValue, String colorWallpaperValue,
			OnFinishListener onFinishListener,boolean isSystemWallpaper) {
		if(scene != null){
			if(colorWallpaperValue != null){
				//Update Wallpaper
				Logcat.log("jdoe", "LiveConfigCenter,setColorWalpaper():1");
				scene.sendColorWallpaper(NQSDKLiveAdapter.findColor((Context) UIPlatform.host.getAppContext(), "#" + colorWallpaperValue));
				Logcat.log("jdoe", "LiveConfigCenter,setColorWalpaper():2");
				Color previewColor = null;
				// instanceof is already false for null, so the null test adds nothing.
				if (selectValue != null && selectValue instanceof Color) {
					previewColor = (Color) selectValue;
				}
				
				//change tab color
				try{
					String rgbValue ;
					if (previewColor != null) {
						// Prefers the preview colour's cc value with its '#' stripped. Otherwise
						// the colour is looked up again from the '#'-prefixed value.
						rgbValue = WallpaperImageUtils.stripHashPrefix(previewColor.getCc());
					}else{
						rgbValue = WallpaperImageUtils.stripHashPrefix(NQSDKLiveAdapter.findColor(this.scene.getLauncher(), "#" + colorWallpaperValue).getCc());
					}
					// Falls back to the raw selection value when the lookup gives null or throws.
					if(rgbValue != null)
						updateTabColor(rgbValue);
					else
						updateTabColor(colorWallpaperValue);
				}catch (Exception e) {
					updateTabColor(colorWallpaperValue);
				}
				
				Logcat.log("jdoe", "LiveConfigCenter,setColorWalpaper():3");
				// Example: "ff8800" gives r=255, g=136 and b=0. The value needs at least six hex
				// characters, or substring or valueOf throws here.
				int r = Integer.valueOf(colorWallpaperValue.substring(0, 2), 16);
				int g = Integer.valueOf(colorWallpaperValue.substring(2, 4), 16);
				int b = Integer.valueOf(colorWallpaperValue.substring(4, 6), 16);
				String ht;
				if (previewColor != null) {
					ht = previewColor.getHt();
				} else {
					ht = NQSDKLiveAdapter.findColor(this.scene.getLauncher(), "#" + colorWallpaperValue).getHt();
				}
				Logcat.log("rroe", "LiveConfigCenter.setColorWalpaper()====" + ht);
				// A null or empty ht is stored as an empty string.
				if (TextUtils.isEmpty(ht)) {
					FrameworkConfig.setWallpaperTextColor(this.scene.getLauncher(), "");
				} else {
					FrameworkConfig.setWallpaperTextColor(this.scene.getLauncher(), ht);
				}
				
				Logcat.log("jdoe", "LiveConfigCenter,setColorWalpaper():4");
				
				//recorder the select Value
				WallpaperController.setColorWallpaper(r, g, b);
                Logcat.log("jdoe", "LiveConfigCenter,setColorWalpaper():5");
				// Setting the system wallpaper does blocking I/O, so it runs on a new thread. The
				// bitmap is recycled once handed over. onFinish then runs on that worker thread,
				// even after an IOException, while the other branches call it on the caller's
				// thread.
				if(isSystemWallpaper) {
				    final int _r = r;
	                final int _g = g;
	                final int _b = b;
	                final WallpaperManager wallpaperManager = WallpaperManager.getInstance((Context)UIPlatform.host.getAppContext());
	                new Thread(new Runnable(){
	                    @Override
	                    public void run() {
	                        try {
	                            //Create Bitmap by the Specified color
	                            Bitmap bitmap = WallpaperImageUtils.createSolidBitmap(_r, _g, _b);
	                            NQSDKLiveAdapter.startWallpaperSettings((Context)UIPlatform.host.getContext());
	                            //set System wallpaper setting
	                            wallpaperManager.setBitmap(bitmap);
	                            bitmap.recycle();
	                        } catch (IOException e) {
	                            e.printStackTrace();
	                        }
	                        onFinishListener.onFinish();
	                    }
	                }).start();
				}else{
					onFinishListener.onFinish();
				}
				
			}else{
				// The cast selects the Color overload of sendColorWallpaper.
				scene.sendColorWallpaper((Color) null);
				FrameworkConfig.setWallpaperTextColor((Context)UIPlatform.host.getAppContext(), "");
				WallpaperController.computeLuminanceAsync();
				
				onFinishListener.onFinish();
			}
		}
		
	}

	/** A colour or live wallpaper was chosen: the blur page is off. */
	@Override
	public void onShow() {
		WallpaperSettingPanel wallpaper = getWallpaper();
		if (wallpaper != null) {
			// Resets the blur value to 0 before disabling the page.
			wallpaper.setValue(0);
			wallpaper.setPageEnabled(false);
		}
	}

	/** No colour matched the wallpaper: the blur page is on. */
	@Override
	public void onHide() {
		WallpaperSettingPanel wallpaper = getWallpaper();
		if (wallpaper != null) {
			wallpaper.setPageEnabled(true);
		}
	}

	@Override
	public void onSeekStart() {
		if (scene != null) {
			scene.onSliderBegin();
		}
	}

	@Override
	public void onSeekChanged(float down, float current, float percentage) {
		if (scene != null) {
			scene.onSliderEnd();
		}
	}

	/**
	 * Forwards the slider's final value to the scene's background blur.
	 */
	@Override
	public void onValueSet(float value) {
		if (scene != null) {
			scene.syncBackgroundBlur(value);
		}
	}

	@Override
	public TextureAtlas.AtlasRegion loadTextureRegion(String atlasName, String regionName) {
		return AtlasCache.getRegion(atlasName, regionName);
	}

	@Override
	public String getAtlasPath() {
		String path = null;
		boolean isGallery = LauncherConfig.isCurrentGalleryWallpaper((Context) UIPlatform.host.getContext());
		if (isGallery) {
			String galleryPath = LauncherConfig.getGalleryWallpaper((Context) UIPlatform.host.getAppContext());
			if (galleryPath != null && galleryPath.startsWith("data_cim_")) {
				path = galleryPath.substring("data_cim_".length());
			}
		}
		return path;
	}

	@Override
	public float getSeekValue() {
		return LauncherConfig.getWallpaperBlue((Context) UIPlatform.host.getAppContext());
	}

	@Override
	public String getLiveWallpaperPath() {
		return NQSDKLiveAdapter.getCurrentWallpaperId((Context)UIPlatform.host.getContext());
	}

	@Override
	public InputStream openStream() {
		return ResourceManager.getInstance().getWallpaperStream();
	}

	@Override
	public void setCurrentPath(String wallpaperName) {
		LauncherConfig.setWallpaper((Context) UIPlatform.host.getAppContext(), wallpaperName);
	}

	@Override
	public void setPendingPath(String colorWallpaperName) {
		LauncherConfig.setColorWallpaper((Context)UIPlatform.host.getAppContext(), colorWallpaperName);

	}

	@Override
	public void setWallpaperInfo(WallpaperInfo2 wallpaperInfo) {
		if(scene != null && wallpaperInfo.data instanceof Color) {
			Color android_color = (Color)wallpaperInfo.data;
			scene.sendColorWallpaper(android_color);
		}
	}
	
	@Override
	public String getWallpaperName(){
		return NQSDKLiveAdapter.getCurrentWallpaperId((Context)UIPlatform.host.getContext());
	}

	@Override
	public com.badlogic.gdx.graphics.Texture getTexture() {
		return null;
	}

	@Override
	public String getLabel() {
		return WallpaperImageUtils.findLatestCameraImagePath((Context)UIPlatform.host.getAppContext());
	}

	@Override
	public Bitmap loadBitmap(String path) {
		return ResourceManager.getInstance().getBitmap(path);
	}

	@Override
	public Bitmap getPreviewBitmap() {
		return ResourceManager.getInstance().getWallpaper();
	}
	
	/**
	 * Tints its label and bottom line with the current colour on select, and restores gray on
	 * deselect.
	 */
	class ColorTabItem extends TabItem{

		public ColorTabItem(TabPosition pos, Node normalBackground, Node pressedBackground,
				Node focusBackground, UIView title) {
			super(pos, normalBackground, pressedBackground, focusBackground, title);
		}
		
		@Override
		public void select() {
			super.select();
			if(title instanceof IconTextItem){
				IconTextItem item = ((IconTextItem)title); 
				item.getLabel().setColor(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
			}
			if(this.selectedBackground instanceof UIView){
				ColorLayer colorView = (ColorLayer)((UIView)selectedBackground).getChildAt(0);
				colorView.setColor(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
				colorView.setColor(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
			}
		}

		@Override
		public void deselect() {
			super.deselect();
			
			if(title instanceof IconTextItem){
				IconTextItem item = ((IconTextItem)title);
				// Same gray as the unselected label in initLayout.
				item.getLabel().setColor(com.badlogic.gdx.graphics.Color.valueOf("666666"));
			}
			
		}
		
		/**
		 * Exposes the protected background so updateTabColor can reach the coloured line.
		 */
		public Node getSelectedBackground(){
			return selectedBackground;
		}
		
	}
	
	@Override
	public void selectTab(TabItem tabItem) {
		super.selectTab(tabItem);
		
		onPanelShown();
	};
	
	@Override
	public void onResume() {
		super.onResume();
		if (this.scene != null) {
			if (this.isVisible()) {
				if (LauncherConfig.isConfigCenterOpenActivity()) {
					LauncherConfig.setConfigCenterOpenActivity(false);
					this.scene.closeOverlayState();
				}
			}
		}
	}

	@Override
	public int getOrientation() {
		return FrameworkConfig.getCenterClickEffectType((Context)UIPlatform.host.getAppContext());
	}
	
	public void createPanels() {
		// Needs setScene and parseConfig to have run first, because scene is dereferenced here and
		// every page loads configRoot. Pages go to setTabs in this order, beside the tabs built
		// from the string array.
		ArrayList<Node> contents = new ArrayList<Node>();
		colorWallpaper = new ColorWallpaperPage(this,this.scene.getWorkspace().getModel(),itemHeight);
		// This instance is the colour page's listener, so onSelected, onShow and onHide come back
		// here.
		colorWallpaper.setListener(this);
		colorWallpaper.loadConfig(configRoot);
		contents.add(colorWallpaper);
		
		wallpaper = new WallpaperSettingPanel(this, this.scene.getWorkspace().getModel(), itemHeight);
		wallpaper.setSeekListener(this);
		wallpaper.loadConfig(configRoot);
		contents.add(wallpaper);
		
		iconCenter =new IconScrollContainer(this.scene,itemHeight);
		iconCenter.loadConfig(configRoot);
		contents.add(iconCenter);
		
		effects = new EffectsPanel(this.scene, itemHeight); 
		effects.loadConfig(this.configRoot);
		contents.add(effects);
		
		// The menu is kept only in the contents list, so onPanelShown, dismissPanel and the
		// SD-card reload never reach it.
		LiveSettingsMenu mMenu = new LiveSettingsMenu( this.scene, itemHeight);
		mMenu.loadConfig(this.configRoot);
		contents.add(mMenu);
		
		// contents holds five pages, and tabItems holds one tab per string in the array.
		setTabs(tabItems, contents);
	}
	
	/**
	 * Puts the content back at y 0, clipped to the full view height, once an animation ends.
	 */
	private void resetContentPosition() {
		if (contentNode != null) {
			contentNode.setY(0);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), getHeight());
		}
	}

	/**
	 * With height 1000 and percentage 0.3, contentHeight is 300, so the content sits at y 700 and
	 * is clipped to 300. A zero height is skipped.
	 */
	private void slideContentIn(float percentage) {
		int contentHeight = (int) (getHeight() * percentage);
		if (contentNode != null && contentHeight > 0) {
			contentNode.setY(getHeight() - getHeight() * percentage);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), contentHeight);
		}
	}

	/**
	 * With height 1000 and percentage 0.3, contentHeight is 700 and y is 300. At percentage 1, the
	 * height is 0 and nothing changes.
	 */
	private void slideContentOut(float percentage) {
		int contentHeight = (int) (getHeight() * (1 - percentage));
		if (contentNode != null && contentHeight > 0) {
			contentNode.setY(getHeight() * percentage);
			contentNode.setClippingRect(0, 0, contentNode.getWidth(), contentHeight);
		}
	}
	
	/**
	 * Prepares a drag. anim 1 places the panel at hiddenY to start a slide-in, and -1 at shownY to
	 * start a slide-out; any other value only makes it visible. Returns false when the launcher is
	 * busy or the view is disposed.
	 */
	public boolean showPanel(int anim) {
		boolean success = true;
		if (!scene.isLauncherBusy() && !isDisposed()) {
			stopAllActions();
			setVisible(true);
			shownY = 0;
			hiddenY = -getHeight();
			if (anim == 1) {
				setY(hiddenY);
			} else if (anim == -1) {
				setY(shownY);
			}
		} else {
			success = false;
		}
		return success;
	}
	
	/**
	 * percentage is the dragged fraction of the height. It returns false, without moving, while
	 * the launcher is busy.
	 */
	public boolean dragPanel(int anim, float percentage) {
		boolean success = true;
		if (scene.isLauncherBusy()) {
			success = false;
		} else {
			if (anim == 1) {
				slideInPanel(percentage);
				slideContentIn(percentage);
			} else if (anim == -1) {
				slideOutPanel(percentage);
				slideContentOut(percentage);
			}
		}
		return success;
	}
	
	/**
	 * With height 1000, hiddenY is -1000, so percentage 0.3 gives y -700.
	 */
	private void slideInPanel(float percentage) {
		setVisible(true);
		float curY = hiddenY + getHeight() * percentage;
		setY(curY);
	}

	/**
	 * Percentage 0.3 gives y -300 when shownY is 0 and height is 1000.
	 */
	private void slideOutPanel(float percentage) {
		setVisible(true);
		float curY = shownY - getHeight() * percentage;
		setY(curY);
	}

	public boolean togglePanel(int anim) {
		boolean success = true;
		if (scene.isLauncherBusy()) {
			success = false;
		} else {
			if (anim == 1) {
				// The visible fraction comes from the current y: y -400 with height 1000 gives
				// 0.6.
				float percentage = (getHeight() + getY()) / getHeight();
				animateShow(percentage);
			} else if (anim == -1) {
				float percentage = (getHeight() + getY()) / getHeight();
				// Passing 1 - 0.6 = 0.4 makes the dismiss tween start at y -400, exactly where the
				// panel already is.
				animateDismiss(1 - percentage);
			}
		}
		return success;
	}
	
	/**
	 * Tweens from percentage to 1 over 0.8 s, eased at rate 2.0. Each step arrives in
	 * updateTweenAction under the "show" key, and the stop callback snaps to shownY.
	 */
	private void animateShow(float percentage) {
		stopAllActions();
		setVisible(true);
		// The "show" key must match the string tested in updateTweenAction.
		final TweenAction tweenAction = TweenAction.create(0.8f, "show", null, percentage, 1, LiveConfigCenter.this);
		EaseAction easeAction = EaseAction.create(tweenAction, 2.0f);
		tweenAction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStart(UIAction action) {
				super.onActionStart(action);
				onPanelShown();
			}
			
			@Override
			public void onActionStop(UIAction action) {
				setY(shownY);
				resetContentPosition();
			}
		});
		runAction(easeAction);
	}

	
	private void moveToShown(float percentage) {
		// Moves to shownY over about 0.27 s and, unlike animateShow, moves the whole view without
		// clipping the content.
		stopAllActions();
		setVisible(true);
		MoveTo moveTo = MoveTo.create(0.26666668F, 0, shownY);
		moveTo.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStart(UIAction action) {
				super.onActionStart(action);
				onPanelShown();
			}
			
			@Override
			public void onActionStop(UIAction action) {
				setY(shownY);
				resetContentPosition();
			}
		});
		runAction(moveTo);
	}
	
	private void moveToHidden(float percentage) {
		// Moves to hiddenY over 0.2 s, then notifies the pages and hides the view.
		stopAllActions();
		setVisible(true);
		MoveTo moveTo = MoveTo.create(0.2F, 0, hiddenY);
		moveTo.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {
				dismissPanel();
				setY(hiddenY);
				setVisible(false);
			}
		});
		runAction(moveTo);
	}

	private void animateDismiss(float percentage) {
		// Skipped on a disposed view. Otherwise it tweens under the "dismiss" key and, when done,
		// notifies the pages and hides the view.
		if (!isDisposed()) {
			stopAllActions();
			setVisible(true);
			final TweenAction tweenAction = TweenAction.create(0.8f, "dismiss", null, percentage, 1, LiveConfigCenter.this);
			EaseAction easeAction = EaseAction.create(tweenAction, 2.0f);
			tweenAction.addListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction action) {
					dismissPanel();
					setY(hiddenY);
					setVisible(false);
					// Release a touch block that may have been left behind
					if (UIStage.getInstance().isTouchBlocked()) {
						Logcat.log("jdoe", "LiveConfigCenter InterceptTouch error!", new Throwable());
						UIStage.getInstance().setTouchBlocked(false);
					}
				}
			});
			runAction(easeAction);
		}	
	}

	public boolean releasePanel(int anim) {
		// y -300 with height 1000 gives 0.7, so the panel opens; y -600 gives 0.4, so it hides. It
		// returns true only when the panel moves to shown.
		boolean success = false;
		if (!scene.isLauncherBusy()) {
			float baseY = LiveDragLayer.getPageThreshold() / getHeight();
			float percentY = (getHeight() + getY()) / getHeight();
			// Stay open when more than half of the panel is visible
			if (percentY > 0.5F && percentY <= 1) {
				moveToShown(baseY);
				success = true;
			} else {
				moveToHidden(baseY);
			}
		}
		return success;
	}
	
	private void registerSdCardListener() {
		Logcat.log("jdoe","LiveConfigCenter registerSDCardListener() strat");
		// Media broadcasts carry a file: data URI, so the filter needs the data scheme or it would
		// not match them.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addDataScheme("file");
		if(this.scene != null){
			boolean result = this.scene.getLauncher().addReceiver(sdCardReceiver, filter);
			if(result){
				Logcat.log("jdoe","LiveConfigCenter registerSDCardListener() Succeed");
			}else{
				Logcat.log("jdoe","LiveConfigCenter registerSDCardListener() Failed");	
			}
		}
	}
	
	/**
	 * Reloads the downloaded lists once the SD card is mounted.
	 */
	private final BroadcastReceiver sdCardReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (Intent.ACTION_MEDIA_MOUNTED.equals(action)){
				Logcat.log("LiveConfigCenter 加载完成sd卡");
				Logcat.log("jdoe","LiveConfigCenter 加载完成sd卡");
				// The reload runs on a new thread so onReceive returns quickly. The pages are then
				// touched off the UI thread.
				new Thread(new Runnable() {
		            @Override
		            public void run() {
		            	
		            	onSdCardMounted();
		            }
		        }).start();
			}
		}
	};
	

	/**
	 * Notifies the four stored pages. The settings menu is not included.
	 */
	private void onPanelShown() {
		if(colorWallpaper!= null){
			colorWallpaper.onShow();
		}
		
		if(wallpaper != null){
			wallpaper.onShow();
		}

		if(iconCenter != null){
			iconCenter.onShow();
		}
		
		if (effects != null) {
			effects.onShow();
		}
	}
	
	/**
	 * Public so callers can notify pages directly. moveToHidden and animateDismiss call it before
	 * hiding the view.
	 */
	public void dismissPanel() {
		if(colorWallpaper != null){
			colorWallpaper.onHide();
		}
		
		if(wallpaper != null){
			wallpaper.onHide();
		}
		
		if(iconCenter != null){
			iconCenter.onHide();
		}
		
		if (effects != null) {
			effects.onHide();
		}
	}
	
	/**
	 * Reloads the colour, wallpaper and icon pages. The effects panel is not reloaded.
	 */
	private void onSdCardMounted() {
		Logcat.log("jdoe","LiveConfigCenter,sdActionMediaScannerFinished(),sd卡加载完成，重新获取已下载列表");
		if(colorWallpaper != null){
			Logcat.log("jdoe","LiveConfigCenter,sdActionMediaScannerFinished(),sd卡加载完成，重新获取已下载列表,纯色");
			colorWallpaper.reload();
		}
		
		if(wallpaper != null){
			Logcat.log("jdoe","LiveConfigCenter,sdActionMediaScannerFinished(),sd卡加载完成，重新获取已下载列表,壁纸");
			wallpaper.resetPage();
		}
		
		if(iconCenter != null){
			Logcat.log("jdoe","LiveConfigCenter,sdActionMediaScannerFinished(),sd卡加载完成，重新获取已下载列表,主题");
			iconCenter.reload();
		}
	}
	
	public void updateTabColor(String htmlColor){
		//change tab color
		setColorValue(htmlColor);
		
		// The cast holds because initLayout only builds ColorTabItems.
		ColorTabItem selectedItem = (ColorTabItem)getSelectedTab();
		if(selectedItem != null){
			// Assumes the title is an IconTextItem, as initLayout builds it.
			IconTextItem item = ((IconTextItem)selectedItem.getTitle());
			item.getLabel().setColor(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
			ColorLayer colorView = (ColorLayer)((UIView)selectedItem.getSelectedBackground()).getChildAt(0);
			colorView.setColor(com.badlogic.gdx.graphics.Color.valueOf(getColorValue()));
		}
	}
	
	/**
	 * Registered only when the store entry was not shown at construction. The colour page only
	 * gets onHide, while the wallpaper and icon pages get onDestroy.
	 */
	class ThemeRefreshListener implements NotificationObserver {

		@Override
		public void onReceive(Object message) {
			// Each page's view puts its store entry back at the front when the store is shown.
			if ( colorWallpaper != null ) {
				colorWallpaper.onHide();
			}
			if ( wallpaper != null ) {
				wallpaper.onDestroy();
			}
			if ( iconCenter != null ){
				iconCenter.onDestroy();
			}
		}
		
	}

	public void hideInstantly() {
		// Hides without animation and without dismissPanel, so the pages get no onHide.
		stopAllActions();
		setVisible(false);
		setY(hiddenY);
		resetContentPosition();
	}

	@Override
	public void updateTweenAction(float percentage, String key, Object userObject) {
		if (key.equals("show")) {
			slideInPanel(percentage);
			slideContentIn(percentage);
		} else if(key.equals("dismiss")) {
			slideOutPanel(percentage);
			slideContentOut(percentage);
		}
	}
}
