/*
 * Lays out and renders widget entries in the drawer on top of WidgetItemView. It turns a pending
 * widget's provider preview into a texture-backed sprite. After the parent layout, it positions
 * the title, size label and icon for the two supported title alignments and sizes a caption
 * background behind them. It also builds a nine-patch background from the supplied region.
 */
package com.milarix.launcherframework.views.drawer;

import android.graphics.Bitmap;

import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.nodes.WidgetItemView;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;

public class DrawerWidgetView extends WidgetItemView {
    /**
     * Gap between the title and its row, scaled by screen density: 10 at density 1.0, 30 at 3.0.
     */
    private final float titleGap = 10.0f * Gdx.graphics.getDensity();

    public DrawerWidgetView(String name, TextureRegion widgetRegion, TextureRegion widgetBg) {
        super(name, widgetRegion, widgetBg);

        initialize();
    }

    @Override
    public Sprite createPreviewNode() {
        // Returns null unless the item is a PendingAddWidgetInfo whose preview bitmap exists and has
        // a config.
        Sprite widgetNode = null;
        if (itemInfo instanceof PendingAddWidgetInfo) {
            // The preview is rendered at the item's span size from its provider info, using the
            // icon cache of the global context cast to Launcher.
            Bitmap widget = Launcher.createWidgetPreview(UIAndroidHelper.getContext(),
                    ((Launcher) UIAndroidHelper.getGlobalContext()).getIconCache(),
                    ((PendingAddWidgetInfo) itemInfo).providerInfo, itemInfo.spanX, itemInfo.spanY);

            if (widget != null && widget.getConfig() != null) {
                Pixmap pixmap = UIBitmapUtils.toPixmap(widget);
                // The Android bitmap is recycled right after conversion and is not read again. The
                // sprite draws from the pixmap-backed texture instead.
                widget.recycle();
                ManagedPixmapTextureData mptd = new ManagedPixmapTextureData(pixmap);
                Texture widgetTexture = new Texture(mptd);
                TextureRegion region = new TextureRegion(widgetTexture);
                widgetNode = new Sprite(region);
            }
        }
        return widgetNode;
    }

    @Override
    public void layoutChildren(int width, int height, int hgap, int vgap) {
        super.layoutChildren(width, height, hgap, vgap);

        //init just for widget.
        if (hasWidget && widgetSprite != null && titleLabel != null) {
            float titleMarginLeft = UIAndroidHelper.getContext()
                    .getResources().getDimension(R.dimen.lf_drawer_widget_title_margin_left);
            float titleMarginTop = UIAndroidHelper.getContext()
                    .getResources().getDimension(R.dimen.lf_drawer_widget_title_margin_top);
            // center_bottom centers the container in the cell. With width 200 and left margin 10,
            // it is 180 wide at x = 10 + 90 = 100, with y set to minus the top margin.
            if ("center_bottom".equals(titleAlign)) {
            	titleContainer.setSize(width - 2 * titleMarginLeft, titleLabel.getHeight());
            	titleContainer.setPosition(titleMarginLeft + titleContainer.getWidth() / 2.0f, -titleMarginTop);
                if (sizeLabel != null && !UIAndroidHelper.getContext().getString(R.string.drawer_all_widget).equals(title)) {
                    // With a size label shown, the title shifts left by half the label's width so
                    // the pair is centered. The label then sits right of the title: a title 100
                    // wide and a label 40 wide put the title at -20 and the label at -20 + 50 + 20
                    // = 50.
                    titleLabel.setPosition(-sizeLabel.getWidth() / 2.0f, 0 - titleGap);
                } else {
                    titleLabel.setPosition(0, 0 - titleGap);
                }
                if (sizeLabel != null) {
                    sizeLabel.setPosition(titleLabel.getX() + titleLabel.getWidth() / 2.0f + sizeLabel.getWidth() / 2.0f,
                            titleLabel.getY());
                }
                // The icon is centered in the cell in both alignments.
                iconView.setPosition(getWidth() / 2.0f - iconView.getWidth() / 2.0f,
                        getHeight() / 2.0f - iconView.getHeight() / 2.0f);
            } else if ("left_bottom".equals(titleAlign)) {
            	// left_bottom keeps the same container width but left-aligns the contents. The
            	// title's x is half its width, and the size label goes under it, one label height
            	// lower and raised by 7.
            	titleContainer.setSize(width - 2 * titleMarginLeft, titleLabel.getHeight());
                titleLabel.setPosition(titleLabel.getWidth() / 2.0f, 0 - titleGap);
                if (sizeLabel != null) {
                    sizeLabel.setPosition(sizeLabel.getWidth() / 2.0f, titleLabel.getY()
                            - sizeLabel.getHeight() + 7.0f);
                }
                iconView.setPosition(getWidth() / 2.0f - iconView.getWidth() / 2.0f,
                        getHeight() / 2.0f - iconView.getHeight() / 2.0f);
                // The container starts at the icon's x, so the text lines up with the icon's left
                // side.
                titleContainer.setPosition(iconView.getX(), -titleMarginTop);
            }

            // The preview sprite is centered in the icon area. Any other titleAlign value skips
            // the branches above and runs only this and the caption layout.
            widgetSprite.setPosition(iconView.getWidth() / 2.0f, iconView.getHeight() / 2.0f);

            layoutPreviewBackground();
        }
    }

    @Override
    protected NinePatchSprite createBackground() {
        // Returns null when a child named HSDrawerWidgetView_bg already exists or no background
        // region was given.
        NinePatchSprite v = null;
        if (getChildByName("HSDrawerWidgetView_bg") == null) {
            if (widgetBg != null) {
                // Nine-patch with 4-pixel borders on each side; linear filtering smooths the
                // texture when it is stretched.
                v = new NinePatchSprite(widgetBg, 4, 4, 4, 4);
                widgetBg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }

        return v;
    }

    protected void layoutPreviewBackground() {
        if (captionNode != null) {
            float titleMarginLeft = UIAndroidHelper.getContext()
                    .getResources().getDimension(R.dimen.lf_drawer_widget_title_margin_left);
            // With the anchor ignored, the position refers to the caption's corner rather than its
            // center.
            captionNode.ignoreAnchorPointForPosition(true);
            // The caption spans the cell minus both margins and is as tall as the icon plus one
            // and a half title rows. It is placed at a third of the icon's y, so an icon y of 60
            // gives 20.
            captionNode.setSize(getWidth() - 2 * titleMarginLeft,
            		iconView.getHeight() + 1.5f * titleContainer.getHeight());
            captionNode.setPosition(titleMarginLeft, iconView.getY() / 3.0f);
        }
    }
}
