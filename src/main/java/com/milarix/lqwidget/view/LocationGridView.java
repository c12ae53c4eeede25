/*
 * Grid of tappable city buttons. Each City in the list becomes a PaddedButton drawn over a
 * nine-patch background from the widget atlas, with long names shortened and the City attached as
 * the button's user object, so the grid's click listener receives the City itself.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcherframework.views.ItemGridView;
import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.weather.model.City;

public class LocationGridView extends ItemGridView<City> {

	private float mFontSize;
	private WidgetInfo mInfo;
	/**
	 * Margins and paddings are in density-independent units: at density 2 a margin is 20 pixels
	 * and item padding is 10 vertically and 12 horizontally.
	 */
	public static final float LEFT_MARGIN = Gdx.graphics.getDensity() * 10;
	public static final float RIGHT_MARGIN = Gdx.graphics.getDensity() * 10;
	private static final float ITEM_TOPPADDING = Gdx.graphics.getDensity() * 5;
	private static final float ITEM_BOTTOMPADDING = Gdx.graphics.getDensity() * 5;
	private static final float ITEM_RIGHTPADDING = Gdx.graphics.getDensity() * 6;
	private static final float ITEM_LEFTPADDING = Gdx.graphics.getDensity() * 6;

	public LocationGridView(WidgetInfo info, float size, float width,
			float height) {
		super(width, height);
		mInfo = info;
		mFontSize = size;

	}

	@Override
	protected UIView getView(City city, int position) {
		String name = city.getCityName();
		TextureRegion region = WeatherPixmapCache
				.getWeatherIconTextureRegion(mInfo.isInstalled, mInfo.atlas,
						"background");
		NinePatchSprite back = new NinePatchSprite(region, 10,10,10,10);

		if (name != null) {
			// Names longer than 10 characters keep their first 9 and gain "...", so a 12-character
			// name becomes 12 characters. A name of exactly 10 characters, or a null name, passes
			// through unchanged.
			if (name.length() > 10) {
				name = name.substring(0, 9) + "...";
			}
		}
		PaddedButton button = new PaddedButton(name,
				mFontSize, null, back);
		button.setPadding(ITEM_TOPPADDING, ITEM_BOTTOMPADDING,
				ITEM_RIGHTPADDING, ITEM_LEFTPADDING);
		// The click listener checks this user object for a City, so it must stay the City
		// instance.
		button.setUserObject(city);
		button.enableTouch();
		
		button.ignoreAnchorPointForPosition(false);
        button.setAnchorPoint(0.5f, 0.5f);
		return button;
	}

}
