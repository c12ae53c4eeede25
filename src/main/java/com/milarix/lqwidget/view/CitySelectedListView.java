/*
 * Builds the rows of a scrollable city list. Each row is a touchable container sized to the list
 * width. It holds a padded button labelled "city(admin area)" with a nine-patch background from
 * the widget atlas.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.launcherframework.views.ScrollableListView;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.weather.model.City;

public class CitySelectedListView extends ScrollableListView<City>{
	/**
	 * Kept for the atlas lookup made each time a row is built.
	 */
	private WidgetInfo mInfo;

	public CitySelectedListView(WidgetInfo info, float width, float height) {
		super(info, width, height);
		mInfo = info;
		enableTouch();
	}

	@Override
	protected UIView getView(City t, int index) {
		UIView itemView = new UIView();
		itemView.enableTouch();
		itemView.ignoreAnchorPointForPosition(false);
		itemView.setAnchorPoint(0.5f, 0.5f);
		
		// The "background" region is looked up again for every row; the nine-patch keeps 10-pixel
		// borders unstretched.
		TextureRegion pressedRegion = WeatherPixmapCache.getWeatherIconTextureRegion(mInfo.isInstalled, mInfo.atlas, "background");
		NinePatchSprite pressed = new NinePatchSprite(pressedRegion, 10, 10, 10, 10);
		
		PaddedButton textView = new PaddedButton(t.getCityName() + "(" + t.getAdminareas() + ")", WeatherWidgetConfig.sBackFontSize, null,pressed);
		textView.ignoreAnchorPointForPosition(false);
		
		textView.setAnchorPoint(0.5f, 0.5f);
		
		// Row height is the label height plus the top and bottom margins inherited from the list.
		itemView.setSize(getWidth(), textView.getHeight() + mTextBottomMargin + mTextTopMargion);
		// The label is anchored at its centre, so x = half its width + left margin puts its left
		// edge at the margin, and y centres it vertically.
		textView.setPosition(textView.getWidth() / 2 + mTextLeftMargin, itemView.getHeight() / 2);
		// The button background spans the full list width, not just the text.
		textView.setBackgroundSize(getWidth(), textView.getHeight(), mTextLeftMargin);
		
		itemView.addChild(textView);
		return itemView;
	}

}
