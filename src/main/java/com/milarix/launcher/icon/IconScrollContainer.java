/*
 * Config-center item that owns one IconScrollView and forwards its lifecycle to it. Layout passes
 * the XML attributes and left padding, show resets the view, hide closes its drawer, destroy calls
 * the view's onHide, and reload fetches downloaded themes again. Each call is skipped while the
 * view is null.
 */
package com.milarix.launcher.icon;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcherframework.scene.LauncherScene;

public class IconScrollContainer extends ConfigItem {
    private LauncherScene scene;

    private IconScrollView scrollView;

    /**
     * The scroll view gets the inherited textHeight field and this item as its live item, which it
     * retitles with the current theme's name. It is added as a child right away.
     */
    public IconScrollContainer(LauncherScene root, float height) {
        super(height);
        scene = root;

        scrollView = createScrollView();
        addScrollView();
    }

    @Override
    protected void layoutItems(XmlReader.Element attrs, int paddingLeft) {
        if (scrollView != null) {
            scrollView.layoutWithPadding(attrs, paddingLeft);
        }
    }

    @Override
    public void onShow() {
        if (scrollView != null) {
            scrollView.reset();
        }
    }

    @Override
    public void onHide() {
        if (scrollView != null) scrollView.dismissDrawer();
    }

    @Override
    public void onDestroy() {
        if (scrollView != null) scrollView.onHide();
    }

    private IconScrollView createScrollView() {
        IconScrollView view = new IconScrollView(scene, textHeight, this);
        return view;
    }

    private void addScrollView() {
        if (scrollView != null) {
            addChild(scrollView);
        }
    }

    public IconScrollView getScrollView() {
        return scrollView;
    }

    public void reload() {
        if (scrollView != null) {
            scrollView.reloadThemes();
        }
    }

}
