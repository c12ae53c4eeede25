/*
 * Shows the icon of one app or shortcut item, drawn by the contentSprite child, which follows this
 * node's size and sits at its midpoint. bindItemInfo stores a new info object built from the item
 * in currentInfo. It then loads the icon with this node as the PixmapCallback and registers for
 * notifications keyed by the item's component name. The node also registers itself with
 * ThemeChangeNotifier. onReceive reloads the icon from currentInfo, and onPixmapReady takes a
 * texture handed back later; both replace the texture only with a different non-null one. dispose
 * removes both registrations before releasing the sprite.
 */
package com.milarix.launcherframework.views.folder;

import android.content.ComponentName;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.update.notification.NotificationObserverHelper;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;

public class FolderIconNode extends Sprite implements PixmapCallback, NotificationObserver
{
	/**
	 * Added as a child in the constructor before binding, so the first icon lands in it; setSize
	 * keeps it matching this node.
	 */
	protected Sprite contentSprite = new Sprite();
	/**
	 * Set by bindItemInfo; onReceive reloads from it and does nothing while it is null.
	 */
	private ItemInfo currentInfo;
    
	public FolderIconNode(ItemInfo itemInfo)
	{
	    this.addChild(contentSprite);
	    bindItemInfo(itemInfo);
	    ThemeChangeNotifier.register(this, this, null);
	}
	
	@Override
	public void setSize(float width, float height) 
	{
	    super.setSize(width, height);
	    
	    // contentSprite is still null if setSize runs from the superclass constructor, because
	    // field initializers run only after that constructor returns.
	    if (contentSprite != null) 
	    {
            contentSprite.setSize(width, height);
            contentSprite.setPosition(width/2, height/2);
        }
	}

	public Sprite getContentSprite() 
	{
	    return contentSprite;
	}
	
	public void bindItemInfo(ItemInfo itemInfo)
    {
        // Without an application context nothing is bound, and currentInfo keeps its previous
        // value.
        final LauncherApplication launcher = (LauncherApplication) UIAndroidHelper.getContext();
        if(launcher != null)
        {
            // Only item types 0 and 1 are bound; any other type leaves the texture and currentInfo
            // unchanged.
            switch(itemInfo.itemType)
            {                
                case 0:
                case 1:
                    if(itemInfo instanceof AppShortcut)
                    {
                        AppShortcut app = new AppShortcut((AppShortcut)itemInfo);
                        currentInfo = app;
                        // A null result leaves the current texture in place; onPixmapReady swaps
                        // in a texture that is passed to it later.
                        final Texture texture = app.loadIcon(launcher.getIconCache(), this, false);
                        if(texture != null)
                        {
                            contentSprite.setTexture(texture);
                        }
                        // Items without a component are not registered for notifications.
                        ComponentName componentName = app.getComponent();
                        if (componentName != null) {
                            String key = componentName.toString();
                            NotificationObserverHelper.registerObserver(this, this, key);
                        }
                        break;

                    }
                    else if (itemInfo instanceof ShortcutInfo)
                    {
                        ShortcutInfo shortcutInfo = (ShortcutInfo)itemInfo;
                        ShortcutInfo info = null;
                        // A shortcut that lacks a title or an intent is replaced by an empty
                        // ShortcutInfo, and the icon is loaded from that empty object.
                        if (shortcutInfo.title != null && shortcutInfo.intent != null) 
                        {
                            info = new ShortcutInfo(shortcutInfo);
                        }else
                        {
                            info = new ShortcutInfo();
                        }
                        currentInfo = info;
                        Texture texture = info.loadIcon(launcher.getIconCache(), this, false);
                        if(texture != null)
                        {
                            contentSprite.setTexture(texture);
                        }
                        ComponentName componentName = info.getComponent();
                        if (componentName != null) {
                            String key = componentName.toString();
                            NotificationObserverHelper.registerObserver(this, this, key);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

	@Override
	public void dispose() {
	    // Both registrations are dropped before super.dispose, so callbacks stop before the sprite
	    // is released.
	    ThemeChangeNotifier.unregister(this);
	    NotificationObserverHelper.unregisterObserver(this);
		super.dispose();
	}
	
	@Override
	public void onReceive(Object userObject) 
	{
        final LauncherApplication launcher = (LauncherApplication) UIAndroidHelper.getContext();
        if(launcher != null && currentInfo != null)
        {
            switch(currentInfo.itemType)
            {
                case 0:
                case 1:
                    if(currentInfo instanceof AppShortcut)
                    {
                        AppShortcut appShortcut = (AppShortcut) currentInfo;
                        // The same reload as in bindItemInfo but with the last argument true; a
                        // null texture or the one already shown is ignored.
                        final Texture texture = appShortcut.loadIcon(launcher.getIconCache(), this, true);
                        if(texture != null && texture != contentSprite.getTexture())
                        {
                            contentSprite.setTexture(texture);
                        }
                    }
                    else if (currentInfo instanceof ShortcutInfo)
                    {
                        ShortcutInfo sInfo = (ShortcutInfo) currentInfo;
                        final Texture texture = sInfo.loadIcon(launcher.getIconCache(), this, true);
                        if(texture != null && texture != contentSprite.getTexture())
                        {
                            contentSprite.setTexture(texture);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
		
	}
	@Override
	public void onPixmapReady(Texture texture)
	{
		// Ignores null and the texture already shown, so repeated callbacks leave the sprite
		// untouched.
		if(texture != null && texture != contentSprite.getTexture())
		{
			contentSprite.setTexture(texture);
		}
		
	}

}
