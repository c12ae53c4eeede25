/*
 * Compact weather block that stacks, from the bottom up, a temperature label, a description label
 * and the supplied icon, centred on the wider of the description and the icon. The setters replace
 * text or the icon region without redoing the layout.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.milarix.launcherframework.resources.ResourceManager;

public class WeatherPart extends UIView {
	private Sprite mWeatherIcon;
	private LabelTTF mWeatherDes = null;
	private LabelTTF mTemperatureDes;
	/**
	 * Gaps scale with screen density: 3 and 5 density units.
	 */
	private float ICON_WEATHER_GAP = 3*Gdx.graphics.getDensity();
	private float WEATHER_TEMP_GAP = 5* Gdx.graphics.getDensity();

	public WeatherPart(final Sprite weatherIcon, String weatherDes, float fontSize) {
		enableTouch();
		mWeatherIcon = weatherIcon;
		mWeatherDes = new LabelTTF( weatherDes,  "Helvetica", fontSize);
		mWeatherDes.setShadow(0.5f, -0.5f, 0.5f, 1);
		// The temperature label starts with the description text until setTemperatureDes replaces
		// it.
		mTemperatureDes = new LabelTTF(weatherDes,  "Helvetica", fontSize);
		mTemperatureDes.setShadow(0.5f, -0.5f, 0.5f, 1);
		setWidth(Math.max( mWeatherDes.getWidth(),weatherIcon.getWidth()));
		mTemperatureDes.setAnchorPoint(0.5f, 0.5f);
		mTemperatureDes.ignoreAnchorPointForPosition(false);
		mTemperatureDes.setPosition(getWidth()/2,mTemperatureDes.getHeight() / 2);
		mWeatherDes.setAnchorPoint(0.5f, 0.5f);
		mWeatherDes.ignoreAnchorPointForPosition(false);
		mWeatherDes.setPosition(getWidth()/2,mWeatherDes.getHeight()/2+mTemperatureDes.getHeight()+WEATHER_TEMP_GAP);
		weatherIcon.ignoreAnchorPointForPosition(false);
		weatherIcon.setAnchorPoint(0.5f, 0.5f);
		weatherIcon.setPosition(getWidth() / 2, mTemperatureDes.getHeight()+WEATHER_TEMP_GAP+mWeatherDes.getHeight()+ICON_WEATHER_GAP + weatherIcon.getHeight() / 2);
		addChild(weatherIcon);
		addChild( mWeatherDes);
		addChild( mTemperatureDes);
		// Height is the sum of both labels, both gaps and the icon, which ends at the icon's top
		// edge.
		setHeight( mWeatherDes.getHeight() + ICON_WEATHER_GAP + weatherIcon.getHeight()+mTemperatureDes.getHeight()+WEATHER_TEMP_GAP);

		

	}

	/**
	 * Shortens long text based on the "language" string. For "zh", text over 7 characters keeps
	 * its first 5 plus ".."; otherwise text over 12 keeps its first 10 plus "..", so
	 * "Thunderstorms likely" becomes "Thundersto..". Null reaches setText unchanged.
	 */
	public void setWeatherDes(String weatherDesString) {
		String localeLanguage = ResourceManager.getInstance().getStringByName("language");
		
		if(localeLanguage.equals("zh")){
			if(weatherDesString!=null && weatherDesString.length()>7){
				weatherDesString  =  weatherDesString.substring(0, 5)+"..";
			}
		}else{
			if(weatherDesString!=null && weatherDesString.length()>12){
				weatherDesString  =  weatherDesString.substring(0, 10)+"..";
			}
		}
		
	
		if (mWeatherDes != null && !mWeatherDes.isDisposed()) {
			mWeatherDes.setText(weatherDesString);
		}
	}

	public void setTemperatureDes(String temperatureDesString) {
		if (mTemperatureDes != null && !mTemperatureDes.isDisposed()) {
			mTemperatureDes.setText(temperatureDesString);
		}
	}
	
	public void setWeatherIcon(TextureRegion weatherIconPixmap) {
		if (mWeatherIcon != null) {
			mWeatherIcon.setRegion(weatherIconPixmap);
		}
	}
}
