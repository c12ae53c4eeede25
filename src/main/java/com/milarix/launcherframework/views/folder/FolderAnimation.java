/*
 * Loads a folder preview animation from an XML element whose atlas, policy and background
 * attributes pick and set up a concrete subclass. The policy number (1 when the attribute is
 * empty) goes to FolderPolicy, which returns the subclass instance. The attributes are then copied
 * onto that instance, and applyConfig runs last so the subclass can read the rest of the element
 * with those fields already set. loadFolder wraps an existing child node. loadFolderFromFile
 * builds a texture and returns null on any failure. Subclasses supply onShow and onHide.
 */
package com.milarix.launcherframework.views.folder;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.folder.policy.FolderPolicy;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.AssetPathResolver;

/**
 * 文件夹动画
 */
public abstract class FolderAnimation {
	
	static private final String TAG = FolderAnimation.class.getSimpleName();
	
	/**
	 * Node the animation belongs to; childNode is the node that moves within it.
	 */
	protected Node parentNode;
	/** 和父node匹配的child node */
	protected Node childNode;
	/**
	 * Assigned here only by loadFolderFromFile; loadFolder passes the rectangle to the policy
	 * factory instead.
	 */
	protected IntRect iconRectangle;

	protected int policyType;
	protected String atlasFile;
	protected String backgroundFile;
	
	public FolderAnimation(Node parent, Node child) {
		parentNode = parent;
		childNode = child;
	}
	
	/**
	 * Wraps the region in a new Sprite, so the child node is owned by this animation.
	 */
	public FolderAnimation(Node parent, TextureRegion region) {
		parentNode = parent;
		childNode = new Sprite(region);
	}
	
	static public FolderAnimation loadFolder(String folderFocusAnimationFile, Node parent, Node child, IntRect iconRectangle) {
		XmlReader.Element xmlReader = ThemeResourceLoader.loadIconConfig(folderFocusAnimationFile);

		String atlas = xmlReader.getAttribute("atlas");
		String policyString = xmlReader.getAttribute("policy");
		String background = xmlReader.getAttribute("background");
		
		// A non-numeric policy value makes parseInt throw, and here nothing catches it, so the
		// exception reaches the caller.
		int policy = 1;
		if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence)policyString)) {
			 policy = Integer.parseInt(policyString);
		}
		
		FolderAnimation folder = FolderPolicy.createChildPreview(policy, parent, child, iconRectangle);
		folder.atlasFile = atlas;
		folder.backgroundFile = background;
		folder.policyType = policy;
		// Called after the three fields are set so the subclass config step can rely on them.
		folder.applyConfig(xmlReader);
		
		return folder;
	}
	
	static public FolderAnimation loadFolderFromFile(String folderFocusAnimationFile, Node parent, IntRect iconRectangle) {

		AssetPathResolver fileUtils = AssetPathResolver.getInstance();
		XmlReader xmlReader = new XmlReader();
		FolderAnimation folder = null;
		try {
			XmlReader.Element root = xmlReader
					.parse(fileUtils.resolve(folderFocusAnimationFile));
			String atlas = root.getAttribute("atlas");
			String policyString = root.getAttribute("policy");
			String background = root.getAttribute("background");
			
			int policy = 1;
			if(com.common.android.utils.newstring.StringUtils.isNotEmpty((CharSequence)policyString)) {
				 policy = Integer.parseInt(policyString);
			}
			
			// Fallback order for the background: theme folder icon, then the theme's region for
			// atlas/background, then the shared atlas cache; if all three miss, null goes to the
			// policy factory.
			TextureRegion themeIcon = loadThemeIcon();
			if( themeIcon == null) {
				themeIcon = ThemeResourceLoader.loadTextureRegion(atlas, background); 
			}
			if (themeIcon == null) {
				themeIcon = AtlasCache.getRegion(atlas, background);
			}
			
			folder = FolderPolicy.createTexturePreview(policy, parent, themeIcon, iconRectangle);
			folder.atlasFile = atlas;
			folder.backgroundFile = background;
			folder.policyType = policy;
			folder.iconRectangle = iconRectangle;
			folder.applyConfig(root);
			
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.error(TAG, "error loading xml file " + e.getMessage());
			folder = null;
		}

		return folder;
	}
	
	public IntRect getIconRectangle() {
		return iconRectangle;
	}
	
	protected abstract void applyConfig(XmlReader.Element root);
	public abstract void onShow();
	public abstract void onHide();
	
	/**
	 * Returns null when the theme has no "theme_folder_icon"; otherwise frames the bitmap and
	 * uploads it as a new texture on every call.
	 */
	static public TextureRegion loadThemeIcon() {
		
		Bitmap themeicon = ResourceManager.getInstance().getIcon("theme_folder_icon");
		if (themeicon != null) {
			themeicon = LauncherIconUtils.createFramedIcon(themeicon,
					UIAndroidHelper.getContext());
		}
		
		return (themeicon != null) ? new TextureRegion(LauncherUtils.createUiTexture(themeicon)) : null;
	}
}
