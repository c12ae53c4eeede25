/*
 * Builds a fixed search box: a stretchable background sized from the widget cell width, with the
 * search icon near its left end. This view is then sized to match the background.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

public class SearchView extends UIView {

    protected Sprite mSearchIcon;

    public SearchView(WidgetInfo info) {
        enableTouch();// 提供事件

        float leftMargin = 10 * Gdx.graphics.getDensity();
        float rightMargin = 10 * Gdx.graphics.getDensity();
        float serachboxHeight = 30 * Gdx.graphics.getDensity();

        TextureRegion weatherSearchregion = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, "search");
        TextureRegion searchboxRegion = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                "searchbox");

        NinePatchSprite seachBackground = new NinePatchSprite(searchboxRegion, 5, 5, 5, 5);
        // The width is the cell width less 10 density units on each side, and the height is 30
        // units. At density 2 and a cell width of 400, the box is 360 by 60.
        seachBackground.setSize(info.cellWidth - leftMargin - rightMargin, serachboxHeight);

        seachBackground.ignoreAnchorPointForPosition(true);
        seachBackground.setPosition(0, 0);
        addChild(seachBackground);

        Sprite searchIcon = new Sprite(weatherSearchregion);
        mSearchIcon = searchIcon;
        searchIcon.ignoreAnchorPointForPosition(false);
        searchIcon.setAnchorPoint(0.5f, 0.5f);
        // The icon's centre sits one icon width from the left edge and halfway up the box.
        searchIcon.setPosition(searchIcon.getWidth(), seachBackground.getHeight() / 2f);
        addChild(searchIcon);

        this.setSize(seachBackground.getSize());
    }
}
