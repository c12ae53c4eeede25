/*
 * Row of page dots with one highlighted dot for the current page, driven by page-control callbacks
 * and reskinned by theme textures. setPages, addPage, removePage and reset change the count or
 * index and call updateLayout. updateLayout sizes the view from the larger dot image and calls
 * rebuildDots to re-add one sprite per page. showPage only moves sprites through layoutDots. Dot
 * images must be set through initViews, setDotImages or a theme callback before any call with a
 * positive page count.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.TextureSink;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.milarix.uiengine.widgets.pagectrol.PageListener;
import com.milarix.uiengine.widgets.pagectrol.PageViewBase;

import java.util.ArrayList;

public abstract class PageIndicator extends PageViewBase implements TextureSink, NotificationObserver,PageListener {
    protected TextureRegion dotImage;
    protected TextureRegion selectedDotImage;

    protected float dotWidth;
    protected float dotHeight;

    /**
     * Pool of sprites for the unselected dots; after rebuildDots it holds one per non-current
     * page, because the current page uses selectedDotSprite.
     */
    protected final ArrayList<Sprite> dotSprites = new ArrayList<Sprite>(10);

    protected final Sprite selectedDotSprite = new Sprite();

    protected int pageCount;
    protected int currentIndex;
    protected float dotSpacing;


    /**
     * initViews runs inside this constructor, before the subclass's field initialisers, so
     * subclass fields it reads are not yet set. Registration with ThemeChangeNotifier comes last,
     * and dispose removes it.
     */
    protected PageIndicator() {
        super();
        mAnchorPointX = 0.5f;
        mAnchorPointY = 0.5f;

        this.pageCount = 0;
        this.currentIndex = 0;
        // The default gap between dots is 4 density-scaled pixels.
        this.dotSpacing = 4 * Gdx.graphics.getDensity();

        ignoreAnchorPointForPosition(false);

        initViews();

        ThemeChangeNotifier.register(this, this, null);
    }

    /**
     * Overrides the default indicator dot images.
     * 
     * @param dotImage The image to use for indicator dots.
     * @param selectedDotImage The image to use for the selected dot.
     */
    public void setDotImages(final TextureRegion dotImage, final TextureRegion selectedDotImage) {
        // Only stores the images. Existing pooled sprites and selectedDotSprite keep their old
        // regions; only sprites newly created by rebuildDots pick up dotImage, unless a theme
        // callback reskins them.
        this.dotImage = dotImage;
        this.selectedDotImage = selectedDotImage;
    }

    public void setDotSpacing(float dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    @Override
    public void dispose() {
        this.dotImage = null;
        this.selectedDotImage = null;

        ThemeChangeNotifier.unregister(this);
        super.dispose();
    }

    @Override
    public void setPages(int pageCount, int currentIndex) {
        this.pageCount = pageCount;
        this.currentIndex = currentIndex;

        updateLayout();
    }

    @Override
    public void addPage(int pageIndex) {
        pageCount++;

        updateLayout();
    }

    /**
     * When the count falls to or below the current index, the highlight moves to the last
     * remaining page. Removing the only page leaves currentIndex at -1.
     */
    @Override
    public void removePage(Node layer, int index) {
        pageCount--;
        if (currentIndex >= pageCount) {
            currentIndex = pageCount - 1;
        }

        updateLayout();
    }

    @Override
    public void reset() {
        pageCount = 0;
        currentIndex = 0;

        updateLayout();
    }

    @Override
    public void showPage(int pageIndex) {
        // pageIndex is not range-checked. Only the positions of existing children change; no
        // sprites are added or removed here.
        currentIndex = pageIndex;

        layoutDots();
    }

    @Override
    public void onScrollStarted(PageControl pageControl) {

    }

    @Override
    public void onPageSelected(PageControl pageControl, int pageIndex) {

    }

    @Override
    public void onScrollStopped(PageControl pageControl) {

    }

    @Override
    public void onPageReset(PageControl pageControl) {

    }

    /**
     * Expects exactly two textures, normal then selected. Any other count leaves the images
     * unchanged, but the dot size is still recomputed from the current ones.
     */
    @Override
    public void addPixmaps(Texture... imageFiles) {
        if (imageFiles != null && imageFiles.length == 2) {
            // 1.创建图片对象
            dotImage = new TextureRegion(imageFiles[0]);
            selectedDotImage = new TextureRegion(imageFiles[1]);

            // 2.创建点精灵对象
            for (int i = 0; i < pageCount - 1; i++) {
                if (i >= dotSprites.size()) {
                    Sprite sprite = new Sprite();
                    dotSprites.add(sprite);
                    sprite.setRegion(dotImage);
                    sprite.setSize(dotImage.getRegionWidth(), dotImage.getRegionHeight());
                } else {
                    dotSprites.get(i).setRegion(dotImage);
                    dotSprites.get(i).setSize(dotImage.getRegionWidth(), dotImage.getRegionHeight());
                }
            }

            // 3.创建选择点
            selectedDotSprite.setRegion(selectedDotImage);
            selectedDotSprite.setSize(selectedDotImage.getRegionWidth(), selectedDotImage.getRegionHeight());
        }

        // 4.更新大小
        dotWidth = Math.max(dotImage.getRegionWidth(), selectedDotImage.getRegionWidth());
        dotHeight = Math.max(dotImage.getRegionHeight(), selectedDotImage.getRegionHeight());
    }

    /**
     * Same steps as addPixmaps, but the regions are used as given instead of being wrapped from
     * textures.
     */
    @Override
    public void addRegions(TextureRegion... regions) {
        if (regions != null && regions.length == 2) {
            // 1.得到图片对象
            dotImage = regions[0];
            selectedDotImage = regions[1];

            // 2.创建点精灵对象
            for (int i = 0; i < pageCount - 1; i++) {
                if (i >= dotSprites.size()) {
                    Sprite sprite = new Sprite();
                    dotSprites.add(sprite);
                    sprite.setRegion(dotImage);
                    sprite.setSize(dotImage.getRegionWidth(), dotImage.getRegionHeight());
                } else {
                    dotSprites.get(i).setRegion(dotImage);
                    dotSprites.get(i).setSize(dotImage.getRegionWidth(), dotImage.getRegionHeight());
                }
            }

            // 3.创建选择点
            selectedDotSprite.setRegion(selectedDotImage);
            selectedDotSprite.setSize(selectedDotImage.getRegionWidth(), selectedDotImage.getRegionHeight());
        }

        // 4.更新大小
        dotWidth = Math.max(dotImage.getRegionWidth(), selectedDotImage.getRegionWidth());
        dotHeight = Math.max(dotImage.getRegionHeight(), selectedDotImage.getRegionHeight());
    }

    /** Re-calculate the size of the indicator and rebuild the dots. */
    protected void updateLayout() {
        // Example: 5 pages, 12-pixel dots and 4-pixel spacing give width 5*12 + 4*4 = 76 and
        // height 12. The larger of the two images sets the slot, so both kinds of dot fit. With no
        // pages the view shrinks to zero size and rebuildDots adds no sprites.
        if (pageCount <= 0) {
            dotWidth = 0;
            dotHeight = 0;

            setSize(0, 0);
        } else {
            dotWidth = Math.max(dotImage.getRegionWidth(), selectedDotImage.getRegionWidth());
            dotHeight = Math.max(dotImage.getRegionHeight(), selectedDotImage.getRegionHeight());

            setSize(dotWidth * pageCount + dotSpacing * (pageCount - 1), dotHeight);
        }

        rebuildDots();
    }

    /*
     * Layout the dots.
     */
    protected void layoutDots() {
        // Each page gets a dotWidth slot followed by dotSpacing, and each sprite is placed at its
        // slot's corner: the centre minus half the size. index advances only on unselected pages,
        // so the k-th unselected page takes dotSprites[k].
        float currentX = dotWidth / 2;
        float currentY = dotHeight / 2;

        Sprite sprite = null;
        int index = 0;

        for (int i = 0; i < pageCount; i++) {
            if (currentIndex == i) {
                sprite = selectedDotSprite;
            } else {
                if (index < dotSprites.size()) {
                    sprite = dotSprites.get(index);
                }
                index++;
            }

            if (sprite != null) {
                sprite.setPosition(currentX - dotWidth / 2, currentY - dotHeight / 2);
            }

            currentX += dotWidth + dotSpacing;
        }
    }

    // Re-generate this UINode children.
    protected void rebuildDots() {
        // Children are re-added in page order, and each is tagged with its page index. removes
        // starts as a copy of the pool and drops each sprite that gets reused; any sprites left
        // over are taken out of the pool and disposed. When the pool runs short, new sprites are
        // made from dotImage.
        removeAllChildren();

        ArrayList<Sprite> removes = new ArrayList<Sprite>(dotSprites);

        int index = 0;
        Sprite sprite = null;

        for (int i = 0; i < pageCount; i++) {
            if (currentIndex == i) {
                sprite = selectedDotSprite;
            } else {
                if (index < dotSprites.size()) {
                    sprite = dotSprites.get(index);

                    removes.remove(sprite);
                } else {
                    sprite = new Sprite(dotImage);

                    dotSprites.add(sprite);
                }
                index++;
            }

            sprite.setTag(i);
            addChild(sprite);
        }

        for (Sprite spr : removes) {
            dotSprites.remove(spr);

            spr.removeFromParent();
            spr.dispose();
        }

        removes.clear();

        layoutDots();
    }

    @Override
    public void onPageScrolled(PageControl arg0, int arg1) {

    }

    // Initialize the views.
    protected abstract void initViews();
}
