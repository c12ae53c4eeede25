/*
 * Base for the launcher dock: a fixed-height strip built from an XML theme config. It sizes
 * itself, adds an optional themed background behind an item container, and hands item binding and
 * icon creation to subclasses chosen by policy. Background textures are decoded on a worker thread
 * and delivered back through the TextureSink callbacks on the render thread. Clicks on item nodes
 * in the container either launch the item through a click effect or open and close folders through
 * the scene. configure must run before the container is used, because it creates the background
 * node and the container.
 */
package com.milarix.launcherframework.views.hotseat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.TypedValue;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.TextureSink;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.launcherframework.views.hotseat.policy.HotSeatPolicyHolder;
import com.milarix.launcherframework.views.hotseat.utils.HotSeatUtils;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconShadowView;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragEventListener;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsHotSeat extends UIView implements TextureSink, NotificationObserver,DragEventListener,DragSource,DropTarget{

	/**
	 * Dock items. The inner container removes a child from this list whenever it drops that child.
	 */
	protected ArrayList<ItemNode> items;

	protected DragLayer dragLayer = null;
	
	/**
	 * Null until configure runs, so getCellIndexAt and findChildAt need configure first.
	 */
	protected ItemContainer container;

	/**
	 * Only the constructor uses this default of 5, as the initial list capacity. configure later
	 * overwrites it, with 0 when the config has no max_counts.
	 */
	protected int maxCount = 5;

	protected int cellCount = 2;
	
	protected String atlas;

	protected String background;
	
	protected float leftMargin;
	
	protected float rightMargin;
	
	protected int backgroundType;

	protected int defaultAlign = 3;
	
	/**
	 * In pixels. createFromConfig converts the configured dip value before passing it to
	 * configure.
	 */
	protected float height = 150.0f;
	
	/**
	 * Selects the vertical icon placement in calculateOffsetY. The field default is 1, while
	 * createFromConfig defaults to 2.
	 */
	protected int gravity = 1;
	
	protected float iconOffsetY;
	
	protected float backgroundOffsetY;
	
	/**
	 * Null when the configured background name is empty. The texture callbacks only update it when
	 * it is a Sprite.
	 */
	protected Node backgroundNode;
	
	protected int pendingIndex = -1;
	
    protected LauncherScene scene;
    
    protected ItemNode rootItem;
    
    /**
     * Set by launchItem when a click effect starts, and cleared in onResume after restoring its
     * opacity.
     */
    private ItemNode pendingView = null;

	public AbsHotSeat() {
		// Registering here is paired with unregistering in dispose. Theme changes arrive through
		// onReceive.
		items = new ArrayList<ItemNode>(maxCount);
		
		enableTouch();
		
		ThemeChangeNotifier.register(this, this, null);
	}

	/**
	 * Optional integer attributes default to 0 when absent or empty, and a non-numeric value
	 * throws NumberFormatException. The background, atlas and height attributes have no default,
	 * and libGDX throws when they are missing. Heights and offsets are dip values converted to
	 * pixels, so 50 dip at density 2.0 becomes 100 px.
	 */
	public static AbsHotSeat createFromConfig(String hotSeatConfigFile) {
		Resources r = Resources.getSystem();
		XmlReader.Element root=ThemeResourceLoader.loadIconConfig(hotSeatConfigFile);

		String background = root.getAttribute("background");
		String backgroundTypeString = root.getAttribute("background_type", null);
		int backgroundType = 0;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence) backgroundTypeString)) {
			backgroundType = Integer.valueOf(backgroundTypeString);
		}
		String policy = root.getAttribute("policy", null);
		int hotSeatPolicy = 0;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence) policy)) {
			hotSeatPolicy = Integer.valueOf(policy);
		}
		// 高度
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
				, root.getFloatAttribute("height"), r.getDisplayMetrics());
		String atlas = root.getAttribute("atlas");
		String maxCountString = root.getAttribute("max_counts", null);
		int maxCount = 0;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence) maxCountString)) {
			maxCount = Integer.valueOf(maxCountString);
		}
		
		String leftMarginString = root.getAttribute("margin_left", null);
		int leftMargin = 0;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence) leftMarginString)) {
			leftMargin = Integer.valueOf(leftMarginString);
		}
		
		String rightMarginString = root.getAttribute("margin_right", null);
		int rightMargin = 0;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence) rightMarginString)) {
			rightMargin = Integer.valueOf(rightMarginString);
		}
		
		float iconOffect = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				root.getFloatAttribute("icon_offset_y", 0.0f), r.getDisplayMetrics());
		
		int backgroundY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				root.getFloatAttribute("background_offset_y", 0.0f), r.getDisplayMetrics());
		
		// When the config omits gravity, the icons are centred (case 2 in calculateOffsetY).
		int gravity = root.getIntAttribute("gravity", 2);
		
		// May return null for an unknown policy value. The null is then returned as is, without
		// being configured.
		AbsHotSeat absHotSeat = HotSeatPolicyHolder.createHotSeat(hotSeatPolicy);
		if(absHotSeat != null) {
			absHotSeat.configure(height, backgroundType, background, atlas, 
					maxCount, leftMargin, rightMargin,
					iconOffect, gravity, backgroundY);
		}
		
		return absHotSeat;
	}

    public void setScene(LauncherScene scene)
    {
    	this.scene = scene;
    }

	public void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
	}

	public abstract void bindItems(ArrayList<String> package_name, ArrayList<ItemInfo> items, boolean noAnim);

	public abstract void bindItemList(List<ItemInfo> items);

	public abstract boolean bindItem(AppShortcut info);

	public abstract boolean canPlaceItem(CellView cellview, int x, int y, int spanX, int spanY, int screen);

	public abstract FolderIcon bindFolderIcon(FolderInfo folderInfo);
	
	/**
	 * Does work only when the ResourceManager reports it is not loaded. The bitmap lookup and
	 * atlas load run on a new thread, and the results are posted to the render thread before
	 * reaching the sink.
	 */
	public void loadBackground(final TextureSink loadListener){
		ResourceManager res = ResourceManager.getInstance();
		if(!res.isLoaded()){
			new Thread(){
				@Override
				public void run() {
					// A theme-supplied bitmap takes priority and is delivered as a texture through
					// addPixmaps. Otherwise the atlas region named by background is delivered
					// through addRegions.
					final Bitmap backgroundBitmap = ResourceManager.getInstance().getIcon("theme_hotseat_background");
					if(backgroundBitmap != null){
						UIAndroidHelper.postToRenderThread(new Runnable() {
							@Override
							public void run() {
								loadListener.addPixmaps(LauncherUtils.createUiTexture(backgroundBitmap));
							}
						});
					}else{
						// This region may be null. addRegions then clears the sprite texture.
						final TextureRegion textRegion = ThemeResourceLoader.loadTextureRegion(atlas, background);
						UIAndroidHelper.postToRenderThread(new Runnable() {
							@Override
							public void run() {
								loadListener.addRegions(textRegion);
							}
						});
					}
				}
			}.start();
		}
	}
	
	public Node getItem(int index) {
		return items.get(index);
	}

	@Override
	public void onReceive(Object userObject) {
		// Theme change notification: reloads the background into this view.
		loadBackground(this);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		ThemeChangeNotifier.unregister(this);
	}
	
	/**
	 * Worked example with height 150, view height 100 and iconOffsetY 10: case 1 gives 10, case 2
	 * gives (150-100)/2-10 = 15, and case 3 gives 150-100-10 = 40. Any other gravity gives 0.
	 */
	protected float calculateOffsetY(Node view){
		float y = 0.0f;
		switch (gravity) {
		case 1:
			y  = iconOffsetY;
			break;
		case 2:
			y = (height - view.getHeight() )/ 2.0f - iconOffsetY;
			break;
		case 3:
			y  = height - view.getHeight() - iconOffsetY;
			break;
		default:
			break;
		}
		return y;
	}
	
	/**
	 * Splits the width between the margins evenly among the container children. With width 720,
	 * margins 20 and 20, and 4 children, each cell is 680/4 = 170 wide, so x=400 gives
	 * (400-20)/170 = 2.
	 */
	public int getCellIndexAt(float x) {
		int childCount = container.getChildrenCount();

		float contentWidth = getWidth() - leftMargin - rightMargin;
		float itemWidth = contentWidth / childCount;
		int cell = (int) ((x - leftMargin) / itemWidth);

		// Touches in the left margin map to the first cell, and those past the last cell map to
		// the last one.
		if (cell < 0) {
			cell = 0;
		}

		// With no children, itemWidth is infinite, cell starts at 0 and this clamp turns it into
		// -1.
		if (cell >= childCount) {
			cell = childCount - 1;
		}
		return cell;
	}
	
	/**
	 * The margins are stored as floats. Every call also creates and adds a new background node and
	 * a new container.
	 */
	public void configure(float height, int backgroundType, String background, String atlas, 
			int maxCounts, int leftMargin, int rightMargin,
			float iconOffect, int gravity, float backgroundY) {
		this.height = height;
		this.backgroundType = backgroundType;
		this.background = background;
		this.atlas = atlas;
		this.maxCount = maxCounts;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;
		
		this.iconOffsetY = iconOffect;
		this.gravity = gravity;
		this.backgroundOffsetY = backgroundY;
		
		// Must run before createContainer, because the container copies the view size that
		// layoutBackground sets.
		layoutBackground();

		container = createContainer();
	}

	/**
	 * The dock always spans the full screen width.
	 */
	private void layoutBackground(){
		float hotSeatWidth = Gdx.graphics.getWidth();
		setSize(hotSeatWidth, height);
		// The background is shortened by backgroundOffsetY so that, raised by that offset, it
		// still ends at the top of the dock. With height 150 and offset 20, it is 130 tall and
		// spans 20 to 150.
		backgroundNode = createBackground(background, backgroundType, hotSeatWidth, height - backgroundOffsetY);
	}

	protected Node createBackground(String background, int backgroundType, float width, float height) {
		Node backgroundNode = null;

		// An empty name means no background node at all, and the method returns null.
		if (!com.common.android.utils.newstring.StringUtils.isEmpty(background)) {
			Theme2 theme = ResourceManager.getInstance().getCurrentTheme();
			// A theme whose sourceId is "go", in any case, always uses the plain sprite layout
			// that ignores the anchor point.
			if(theme.sourceId.equalsIgnoreCase("go")) {
				backgroundType = 2;
			}

			// Only types 1 and 2 start a texture load. Type 1 is a NinePatchSprite, not a Sprite, so
			// addPixmaps and addRegions leave it untouched.
			switch (backgroundType) {
	            case 1:
	                loadBackground(this);
	                backgroundNode = new NinePatchSprite((TextureRegion) null, 20, 20, 20, 20);
	                backgroundNode.setSize(width, height);
	                backgroundNode.setPosition(width / 2.0f, height / 2.0f + backgroundOffsetY);
	                break;
	            case 2:
	                loadBackground(this);
	                // Sized now but textureless until the asynchronous load reaches addPixmaps or
	                // addRegions.
	                backgroundNode = new Sprite();
	                backgroundNode.setSize(width, height);
	                backgroundNode.ignoreAnchorPointForPosition(true);
	                backgroundNode.setPosition(0, backgroundOffsetY);
	                break;
	            default:
	                backgroundNode = new Sprite();
	                backgroundNode.setSize(width, height);
	                backgroundNode.setPosition(width / 2.0f, height / 2.0f + backgroundOffsetY);
	                break;
			}
			// Z-order -1 places the background behind the container that is added afterwards.
			addChild(backgroundNode, -1);
		}
		return backgroundNode;
   }
	
	/**
	 * Returns the first child, in index order, whose bounds contain the point converted into
	 * container space, or null when none does.
	 */
	protected Node findChildAt(float x, float y) {
        int cout = container.getChildrenCount();
        for (int i = 0; i < cout; i++) {
            Node childAt = container.getChildAt(i);
            float[] xy = container.convertToNodeSpace(x, y);
            if (childAt.isPointInside(xy[0], xy[1])) {
                return childAt;
            }
        }
        return null;
	}
	
	/**
	 * Opens the folder through the scene. The cast requires every FolderIcon passed here to also
	 * be a FolderHolder.
	 */
	public void getChildTarget(FolderIcon folderIcon) {
		scene.openFolder((FolderHolder) folderIcon);
	}
	
    /**
     * Clicking a folder that is already open closes whatever folder the scene has open.
     */
    public void onFolderOpened(BaseFolderView folder) {
    	scene.closeOpenFolder();
    }
	
	/**
	 * Starts at the current hot seat size with touch enabled. Children receive touch and the click
	 * listener in ItemContainer.addChild.
	 */
	protected ItemContainer createContainer() {
		ItemContainer container = new ItemContainer();
		container.setSize(getWidth(), getHeight());
		container.ignoreAnchorPointForPosition(true);
		container.enableTouch();
		addChild(container);
		return container;
	}

    protected abstract AppIconView createAppIcon(ShortcutInfo info);
    
    protected abstract FolderIcon createFolderIcon(FolderInfo folderInfo);
    
    protected abstract FolderIcon createFolderIcon(OnlineFolderInfo folderInfo);
    
    /**
     * Keeps the touch and click wiring of item nodes, and the outer items list, in step with this
     * node's children.
     */
    protected class ItemContainer extends UIView {
				
		public ItemContainer() {
		}


		@Override
		public void addChild(Node child, int zOrder, String name) {
			// Detaching first lets an item move here from another parent without being attached
			// twice.
			if(child.getParentNode() != null){
				child.removeFromParent();
			}
			super.addChild(child, zOrder, name);
			// All item children share the outer clickListener, so clicks route to onItemClicked.
			if(child instanceof ItemNode){
				((ItemNode)child).enableTouch();
				((ItemNode)child).setOnClickListener(clickListener);
			}
		}

		@Override
		public void removeChild(Node child, boolean doCleanup) {
			super.removeChild(child, doCleanup);
			if(child instanceof ItemNode){
				((ItemNode)child).disableTouch();
				((ItemNode)child).setOnClickListener(null);
			}
			// Also removes non-item children from the list. Nothing happens if the child is not in
			// it.
			items.remove(child);
		}
		
		@Override
		public void removeAllChildren() {
			// Deletes each item's database record before the nodes are removed.
			if(mChildren != null && mChildren.size() > 0){
				for(Node child : mChildren) {
					if(child instanceof ItemNode){
						ItemNode itemView = (ItemNode)child;
						LauncherModel.deleteItemFromDatabase2(scene.getLauncher(), itemView.getItemInfo());
					}
				}
			}
			// Removing from the end keeps the indices of the children not yet visited unchanged.
			for (int i = mChildren.size() - 1; i >= 0; i--) {
				removeChild(mChildren.get(i), true);
			}
		}
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
        // Brings the last clicked item back to full opacity after returning to the launcher, then
        // forgets it.
        if(pendingView != null){
        	Logcat.log("HotSeatDebug", "AbsHotSeat.onResume()====" + pendingView.getItemInfo().toString());
        	pendingView.setOpacity(1.0f);
        	pendingView = null;
        }
    }

	@Override
	public void addPixmaps(Texture... texture) {
		// Accepts exactly one non-null texture. Any other input is ignored.
		if(texture != null && texture.length == 1 && texture[0] != null ){
			if(backgroundNode instanceof Sprite){
                // The retain and release calls keep a managed texture's count raised while
                // setTexture runs.
                if (texture[0] instanceof ManagedTexture) {
                    ((ManagedTexture) texture[0]).retain();
                }
				((Sprite) backgroundNode).setTexture(texture[0]);
                if (texture[0] instanceof ManagedTexture) {
                    ((ManagedTexture) texture[0]).release();
                }
			}
		}
	}

	@Override
	public void addRegions(TextureRegion... textureRegion) {
		if (textureRegion != null && textureRegion.length == 1 && textureRegion[0] != null ){
			if(backgroundNode instanceof Sprite){
				((Sprite) backgroundNode).setRegion(textureRegion[0]);
			}
		}
		else {
			// A null or empty array, more than one region, or a null region clears the sprite
			// texture instead.
			if (backgroundNode instanceof Sprite) {
				((Sprite) backgroundNode).setTexture(null);
			}
		}
	}
	
	/**
	 * Shared by every item in the container, so it cannot rely on per-view state.
	 */
	protected ClickListener clickListener = new ClickListener() {
		
		@Override
		public void onClick(final UIView view, UIInputEvent event) {
			onItemClicked(view);
		}
	};
	
	protected void onItemClicked(UIView view) {
        // In edit mode, clicks do nothing, so items can be arranged instead.
        if (scene != null && scene.isEditMode()) {
            return;
        }
        
        if (view instanceof AppIconView) {
        	ItemInfo info = ((AppIconView) view).getItemInfo();
            // Both shortcut kinds clear their installed flag and their new-installed record after
            // the click, whether or not a launch happened.
            if (info instanceof AppShortcut) {
            	AppShortcut appInfo = (AppShortcut) info;
                Intent intent = appInfo.intent;
                launchItem(view, intent, appInfo);
            	appInfo.installed = false;
            	if(appInfo.getComponent() != null)
            	LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(), appInfo.getComponent().flattenToString());
            } else if (info instanceof ShortcutInfo) {
            	ShortcutInfo shortInfo = (ShortcutInfo) info;
                Intent intent = shortInfo.intent;
                // The source bounds are the view rectangle in window coordinates: for a view at
                // window position (40, 900) sized 96x96, the result is Rect(40, 900, 136, 996).
                float[] pos = new float[] { view.getX(), view.getY() };
                pos = view.convertToWindowSpace(pos[0], pos[1]);
                intent.setSourceBounds(new Rect((int)pos[0], (int)pos[1], (int)pos[0] + (int)view.getWidth(), (int)pos[1] + (int)view.getHeight()));
                // An intent without a component is always passed on. A package marked as a hotseat
                // package by HotSeatUtils is skipped.
                if (shortInfo.getComponent() != null) {
                	// packages filtered by HotSeatUtils are not launched from here
					if (!HotSeatUtils.isHotseatPackage(shortInfo.getComponent().getPackageName().trim())) {
                        launchItem(view, intent, shortInfo);
                    }
				} else {
                    launchItem(view, intent, shortInfo);
                }
                shortInfo.installed = false;
                if (shortInfo.getComponent() != null) {
					LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(),
							shortInfo.getComponent().flattenToString());
				}
				
                ShortcutInfo shortcutInfo = (ShortcutInfo)info;
                // Hotseat app items also make the scene prepare itself, without a null check on
                // scene.
                if (HotSeatUtils.isHotseatAppItem(shortcutInfo)) {
                    
                    scene.prepareScene();
                }
                
            }
        } else if (view instanceof FolderIcon) {
            // check if folder is open or not
            FolderInfo info1 = (FolderInfo) ((FolderIcon) view).getItemInfo();
            // Toggles: an open folder is closed, and a closed folder is opened.
            if (info1.isOpened()) {
                onFolderOpened(((FolderIcon) view).getFolder());
            }
            else {
                getChildTarget(((FolderIcon)view));
            }
        }
    }
	
	/**
	 * Only item nodes get here. The view becomes pendingView and plays the configured click
	 * effect, and the callback runs when the effect calls it.
	 */
	private void launchItem(UIView view, Intent intent, Object shortInfo) {
		if(view instanceof ItemNode){
			Runnable callback = new Runnable() {
				
				public void run() {
					view.setOpacity(1.0f);
					
					if(view instanceof SignIconShadowView){
						
						SignIconShadowView badgeItemView = (SignIconShadowView)view;
						
						if (badgeItemView.isBadgeVisible()) {
							
	        				Intent iconSignIntent = badgeItemView.getIntent();
							
							if (iconSignIntent != null) {
								
								// The package comes from the launched intent, but a component
								// name, if present, overrides it and also supplies the class.
								String iconSignIntentPackageName = intent.getPackage();
								String iconSignIntentClassName = null;
								
								ComponentName iconSignIntentComponentName = intent.getComponent();
								
								if (iconSignIntentComponentName != null) {
									
					                iconSignIntentPackageName = iconSignIntentComponentName.getPackageName();
					                iconSignIntentClassName = iconSignIntentComponentName.getClassName();
					            }
								
								// Only the values that were found are added to the badge intent as
								// extras.
								if (iconSignIntentPackageName != null) {
									
					                iconSignIntent.putExtra("package", iconSignIntentPackageName);
					            }
								
					            if (iconSignIntentClassName != null) {
					            	
					                iconSignIntent.putExtra("class", iconSignIntentClassName);
					            }
								
					            // A visible badge with its own intent is reported as a badge
					            // click. Every other case is logged as a plain launch with the
					            // shortcut info.
					            StatisticsBridge.onBadgeClick(scene.getLauncher(), iconSignIntent);
				            }
				            else {
				            	ActionLogger.logLaunch(intent,shortInfo, 0);
				            }
	        			}
	        			else {
	        				ActionLogger.logLaunch(intent,shortInfo, 0);
	        			}
						
					}
					else {
				    	ActionLogger.logLaunch(intent,shortInfo, 0);
				    }
					
				}
			};
			// Recorded before the effect starts so that onResume can restore the view even if the
			// callback has not run.
			pendingView = (ItemNode)view;
			((ItemNode) view).playClickEffect(LauncherConfig.getClickEffect(UIAndroidHelper.getContext()), callback);
            
		}
	}
    
}
