/*
 * App icon for folders that can show a selected or an unselected overlay, built from a theme's
 * second atlas and switched by the caller. applyFolderState creates both overlay nodes hidden.
 * toggleSelection swaps which one is visible and plays a scale-in animation on it. resetState
 * hides both overlays and restores full opacity, and dimIcon lowers the opacity to a quarter.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.views.folder.model.FolderSelectThemeModel;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.interpolator.CustomInterpolator;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

public class FolderAppIconView extends AppIconView {
    /**
     * One instance is shared by every animation this icon starts; it is passed to
     * EaseAction.create together with the elastic ease.
     */
    private CustomInterpolator interpolator = new CustomInterpolator();
    /** 选中与未选中的叠加层 */
    private Node selectView;
    /**
     * Stays null until applyFolderState finds the unselected region; toggleSelection does nothing
     * unless both overlays exist.
     */
    private Node unselectView;

    public FolderAppIconView(String title, int nWidth, int nHeight, IntRect iconRect,
            IntRect textRect, LFTextFactory textFactory) {
        super(title, nWidth, nHeight, iconRect, textRect, textFactory, false);
    }

    /**
     * Once either overlay has been created, the null checks on selectView and unselectView make
     * later calls do nothing. The theme must supply atlas2 and both region names. The overlay
     * offsets come from two string resources parsed as floats, so a non-numeric value throws
     * NumberFormatException. An overlay whose region is not found in the atlas is skipped.
     */
    @Override
    public void applyFolderState(FolderSelectThemeModel themeModel) {
        if (selectView == null && themeModel != null) {
            if (unselectView == null && themeModel.atlas2 != null) {
                if (themeModel.appSelect2 != null && themeModel.appUnselect2 != null) {
                    ResourceManager resMgr = ResourceManager.getInstance();
                    float selectViewX = Float.parseFloat(resMgr
                            .getString(R.string.LFFolderAppIconView_selectViewX));
                    float selectViewY = Float.parseFloat(resMgr
                            .getString(R.string.LFFolderAppIconView_selectViewY));
                    // LFAppIconView 的图标选中框类型
                    TextureRegion selectedRegion = AtlasCache.getRegion(themeModel.atlas2,
                            themeModel.appSelect2);
                    if (selectedRegion != null) {
                        Sprite selectedSprite = new Sprite(selectedRegion);
                        selectView = new Node();
                        selectView.ignoreAnchorPointForPosition(true);
                        selectView.addChild(selectedSprite);
                        // Example: with selectViewX of 0.5 and an icon 100 wide, the overlay sits
                        // at x 50; y scales the icon sprite's top by selectViewY in the same way.
                        selectView.setPosition(iconSprite.getWidth() * selectViewX, iconSprite.getTop() * selectViewY);
                        selectView.setVisible(false);
                        addChild(selectView);
                    }

                    // LFAppIconView 的图标未选中框类型
                    TextureRegion unselectedRegion = AtlasCache.getRegion(
                            themeModel.atlas2, themeModel.appUnselect2);
                    if (unselectedRegion != null) {
                        Sprite unselectedSprite = new Sprite(unselectedRegion);
                        unselectView = new Node();
                        unselectView.ignoreAnchorPointForPosition(true);
                        unselectView.addChild(unselectedSprite);
                        unselectView.setPosition(iconSprite.getWidth() * selectViewX, iconSprite.getTop() * selectViewY);
                        unselectView.setVisible(false);
                        addChild(unselectView);
                    }
                }
            }
        }
    }

    public void resetState() {
        if (selectView != null) {
            selectView.setVisible(false);
        }

        if (unselectView != null) {
            unselectView.setVisible(false);
        }
        
        setOpacity(1f);
    }

    /**
     * The visibility of selectView picks the direction, so each call flips the state. After
     * resetState hides both overlays, the first toggle selects the icon.
     */
    public void toggleSelection() {
        if (selectView != null && unselectView != null) {
            if (!selectView.isVisible()) {
                selectView.setVisible(true);
                animateShow(selectView);

                unselectView.setVisible(false);
            } else {
                unselectView.setVisible(true);
                animateShow(unselectView);

                selectView.setVisible(false);
            }
        }
    }
    
    public void dimIcon() {
        setOpacity(0.25f);
    }

    /**
     * postRunnable runs the block on the libGDX rendering thread at a later frame. The node is set
     * to scale 0 before the action runs. The action is a ScaleTo built from 3f and 1f, wrapped in
     * an elastic-out ease with period 0.6 and then in the shared interpolator.
     */
    protected void animateShow(final Node appicon3d) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                appicon3d.setVisible(true);

                // 使用插值器的方式
                ScaleTo xTo = ScaleTo.obtain(3f, 1f);
                EaseAction easeElasticAction = EaseAction.elasticOut(xTo);
                easeElasticAction.setPeriod(0.6f);

                UIAction aa = EaseAction.create(easeElasticAction, interpolator);

                appicon3d.setScale(0f);
                appicon3d.runAction(aa);
            }
        });
    }
}
