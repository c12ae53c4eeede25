/*
 * Builds the city picker: a search view stacked above a grid whose first item is a localized
 * "locate" entry with an empty id, followed by the hot cities for the current language. Tapping a
 * city with a non-empty id saves and fetches weather for that id; tapping the locate entry passes
 * a null location string instead. Either way the widget view then returns to the home screen, so
 * setWeatherView must be called before any item can be tapped.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.ItemGridView;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.weather.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 天气(hotcity+search)
 *
 *
 */
public class LocationSelectedView extends UIView {

    private WidgetInfo mInfo;
    private SearchView mSearchView;


    public static final String CITY_NAME = "name";

    public static final String CITY_CITYID = "cityId";

    public static final String WEATHER_CHANGE_CITY = "weather_change_city";

    private static final String WEATHER_LOCATE = "weather_locate";

    private static final String WEATHER_LOCATING = "weather_locating";


    public static final float ITEM_TOP_MARGIN = Gdx.graphics.getDensity() * 10;
    public static final float ITEM_BOTTOM_MARGIN = Gdx.graphics.getDensity() * 10;
    public static final float TOP_MARGIN = Gdx.graphics.getDensity() * 16;
    public static final float BOTTOM_MARGIN = Gdx.graphics.getDensity() * 16;

    /**
     * Initialized here so it exists before the constructor body runs; obtainHotCityList appends to
     * this same list and returns it.
     */
    private List<City> mCityList = new ArrayList<City>();


    /**
     * Dereferenced on every item click without a null check, so it must be set through
     * setWeatherView first.
     */
    private WeatherHSLQWidgetView mWeatherHSLQWidgetView;

    public LocationSelectedView(WidgetInfo info) {
        super();
        mInfo = info;
        // Needs mInfo, which the line above sets, to look up the localized locate label.
        mCityList = obtainHotCityList();
        enableTouch();
        setWidth(info.cellWidth);
        TextureRegion texture1 = WeatherPixmapCache.getWeatherIconTextureRegion(info.isInstalled, info.atlas, "down_background");
        NinePatchSprite backNineSprite = new NinePatchSprite(texture1,
            10,10,10,10);
        backNineSprite.ignoreAnchorPointForPosition(true);
        float viewWidth =info.cellWidth;
        // The grid is 2.2 cells tall, so cells 100 high give a 220-high grid.
        float viewHeight = (float)(info.cellHeight*2.2);
        LocationGridView gridView = new LocationGridView(info, WeatherWidgetConfig.sLocationFontSize, viewWidth, viewHeight);
        gridView.setItemTopMargin(ITEM_TOP_MARGIN);
        gridView.setItemBottomMargin(ITEM_BOTTOM_MARGIN);
        gridView.setOnItemClickListener(new ItemGridView.OnItemClickListener() {

            @Override
            public void onItemClick(Object userObject) {
                // A user object that is not a City skips the weather request, but still returns to
                // the home screen below.
                if (userObject instanceof City) {
                    String locationStr = null;
                    City city = (City)userObject;
                    String toastStr = null;
                    // An empty id marks the locate entry added first by obtainHotCityList; it
                    // leaves locationStr null and shows the "locating" toast instead of the
                    // "change city" toast.
                    if (city != null && !city.getCityId().equals("")) {
                        toastStr =
                            LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir, WEATHER_CHANGE_CITY,
                                mInfo.isInstalled);
                        locationStr = city.getCityId();
                    } else {
                        toastStr =
                            LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir, WEATHER_LOCATING, mInfo.isInstalled);
                    }
                    mWeatherHSLQWidgetView.saveCurrentLocation(locationStr);
                    mWeatherHSLQWidgetView.getCurrentWeather(locationStr, toastStr);
                } 

                //返回到桌面
                mWeatherHSLQWidgetView.returnToHomeScreen();
            }

        });
        //填充城市列表
        gridView.setList(mCityList);
        gridView.ignoreAnchorPointForPosition(false);
        gridView.setAnchorPoint(0.5f, 0.5f);
        // Worked example with grid 300, search 60 and TOP_MARGIN 16: the grid is centred at 142,
        // spanning -8 to 292, and the search view is centred at 330, spanning 300 to 360, giving a
        // total height of 360.
        gridView.setPosition(getWidth() / 2, gridView.getHeight() / 2 - TOP_MARGIN / 2);

        mSearchView = new SearchView(info);
        mSearchView.ignoreAnchorPointForPosition(false);
        mSearchView.setAnchorPoint(0.5f, 0.5f);
        mSearchView.setPosition(getWidth() / 2, mSearchView.getHeight() / 2 + gridView.getHeight());

        addChild(backNineSprite);
        addChild(mSearchView);
        addChild(gridView);
        float height = gridView.getHeight() + mSearchView.getHeight();
        setHeight(height);
        // Sized only after setHeight, so the background covers both children.
        backNineSprite.setSize(getWidth(), getHeight());
    }

    public SearchView getSearchView() {
        return  mSearchView;
    }



    public void setWeatherView(WeatherHSLQWidgetView view) {
        mWeatherHSLQWidgetView = view;
    }

    /**
     * If the hot-city query returns null, the list holds only the locate entry.
     */
    private List<City> obtainHotCityList() {
        String lan = ResourceManager.getInstance().getStringByName("language");

        City city = new City();
        String location =
            LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir, WEATHER_LOCATE, mInfo.isInstalled);
        city.setCityName(location);
        city.setCityId("");
        mCityList.add(city);

        List<City> list = NQSDKLiveAdapter.getHotCities(UIAndroidHelper.getGlobalContext(), lan);

        if (list != null) {
            mCityList.addAll(list);
        }

        return mCityList;
    }
}
