/*
 * Lays out a horizontal row of a weather part, a thin divider sprite and a clock part, sizes
 * itself to fit them, and then fills those parts from a weather model or from localized failure
 * text. The constructor first loads icon textures into a name-keyed map and builds a table from
 * numeric weather codes to icon names, because the default icon and every later icon lookup read
 * that map. onRefreshWeather turns the model's icon code into a texture through the code table and
 * passes the city name and air-quality text to the clock part. onError writes localized failure
 * strings into the same two parts.
 */
package com.milarix.lqwidget.view;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.weather.model.CurrentWeather;
import com.melrelix.live.weather.model.PM25;
import com.melrelix.live.weather.model.Weather;

import java.util.HashMap;

/**
 * 当前城市天气(图片+温度+(分割线)+时间)
 */
public class CurrentWeatherView extends UIView {

    private WeatherPart mWeatherPart;
    private ClockPart mClockPart;
    private Sprite mDevideLine;
    private WeatherHSLQWidgetViewCallback mWeatherHSLQWidgetViewCallback;
    /**
     * Icon textures keyed by icon name, filled once by initWeatherIcon; getWeatherTextureRegion
     * and makeWeatherIcon only read it.
     */
    private HashMap<String, TextureRegion> mWeatherIconHashMap = new HashMap<String, TextureRegion>();
    /**
     * Numeric weather icon code to icon name; every name stored here is also a key loaded by
     * initWeatherIcon, and codes with no entry (such as 9, 10, 27 or 28) fall back to the sunny
     * icon in makeWeatherIcon.
     */
    private HashMap<Integer, String> mWeatherIconOverLay = new HashMap<Integer, String>();
    private WidgetInfo info;

    public CurrentWeatherView(WidgetInfo info, WeatherHSLQWidgetViewCallback widgetViewCallback) {
        mWeatherHSLQWidgetViewCallback = widgetViewCallback;
        enableTouch();
        this.info = info;
        // Must run before the default icon lookup just below, which returns null for any name not
        // yet in the texture map.
        initWeatherIcon();
        initWeatherIconOverLay();

        //获取默认天气图标
        TextureRegion defTex = getWeatherTextureRegion("cloudy");
        Sprite weatherIcon = new Sprite(defTex);
        // Shows the cloudy icon and a "-" placeholder until the first onRefreshWeather call.
        mWeatherPart = new WeatherPart(weatherIcon, "-", WeatherWidgetConfig.sFrontFontSize);
        mWeatherPart.setAnchorPoint(0.5f, 0.5f);
        mWeatherPart.ignoreAnchorPointForPosition(false);

        mClockPart = new ClockPart(info, mWeatherHSLQWidgetViewCallback);
        mClockPart.setAnchorPoint(0.5f, 0.5f);
        mClockPart.ignoreAnchorPointForPosition(false);

        // The row is as tall as the taller part, and the divider is 2 wide and four fifths of that
        // height; parts 60 and 48 tall give a height of 60 and a 48-tall divider.
        float height = Math.max(mWeatherPart.getHeight(), mClockPart.getHeight());
        setHeight(height);
        TextureRegion region = new TextureRegion(WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "line"));
        mDevideLine = new Sprite(region);
        mDevideLine.setSize(2, getHeight() * 4 / 5);
        mDevideLine.setAnchorPoint(0.5f, 0.5f);
        mDevideLine.ignoreAnchorPointForPosition(false);

        addChild(mWeatherPart);
        addChild(mDevideLine);
        addChild(mClockPart);

        // With anchors at the centre, each x below is a centre. Weather part 100 wide, gap 8,
        // divider 2 and clock part 80 give centres 50, 109 (100+8+1) and 158 (100+16+2+40).
        mWeatherPart.setPosition(mWeatherPart.getWidth() / 2, getHeight() / 2);
        mDevideLine.setPosition(mWeatherPart.getWidth() + WeatherWidgetConfig.sCurrentViewGap + mDevideLine.getWidth() / 2, getHeight() / 2);
        mClockPart.setPosition(
            mWeatherPart.getWidth() + WeatherWidgetConfig.sCurrentViewGap * 2 + mDevideLine.getWidth() + mClockPart.getWidth() / 2, getHeight() / 2);

        // Equals the clock part's right edge (158+40=198 in the example above), so the children
        // exactly fill the view.
        setWidth(mWeatherPart.getWidth() + mDevideLine.getWidth() + mClockPart.getWidth() + WeatherWidgetConfig.sCurrentViewGap * 2);
    }

    public ClockPart getClockPart() {
        return mClockPart;
    }

    public WeatherPart getWeatherPart() {
        return mWeatherPart;
    }

    /**
     * 天气图标定义
     */
    private void initWeatherIconOverLay() {
        // Clearing first means a repeated call leaves only these entries.
        mWeatherIconOverLay.clear();
        mWeatherIconOverLay.put(1, "sunny");
        mWeatherIconOverLay.put(2, "sunny");
        mWeatherIconOverLay.put(3, "sunny");
        mWeatherIconOverLay.put(4, "sunny");
        mWeatherIconOverLay.put(5, "sunny");
        mWeatherIconOverLay.put(6, "partly-cloudy");
        mWeatherIconOverLay.put(7, "cloudy");
        mWeatherIconOverLay.put(8, "cloudy");
        mWeatherIconOverLay.put(11, "fog");
        mWeatherIconOverLay.put(12, "rain");
        mWeatherIconOverLay.put(13, "partly-cloudy");
        mWeatherIconOverLay.put(14, "partly-cloudy");
        mWeatherIconOverLay.put(15, "rain");
        mWeatherIconOverLay.put(16, "partly-cloudy");
        mWeatherIconOverLay.put(17, "partly-cloudy");
        mWeatherIconOverLay.put(18, "rain");
        mWeatherIconOverLay.put(19, "rain");
        mWeatherIconOverLay.put(20, "partly-cloudy");
        mWeatherIconOverLay.put(21, "partly-cloudy");
        mWeatherIconOverLay.put(22, "snow");
        mWeatherIconOverLay.put(23, "partly-cloudy");
        mWeatherIconOverLay.put(24, "sleet");
        mWeatherIconOverLay.put(25, "sleet");
        mWeatherIconOverLay.put(26, "rain");
        mWeatherIconOverLay.put(29, "rain-snow");
        mWeatherIconOverLay.put(30, "sunny");
        mWeatherIconOverLay.put(31, "snow");
        mWeatherIconOverLay.put(32, "wind");
        mWeatherIconOverLay.put(33, "sunny");
        mWeatherIconOverLay.put(34, "sunny");
        mWeatherIconOverLay.put(35, "cloudy");
        mWeatherIconOverLay.put(36, "cloudy");
        mWeatherIconOverLay.put(37, "cloudy");
        mWeatherIconOverLay.put(38, "cloudy");
        mWeatherIconOverLay.put(39, "cloudy");
        mWeatherIconOverLay.put(40, "cloudy");
        mWeatherIconOverLay.put(41, "cloudy");
        mWeatherIconOverLay.put(42, "cloudy");
        mWeatherIconOverLay.put(43, "cloudy");
        mWeatherIconOverLay.put(44, "cloudy");
    }

    /**
     * 初始化天气预览图
     */
    private void initWeatherIcon() {
        // Each name is fetched with the widget's installed flag and atlas and stored under the
        // same name, so map keys match the names used in the code table.
        TextureRegion region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "cloudy");
        mWeatherIconHashMap.put("cloudy", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "sunny");
        mWeatherIconHashMap.put("sunny", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "dust");
        mWeatherIconHashMap.put("dust", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "fog");
        mWeatherIconHashMap.put("fog", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "heavyrain");
        mWeatherIconHashMap.put("heavyrain", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "heavysnow");
        mWeatherIconHashMap.put("heavysnow", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "night-less-cloudy");
        mWeatherIconHashMap.put("night-less-cloudy", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "night");
        mWeatherIconHashMap.put("night", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "partly-cloudy");
        mWeatherIconHashMap.put("partly-cloudy", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "rain-snow");
        mWeatherIconHashMap.put("rain-snow", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "rain");
        mWeatherIconHashMap.put("rain", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "sleet-rain");
        mWeatherIconHashMap.put("sleet-rain", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "sleet");
        mWeatherIconHashMap.put("sleet", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "snow");
        mWeatherIconHashMap.put("snow", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "thunderstorm");
        mWeatherIconHashMap.put("thunderstorm", region);

        region = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "wind");
        mWeatherIconHashMap.put("wind", region);
    }

    /**
     * 获取指定的天气图标
     */
    private TextureRegion getWeatherTextureRegion(String code) {
        // Returns null for a name that was not loaded, so callers must ask only for names loaded
        // in initWeatherIcon.
        if (mWeatherIconHashMap.containsKey(code)) {
            return mWeatherIconHashMap.get(code);
        }
        // 若请求图标不存在则返回null
        return null;
    }

    /**
     * The weather and its current weather are dereferenced without checks, so both must be
     * non-null. When no PM2.5 data is present, the clock part keeps whatever AQI text it showed
     * before.
     */
    public void onRefreshWeather(Weather weather) {
        CurrentWeather currentWeather = weather.getCurrentWeather();
        int weatherCode = currentWeather.getWeatherIcon();

        mWeatherPart.setWeatherIcon(makeWeatherIcon(weatherCode));
        mWeatherPart.setWeatherDes(currentWeather.getWeatherText());//当前天气状况
        // Temperature and unit are joined with no separator, so 23 and °C give 23°C.
        mWeatherPart.setTemperatureDes(currentWeather.getTemperature() + currentWeather.getTemperatureUnit());//当前天气温度

        //当前定位城市
        mClockPart.refreshLocation(weather.getCity().getCityName());

        //当前空气质量
        PM25 pm25 = weather.getPm25();
        if (pm25 != null) {
            mClockPart.refreshAQI(pm25.getDesc());
        }
    }

    /**
     * For example, code 6 maps to partly-cloudy and returns that texture, while an unmapped code
     * such as 9 returns the sunny texture.
     */
    private TextureRegion makeWeatherIcon(int weatherIconCode) {

        String weatherIcon = mWeatherIconOverLay.get(weatherIconCode);
        if (weatherIcon != null) {
            return mWeatherIconHashMap.get(weatherIcon);
        }

        return mWeatherIconHashMap.get("sunny");
    }

    /**
     * Keys for localized strings, resolved through LauncherUtils against the widget's relativeDir.
     */
    private static final String WEATHER_UNKNOW = "weather_unknow";
    private static final String LOCATION_FAILED = "weather_location_not_found";

    /**
     * Only the description, location and AQI change; the icon and temperature keep their last
     * values. The AQI is set to a literal "?".
     */
    public void onError() {
        Context context = UIAndroidHelper.getContext();
        String relativeDir = info.relativeDir;
        String locationFailedStr = LauncherUtils.getLocalizedString(context, relativeDir, LOCATION_FAILED, this.info.isInstalled);
        String weatherFailedStr = LauncherUtils.getLocalizedString(context, relativeDir, WEATHER_UNKNOW, this.info.isInstalled);

        mWeatherPart.setWeatherDes(weatherFailedStr);

        mClockPart.refreshLocation(locationFailedStr);
        mClockPart.refreshAQI("?");
    }
}
