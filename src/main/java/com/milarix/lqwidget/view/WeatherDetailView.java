/*
 * Shows a five-day forecast strip: a row of day tabs above a row of weather items. Both rows start
 * with placeholder content and are filled later by onRefreshWeather. Construction first loads the
 * small icon textures into a name-keyed map, then builds a table from forecast icon codes to those
 * names. onRefreshWeather turns each of the first five daily forecasts into a tab label and an
 * item. A label is today, tomorrow or a weekday name, and an item carries temperatures and an
 * icon. The labels are then handed to the tab row in one call.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.weather.model.DailyForecasts;
import com.melrelix.live.weather.model.Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeatherDetailView extends UIView {
    private static final String                  WEATHER_TODAY          = "weather_today";
    private static final String                  WEATHER_TMR            = "weather_tmr";
    private static final String              MINI_ICON_PREFIX  = "mini_";
    /**
     * Replaced in the constructor by WeatherWidgetConfig.sTabHeight before any child uses it.
     */
    private float                                tabHeight              = 23 * Gdx.graphics.getDensity();
    /**
     * Maps an icon name to its small texture; filled once by initWeatherIcon.
     */
    private HashMap<String, TextureRegion>       mWeatherIconHashMap    = new HashMap<String, TextureRegion>();
    /**
     * Maps a forecast icon code to an icon name; codes not listed map to nothing.
     */
    private HashMap<Integer, String>             mWeatherIconOverLay    = new HashMap<Integer, String>();

    /**
     * Zero, so the tabs sit directly on top of the item row and add nothing to this view's height.
     */
    private static float                         GAP                    = 000;                    // 天气描述与Tap之间的距离

    private WeatherTab                           mWeatherTab;
    private ArrayList<String>                    mTabList;
    private ArrayList<WeatherItem>               mWeatherItemList;

    private WidgetInfo                           mInfo;

    public WeatherDetailView(WidgetInfo info) {
        enableTouch();// 提供事件

        tabHeight = WeatherWidgetConfig.sTabHeight;
        mInfo = info;
        // initDefaultWeatherItem reads mWeatherIconHashMap, so this call must come first.
        initWeatherIcon(info);
        initWeatherIconOverLay();
        mWeatherItemList = initDefaultWeatherItem();

        // The items sit at the origin, and the tab row is stacked above them using the items'
        // height.
        WeatherItemList weatherList = new WeatherItemList(mWeatherItemList, info, tabHeight);
        weatherList.ignoreAnchorPointForPosition(true);
        addChild(weatherList);

        mTabList = initWeatherTab();
        mWeatherTab = new WeatherTab(mTabList, info, tabHeight);
        mWeatherTab.ignoreAnchorPointForPosition(true);
        mWeatherTab.setPosition(0, weatherList.getHeight() + GAP);// 设置Tab在天气描述上方。

        addChild(mWeatherTab);
        // 设置整个widget的大小
        this.setSize(info.cellWidth, info.cellHeight + WeatherDetailView.GAP);
    }

    /**
     * Five placeholder labels, one per item; they are replaced on the first refresh that has five
     * forecasts.
     */
    private ArrayList<String> initWeatherTab() {
        ArrayList<String> weekList = new ArrayList<String>();

        weekList.add("-");
        weekList.add("-");
        weekList.add("-");
        weekList.add("-");
        weekList.add("-");

        return weekList;
    }

    /**
     * 初始化默认的天气信息为未知
     */
    private ArrayList<WeatherItem> initDefaultWeatherItem() {
        // Five blank items showing the sunny icon, matching the five tabs and the five forecasts
        // read on refresh.
        ArrayList<WeatherItem> weekList = new ArrayList<WeatherItem>();

        TextureRegion weatherIcon1 = getWeatherTextureRegion("sunny");
        WeatherItem item1 = new WeatherItem("", "", weatherIcon1);
        weekList.add(item1);

        TextureRegion weatherIcon2 = getWeatherTextureRegion("sunny");
        WeatherItem item2 = new WeatherItem("", "", weatherIcon2);
        weekList.add(item2);

        TextureRegion weatherIcon3 = getWeatherTextureRegion("sunny");
        WeatherItem item3 = new WeatherItem("", "", weatherIcon3);
        weekList.add(item3);

        TextureRegion weatherIcon4 = getWeatherTextureRegion("sunny");
        WeatherItem item4 = new WeatherItem("", "", weatherIcon4);
        weekList.add(item4);

        TextureRegion weatherIcon5 = getWeatherTextureRegion("sunny");
        WeatherItem item5 = new WeatherItem("", "", weatherIcon5);
        weekList.add(item5);

        return weekList;
    }

    /**
     * 更新天气图标和图标对应的id
     */
    private void initWeatherIcon(WidgetInfo info) {

        // Each texture is stored under its bare name while the atlas entry carries the mini_
        // prefix, so lookups elsewhere use names such as sunny or rain.
        TextureRegion cloudyTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "cloudy");
        mWeatherIconHashMap.put("cloudy", cloudyTexture_Mini);

        TextureRegion sunnyTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "sunny");
        mWeatherIconHashMap.put("sunny", sunnyTexture_Mini);

        TextureRegion dustTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "dust");
        mWeatherIconHashMap.put("dust", dustTexture_Mini);

        TextureRegion fogTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "fog");
        mWeatherIconHashMap.put("fog", fogTexture_Mini);

        TextureRegion heavyrainTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "heavyrain");
        mWeatherIconHashMap.put("heavyrain", heavyrainTexture_Mini);

        TextureRegion heavysnowTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "heavysnow");
        mWeatherIconHashMap.put("heavysnow", heavysnowTexture_Mini);

        TextureRegion night_less_cloudyTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "night-less-cloudy");
        mWeatherIconHashMap.put("night-less-cloudy", night_less_cloudyTexture_Mini);

        TextureRegion nightTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "night");
        mWeatherIconHashMap.put("night", nightTexture_Mini);

        TextureRegion partly_cloudyTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "partly-cloudy");
        mWeatherIconHashMap.put("partly-cloudy", partly_cloudyTexture_Mini);

        TextureRegion rain_snowTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "rain-snow");
        mWeatherIconHashMap.put("rain-snow", rain_snowTexture_Mini);

        TextureRegion rainTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "rain");
        mWeatherIconHashMap.put("rain", rainTexture_Mini);

        TextureRegion sleet_rainTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "sleet-rain");
        mWeatherIconHashMap.put("sleet-rain", sleet_rainTexture_Mini);

        TextureRegion sleetTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "sleet");
        mWeatherIconHashMap.put("sleet", sleetTexture_Mini);

        TextureRegion snowTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "snow");
        mWeatherIconHashMap.put("snow", snowTexture_Mini);

        TextureRegion thunderstormTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled,
                info.atlas, MINI_ICON_PREFIX + "thunderstorm");
        mWeatherIconHashMap.put("thunderstorm", thunderstormTexture_Mini);

        TextureRegion windTexture_Mini = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas,
                MINI_ICON_PREFIX + "wind");
        mWeatherIconHashMap.put("wind", windTexture_Mini);

    }

    private void initWeatherIconOverLay() {
        // Several codes share one icon. Codes 9, 10, 27, 28 and any code above 44 have no entry,
        // so lookups for them return null.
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

    private TextureRegion getWeatherTextureRegion(String weather) {
        // Unknown names and null both fall back to the sunny texture, so a refresh gets a texture
        // whenever sunny has loaded.
        if (mWeatherIconHashMap.containsKey(weather)) {
            return mWeatherIconHashMap.get(weather);
        } else {
            return mWeatherIconHashMap.get("sunny");
        }
    }

    public void onRefreshWeather(Weather weather) {
        // Only getDailyForecasts is read here, and the weather argument itself must not be null.
        List<DailyForecasts> forecastsList = weather.getDailyForecasts();

        // The label list is emptied first. With a null list or fewer than five forecasts, nothing
        // else happens: refreshWeek is not called and the items keep their previous content.
        mTabList.clear();
        if (forecastsList != null && forecastsList.size() >= 5) {
            for (int i = 0; i < 5; i++) {
                DailyForecasts forecast = forecastsList.get(i);
                Date date = null;
                Calendar calendar = forecast.getDate();
                // A forecast without a date is treated as now, so it formats as today's weekday
                // and gets the today label.
                if (calendar == null) {
                    date = new Date();
                } else {
                    date = calendar.getTime();
                }

                // The language string resource is read on each pass. Chinese gets the full weekday
                // name and every other language the short one, both formatted in the default
                // locale.
                int languageId = com.common.android.utils.res.ResourceHelper.getInstance(UIAndroidHelper.getContext())
                        .getStringId("language");
                String language = UIAndroidHelper.getContext().getString(languageId);
                SimpleDateFormat simpleDateFormat;
                if (language.equals("zh")) {
                    // 星期日 星期一
                    simpleDateFormat = new SimpleDateFormat("EEEE");
                } else {
                    // Sun Mon
                    simpleDateFormat = new SimpleDateFormat("EEE");
                }
                String week = simpleDateFormat.format(date);
                Date localDate = new Date();
                String localWeek = simpleDateFormat.format(localDate);
                Calendar tmrCalendar = Calendar.getInstance();
                tmrCalendar.add(Calendar.DAY_OF_YEAR, 1);
                String tmrWeek = simpleDateFormat.format(tmrCalendar.getTime());

                // Fractional days from now to the forecast time. Example: 30 hours ahead is 1.25.
                // Tomorrow is a forecast less than two days ahead whose weekday is tomorrow's.
                long dayDiff = date.getTime() - localDate.getTime();
                double days = dayDiff / (1000.0 * 60 * 60 * 24);
                // Today is checked before tomorrow and wins whenever the weekday name matches
                // today's. Tomorrow also needs the forecast to lie ahead by under two days.
                // Example: a forecast 20 hours ahead on tomorrow's weekday is 0.83 days out, so it
                // is labelled tomorrow. A past date that falls on tomorrow's weekday keeps its
                // weekday name.
                if (week.equals(localWeek)) {
                    String specailWeek = LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir, WEATHER_TODAY,
                            mInfo.isInstalled);
                    mTabList.add(specailWeek);
                } else if (days > 0.0 && days < 2.0 && week.equals(tmrWeek)) {
                    String specailWeek = LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir,
                            WEATHER_TMR, mInfo.isInstalled);
                    mTabList.add(specailWeek);
                } else {
                    mTabList.add(week);
                }

                // The day icon code goes through the code table, then the texture map. Example:
                // code 7 maps to cloudy, while code 9 has no entry and ends up as sunny.
                int weatherIcon = forecast.getDay().getWeatherIcon();
                TextureRegion weatherIconRegion = getWeatherTextureRegion(mWeatherIconOverLay.get(weatherIcon));
                // Item i receives forecast i, so the item list must hold at least five entries, as
                // the constructor builds it.
                mWeatherItemList.get(i).onRefershWeather(forecast, forecast.getMaxTemp(), forecast.getMinTemp(),
                        weatherIconRegion);
            }
            // The tabs are refreshed once, after all five labels have been added.
            mWeatherTab.refreshWeek(mTabList);
        }

    }

    /**
     * Does nothing, so a failed update leaves the last shown forecast in place.
     */
    public void onError() {
    }

}
