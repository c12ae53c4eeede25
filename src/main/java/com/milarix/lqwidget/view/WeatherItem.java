/*
 * A single forecast column: low temperature at the bottom, weather icon above it and high
 * temperature on top, all centred on the icon's width. onRefershWeather updates the three nodes in
 * place.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.melrelix.live.weather.model.DailyForecasts;

public class WeatherItem extends UIView {
	private Sprite mWeatherIcon;
	private LabelTTF mHighTemp;
	private LabelTTF mLowTemp;

	/**
	 * Each gap equals one low-label height. For example, label heights of 20 and an icon height of
	 * 40 put the low label centre at 10, the icon centre at 60 (40..80) and the high label centre
	 * at 110 (100..120), for a total height of 120.
	 */
	public WeatherItem(String highTemp, String lowTemp, TextureRegion weatherIconPixmap) {
		mWeatherIcon = new Sprite(weatherIconPixmap);
		setWidth(mWeatherIcon.getWidth());
		mLowTemp = new LabelTTF(lowTemp + "℃", WeatherWidgetConfig.sNumberFontSize);
		mLowTemp.setColor(Color.WHITE);
		mLowTemp.ignoreAnchorPointForPosition(false);
		mLowTemp.setAnchorPoint(0.5f, 0.5f);
		mLowTemp.setPosition(getWidth() / 2, mLowTemp.getHeight() / 2);
		mLowTemp.setShadow(0.5f, -0.5f, 0.5f, 1);

		mWeatherIcon.setPosition(getWidth() / 2, mLowTemp.getHeight() * 2 + mWeatherIcon.getHeight() / 2);
		mHighTemp = new LabelTTF(highTemp + "℃", WeatherWidgetConfig.sNumberFontSize);
		mHighTemp.setColor(Color.WHITE);
		mHighTemp.setPosition(getWidth() / 2, mLowTemp.getHeight() * 3 + mWeatherIcon.getHeight()
				+ mHighTemp.getHeight() / 2);
		mHighTemp.setShadow(0.5f, -0.5f, 0.5f, 1);

		addChild(mWeatherIcon);
		addChild(mLowTemp);
		addChild(mHighTemp);

		setHeight(mHighTemp.getHeight() + mLowTemp.getHeight() + mWeatherIcon.getHeight() + mLowTemp.getHeight() * 2);
	}

	/**
	 * Appends the forecast's own unit instead of the ℃ set in the constructor, and skips any node
	 * that is null or already disposed.
	 */
	public void onRefershWeather(DailyForecasts forecast, String maxTemp, String minTemp, TextureRegion weatherIconPixmap) {
		if (mLowTemp != null && !mLowTemp.isDisposed()) {
			mLowTemp.setText(minTemp + forecast.getTempUnit());
		}
		if (mHighTemp != null && !mHighTemp.isDisposed()) {
			mHighTemp.setText(maxTemp + forecast.getTempUnit());
		}
		if (mWeatherIcon != null && !mWeatherIcon.isDisposed()) {
			mWeatherIcon.setRegion(weatherIconPixmap);
		}

	}

}
