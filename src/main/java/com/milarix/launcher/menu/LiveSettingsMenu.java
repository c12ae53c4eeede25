/*
 * Config-center entry that owns a single LiveSettingsPage. It forwards layout, show and hide to
 * that page and takes its title from the localized string resource.
 */
package com.milarix.launcher.menu;

import android.content.Context;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.scene.LauncherScene;
import com.talletia.milarix.launcher.R;

public class LiveSettingsMenu extends ConfigItem {
    
    private LauncherScene scene;
    
    private LiveSettingsPage page;

    public LiveSettingsMenu(LauncherScene scene, float height) {
        super(height);
        
        this.scene = scene;
        // The page is created before it is attached. layoutItems, onShow and onHide each skip
        // their work while page is null.
        page = createPage();
        attachPage();
        
        // The scene's launcher supplies the Context used to resolve the title string.
        Context ctx = scene.getLauncher();
        ResourceManager rm = ResourceManager.getOrCreate(ctx);
        String title = rm.getString(R.string.live_setting_title);
        setTitle(title);
    }

    @Override
    protected void layoutItems(XmlReader.Element root, int paddingLeft) {
        if (page != null) {
            // Passes the config element and left padding on, so the page can read its atlas and
            // settings attributes from it.
            page.layoutWithPadding(root, paddingLeft);
        }
    }

    @Override
    public void onShow() {
        if (page != null) {
            // Showing the entry resets the page.
            page.reset();
        }
    }

    @Override
    public void onHide() {
        if (page != null) {
            // Hiding the entry closes the page's drawer.
            page.dismissDrawer();
        }
    }

    private LiveSettingsPage createPage() {
        // Passes this entry as the page's owning config item, with textHeight as the caption
        // height.
        LiveSettingsPage page = new LiveSettingsPage(scene, textHeight, this);
        return page;
    }

    private void attachPage() {
        if (page != null) {
            addChild(page);
        }
    }
}
