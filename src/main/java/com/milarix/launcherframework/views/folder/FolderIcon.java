/*
 * Desktop folder icon: a node holding a background sprite, a title label and preview nodes for
 * contained items, which also observes theme and text-colour notifications. create reads the
 * policy from the icon config, lets FolderPolicy choose the concrete subclass, fills in geometry
 * and resource names, and calls applyFolderConfig last. Item changes either refresh the preview
 * through onRefresh or, when the folder is empty, remove the icon. Drops of shortcuts pass through
 * acceptDrag and canAcceptItem and end up added to the FolderInfo. dispose undoes the observer
 * registrations made in the constructor.
 */
package com.milarix.launcherframework.views.folder;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.common.android.utils.newstring.StringUtils;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.textcolor.IconTextColor;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.folder.policy.FolderPolicy;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件夹桌面icon.<br>
 * 不要持有FolderInfo/FolderBase的引用
 */
abstract public class FolderIcon extends ItemNode implements FolderInfo.FolderListener, FolderHolder,NotificationObserver {
	
	protected com.milarix.launcherframework.scene.LauncherScene scene;
	/** 文件夹的界面 */
	protected BaseFolderView folder;
	/** 文件夹logo格位 */
	public IntRect iconRectangle;
	/** 文件夹title格位 */
	public IntRect textRectangle;
	protected String folderTitle;
	protected LabelTTF titleLabel;
	protected Sprite backgroundNode;
	public LFTextFactory textFactory;

	public int iconWidth;
	public int iconHeight; 
	
	/**
	 * 自定义item比较器，不需要时，可将itemInfo的itemComparator设置为null
	 */
	protected Comparator<ItemInfo> itemComparator;
	protected abstract Comparator<ItemInfo> getItemComparator();

	// Resource, image
	protected String atlasFile;
	protected String backgroundFile;
	
	protected FolderAnimation animation;
	
	protected DragLayer dragLayer;

	/**
	 * Preview nodes keyed by integer; hideChildren, showChildren and clearChildren act on exactly
	 * these, not on the background or title.
	 */
	protected HashMap<Integer, Node> childNodes = new HashMap<Integer, Node>();
	/**
	 * Fallback font name, replaced from resources when an Android context is available.
	 */
	protected String textStyle = "Droid Sans Fallback";
	protected float textSize = 20;
	/**
	 * Guards clearChildren so clearing and disposing the preview nodes is not interleaved with
	 * itself.
	 */
	protected Object lock = new Object();

	protected String iconConfigFile;
	protected String folderConfigFile;
	protected int policyType;
	
	protected FolderIcon() {
		this(null);
	}
	
	/**
	 * Registers this icon with the theme and text-colour notifiers; dispose unregisters both, so
	 * every constructed icon must be disposed.
	 */
	public FolderIcon(FolderInfo itemInfo) {
		super(itemInfo);

		if (getItemComparator() != null && itemInfo != null)
			itemInfo.setComparator(itemComparator);

		Context context = UIAndroidHelper.getContext();
		if (context != null) {
			textStyle = context.getString(R.string.lf_app_icon_text_style);
		}
		textSize = LauncherIconUtils.getIconTextFontSize();
		ThemeChangeNotifier.register(this, this, null);
		IconTextColor.registerTextColorObserver(this,this,null);
	}
	
	 /**
	  * Policy defaults to 1 when the config leaves it empty; a non-numeric value throws from
	  * parseInt.
	  */
	 public static FolderIcon create(LauncherScene scene , String folderIconConfigFile,String folderConfigFile,FolderInfo folderInfo,int iconWidth,int iconHeight,IntRect iconRectangle, IntRect textRectangle,LFTextFactory textFactory) {
		 XmlReader.Element xmlReader = ThemeResourceLoader.loadIconConfig(folderIconConfigFile);
		 
		 String policyString = xmlReader.getAttribute("policy");
		  
		 int policy = 1;
		 if(StringUtils.isNotEmpty((CharSequence)policyString)) {
			 policy = Integer.parseInt(policyString);
		 }
		 
		 FolderIcon folderIcon = FolderPolicy.createFolderIcon(policy, folderInfo);
		 folderIcon.iconConfigFile = folderIconConfigFile;
		 folderIcon.folderConfigFile = folderConfigFile;
		 folderIcon.policyType = policy;
		 folderIcon.textFactory = textFactory;
		 folderIcon.iconRectangle = iconRectangle;
		 folderIcon.textRectangle = textRectangle;
		 folderIcon.iconWidth = iconWidth;
		 folderIcon.iconHeight = iconHeight;
		 // Must follow the iconWidth and iconHeight assignments, because the default folder size
		 // getters return those fields.
		 folderIcon.setSize(folderIcon.getFolderWidth(), folderIcon.getFolderHeight());
		 
		 folderIcon.atlasFile = xmlReader.getAttribute("atlas");
		 folderIcon.backgroundFile = xmlReader.getAttribute("background");
		 folderIcon.scene = scene;
		 
		 // Runs last so subclass configuration sees the size, rectangles, resource names and scene
		 // already set.
		 folderIcon.applyFolderConfig(xmlReader,folderInfo);
		 return folderIcon;
	 }
	
	
	/**
	 * Same lookup as FolderAnimation.loadThemeIcon: null without a theme folder icon, otherwise a
	 * new framed texture each call.
	 */
	public TextureRegion updateShadowVisibility(){
		
		Bitmap themeicon = ResourceManager.getInstance().getIcon("theme_folder_icon");
		if (themeicon != null) {
			themeicon = LauncherIconUtils.createFramedIcon(themeicon,
					UIAndroidHelper.getContext());
		}
		
		return (themeicon != null) ? new TextureRegion(LauncherUtils.createUiTexture(themeicon)) : null;
		
	}

	
	public BaseFolderView getFolder() {
		return folder;
	}
	
	public FolderInfo getFolderInfo() {
		return (FolderInfo) getItemInfo();
	}
	
	@Override
	public FolderController getController(){
		return getFolder();
	}
	
	/**
	 * Detaches both this icon and, if present, its folder view from the FolderInfo listener list.
	 */
	protected void unbindListeners() {
		((FolderInfo) getItemInfo()).removeListener(this);
		if (folder != null) {
			((FolderInfo) getItemInfo()).removeListener(folder);
		}
	}

	/**
	 * Passes the layer to the folder view when one exists and keeps it for this icon as well.
	 */
	public void setDragLayer(DragLayer dragLayer) {
		if (folder != null) {
			folder.setDragLayer(dragLayer);
		}
		this.dragLayer = dragLayer;
	}
	
	protected abstract void applyFolderConfig(XmlReader.Element xmlReader, FolderInfo folderInfo);

	/**
	 * Gives this folder its own copy of the text bounds it was created with (the scene shares one
	 * rectangle among all icons), so laying out this folder's title never moves another's.
	 */
	protected void applyTextRectangle(FolderInfo folderInfo) {
		textRectangle = (textRectangle != null) ? new IntRect(textRectangle) : new IntRect();
	}
	
	@SuppressWarnings("unused")
	protected int getIconHeight() {
		return iconHeight;
	}

	@SuppressWarnings("unused")
	protected int getIconWidth() {
		return iconWidth;
	}
	
	/**
	 * Default folder size equals the icon size; create uses these getters to size the node.
	 */
	protected int getFolderHeight() {
		return iconHeight;
	}
	
	protected int getFolderWidth() {
		return iconWidth;
	}
	
	@SuppressWarnings("unused")
	protected float getInnerLeft() {
		return iconRectangle.x;
	}

	@SuppressWarnings("unused")
	protected float getInnerTop() {
		return iconRectangle.y;
	}
	
	public void setTitleVisible(boolean visible) {
		if (titleLabel != null)
			titleLabel.setVisible(visible);
	}
	
	public Sprite getBackgroundNode() {
		return backgroundNode;
	}
	
	@Override
	public void onTitleChanged(CharSequence title) {
	}
	
	@Override
	public void onAdd(ItemInfo item) {
	}

	@Override
	public void onRemove(ItemInfo item) {
	}

	/**
	 * An empty folder is deleted from the database only for permanent changes, but is detached
	 * from its parent in either case; a non-empty folder just refreshes its preview.
	 */
	@Override
	public void onItemsChanged(boolean permanent) {
		//remove folder from cellLayout
		FolderInfo folderInfo = (FolderInfo)getItemInfo();
		if(folderInfo != null && folderInfo.getContents().size() == 0) {
			//delete database
			FolderInfo info = (FolderInfo)getItemInfo();
			if(permanent) {
				LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(),info);
			}
			removeFromParent();
				
		}
		else{
			onRefresh();
		}
	}
	
	public void onOpen() {
		
	}
	public void onClose() {
		
	}

	protected void refresh() {
		onRefresh();
	}
	
	/**
	 * Calls the superclass removeFromParent directly after dropping the preview nodes.
	 */
	@Override
	public void onFolderRemoved() {
		
		clearChildren();		
		super.removeFromParent();
	}
	
	/**
	 * The text-colour code only recolours the title; any other code is treated as a theme change
	 * and reloads the background texture, skipped when no background node exists yet.
	 */
	@Override
	public void onReceive(Object code) {
		if("icon_text_color_change".equals(code)){
			if(titleLabel!=null)
				titleLabel.setTextColor(com.badlogic.gdx.graphics.Color.valueOf(LauncherIconUtils.getIconTextColor()));
			
		}else {
			ResourceManager res = ResourceManager.getInstance();
			if (res == null || backgroundNode == null)
				return;
			Bitmap themeicon = res.getIcon("theme_folder_icon");
			if (themeicon != null) {
				themeicon = LauncherIconUtils.createFramedIcon(themeicon,
						UIAndroidHelper.getContext());
			}
			// A theme folder icon replaces the whole texture; otherwise the configured atlas
			// region is used, trying the theme first and then the atlas cache.
			if (themeicon != null) {
				backgroundNode.setTexture(LauncherUtils.createUiTexture(themeicon));
			} else {
				TextureRegion background = ThemeResourceLoader.loadTextureRegion(atlasFile,
						backgroundFile);
				if (background == null) {
					background = AtlasCache.getRegion(atlasFile,
							backgroundFile);
				}
				backgroundNode.setRegion(background);
			}
		}
	}
	
	/**
	 * Order: preview nodes are disposed and the icon detached, observers and listeners are
	 * removed, then the base class is disposed.
	 */
	@Override
	public void dispose() {		
		clearChildren();
		removeFromParent();
		ThemeChangeNotifier.unregister(this);
		IconTextColor.unregisterTextColorObserver(this);
		unbindListeners();
		super.dispose();
	}

	/**
	 * Turns the top-based rectangle into a bottom-based y: height 120, rect y 10 and rect height
	 * 80 give y = 120 - 10 - 80 = 30.
	 */
	protected void layoutBackground() {
		createBackground(getInnerLeft(), getHeight() - getInnerTop()
				- iconRectangle.height, iconRectangle.width,
				iconRectangle.height);
	}

	/**
	 * Does nothing when the atlas or background name is null or no region is found, and
	 * backgroundNode then stays null.
	 * Each call adds another sprite at z -1, behind the item icons.
	 */
	protected void createBackground(float x, float y, int width, int height) {
		if (atlasFile == null || backgroundFile == null) {
			return;
		}
		// The framed theme folder icon wins over the configured atlas region.
		TextureRegion background = updateShadowVisibility();
		if (background == null) {
			background = ThemeResourceLoader.loadTextureRegion(atlasFile,
				backgroundFile);
		}
		if (background == null) {
			background = AtlasCache.getRegion(atlasFile,
					backgroundFile);
		}
		if (background == null) {
			return;
		}
		backgroundNode = new Sprite(background);
		// Linear filtering keeps the texture smooth when stretched to the given width and height.
		backgroundNode.getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		backgroundNode.setSize(width, height);
		backgroundNode.ignoreAnchorPointForPosition(true);
		backgroundNode.setPosition(x, y);
		addChild(backgroundNode, -1);
	}

	/**
	 * Returns a FolderIconNode only for item types 0 and 1 that are ShortcutInfo or AppShortcut;
	 * any other type, or no Android context, gives null.
	 */
	protected Sprite createItemView(ItemInfo info, float iconX, float iconY, float width, float height) {
		Sprite icon = null;
		LauncherApplication app = (LauncherApplication) (UIAndroidHelper.getContext());
		if (app != null) {
			switch (info.itemType) {
			case 0:
			case 1:			
				if (info instanceof ShortcutInfo) {
					icon = new FolderIconNode(info);
				}
				else if(info instanceof AppShortcut){
					icon = new FolderIconNode(info);
				}
				break;
			default:
				break;
			}
		}

		return icon;
	}
	
	public boolean acceptDrag(Object dragInfo) {
		boolean accept = false;
		if (dragInfo instanceof ItemInfo) {
			ItemInfo item = (ItemInfo) dragInfo;			
			accept = canAcceptItem(item);
		}
		return accept;
	}

	/**
	 * Accepts types 0 and 1 only while the folder view exists and is closed, the item is not this
	 * folder's own info, and the folder is not full.
	 */
	protected boolean canAcceptItem(ItemInfo item) {
		final int itemType = item.itemType;		
		FolderInfo info = getFolderInfo();
		return ((itemType == 0 || itemType == 1) &&
				folder != null && ! folder.isOpened() && item != info && ! info.isFull());
	}

	public void addItem(ItemInfo item) {
		
		// Uses this icon's comparator for ordering, unlike the delayed and instant variants, which
		// pass null.
		getFolderInfo().add(item, getItemComparator());
	}
	
	/**
	 * Waits 300 ms on a Timer thread, then posts the add to the render thread; cancelling the
	 * timer inside the task ends its thread after this single run.
	 */
	public void addItemDelayed(final ItemInfo item) {
		final Timer timer = new java.util.Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {						
						getFolderInfo().add(item, null);
					}
				});
			}
		};
		timer.schedule(task, 300);
	}

	public void addItemInstant(final ItemInfo item){
		getFolderInfo().add(item, null);
	}

	public void onDragEnter(Object dragInfo) {
	}

	public void onDragExit(Object dragInfo) {
	}

	/**
	 * Drops are ignored while the folder view is dragging; the folder view must exist at this
	 * point.
	 */
	public void onDrop(DragSession session) {
		if( ! getFolder().isDragging()) {
			ShortcutInfo item;
			// An AppShortcut is converted to a ShortcutInfo; any other drag info is cast directly,
			// so it must already be a ShortcutInfo.
			if(session.dragInfo instanceof AppShortcut) {
				item = ((AppShortcut)session.dragInfo).createShortcutInfo();
			} else {
				item = (ShortcutInfo)session.dragInfo;
			}
			// Both cell coordinates are reset before the item is added to the folder.
			item.cellX = -1;
			item.cellY = -1;
			
			addItem(item);
		}
	}

	protected abstract void onRefresh();
	
	public void hideChildren() {
		final Collection<Node> nodes = childNodes.values();
		for (Node child : nodes) {
			child.setVisible(false);
		}
	}
	
	public void showChildren() {
		final Collection<Node> nodes = childNodes.values();
		for (Node child : nodes) {
			child.setVisible(true);
		}
	}
	
	abstract public void addItemIcon(Node node, ItemInfo info, int count) ;
	
	/**
	 * Each node is both detached and disposed, so cleared preview nodes cannot be reused.
	 */
	public void clearChildren() {
		synchronized (lock) {
			final Collection<Node> nodes = childNodes.values();
			for (Node node : nodes) {
				node.removeFromParent();
				node.dispose();
			}
			childNodes.clear();
		}
	}
}
