/*
 * Full-screen city search panel: a search box at the top, a thin divider line and a scrollable
 * city list below it. Each text change in the box sends a city search through NQSDKLiveAdapter
 * with this view as the listener. Results come back through getCitySucc and refill the list on the
 * render thread. Picking a city saves its id and asks the linked weather view to load that city's
 * weather, then animates the full weather view back to the home screen. setWeatherView must be
 * called before any item is clicked. The isEditText flag records whether the keyboard should be
 * showing, so onResume can reopen it.
 */
package com.milarix.lqwidget.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.ScrollableListView;
import com.milarix.lqwidget.common.WeatherPixmapCache;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.TextFieldTTF;
import com.melrelix.live.weather.CityListener;
import com.melrelix.live.weather.model.City;

import java.util.List;

public class SearchListView extends UIView implements ScrollableListView.OnItemClickListener, TextFieldTTF.Delegate, CityListener {
    public static final float     TOP_MARGIN          = 20 * Gdx.graphics.getDensity();
    private static final float    LIST_TOP_MARGIN     = 10 * Gdx.graphics.getDensity();
    private static final float    DEVIDE_LINE_MARGIN  = 10 * Gdx.graphics.getDensity();

    private SearchEditTextView    mSearchEditText;
    private Sprite                mDevideLine;
    private CitySelectedListView  mCityListView;

    private WidgetInfo            mInfo;
    private WeatherHSLQWidgetView mWeatherHSLQWidgetView;

    /**
     * True while the keyboard is meant to be up; it is set by taps on the box or the list and by
     * setVisible, and read by onResume.
     */
    private boolean               isEditText          = false;

    public SearchListView(WidgetInfo info) {
        mInfo = info;

        enableTouch(); // 提供事件
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        mSearchEditText = new SearchEditTextView(info, this);
        mSearchEditText.ignoreAnchorPointForPosition(false);
        mSearchEditText.setAnchorPoint(0.5f, 0.5f);
        mSearchEditText.setPosition(getWidth() / 2f, getHeight() - mSearchEditText.getHeight() / 2f - TOP_MARGIN);

        TextureRegion devideLineTextureRegion = new TextureRegion(WeatherPixmapCache.getWeatherIconTextureRegion(
                info.isInstalled, info.atlas, "line"));
        mDevideLine = new Sprite(devideLineTextureRegion);
        mDevideLine.setOpacity(0.3f);
        mDevideLine.setAnchorPoint(0.5f, 0.5f);
        mDevideLine.setSize(getWidth() - DEVIDE_LINE_MARGIN * 2, 2);
        addChild(mDevideLine);

        // The list fills the height left under the search box after both margins are taken off.
        mCityListView = new CitySelectedListView(info, getWidth(), getHeight() - mSearchEditText.getHeight() - TOP_MARGIN
                - LIST_TOP_MARGIN);
        mCityListView.ignoreAnchorPointForPosition(false);
        mCityListView.setAnchorPoint(0.5f, 0.5f);
        // With a centre anchor, this puts the list's bottom LIST_TOP_MARGIN below this view's
        // bottom and its top at the list height minus LIST_TOP_MARGIN.
        mCityListView.setPosition(getWidth() / 2f, mCityListView.getHeight() / 2f - LIST_TOP_MARGIN);
        mCityListView.setOnItemClickListener(this);

        // The line is placed only after the list exists because its position depends on the list
        // height: it sits a third of LIST_TOP_MARGIN above the list's top. Example: a list height
        // of 1000 with LIST_TOP_MARGIN 30 puts the list top at 970 and the line at 980.
        mDevideLine.setPosition(getWidth() / 2f, mCityListView.getHeight() - LIST_TOP_MARGIN * 2f / 3);

        addChild(mSearchEditText);
        addChild(mCityListView);

        // Tapping the box opens the keyboard and tapping the list closes it; both update
        // isEditText so a resume restores the right state.
        mSearchEditText.setOnClickListener(new UIClickAdapter() {
            @Override
            public void onClick(UIView view, UIInputEvent event) {
                super.onClick(view, event);
                isEditText = true;
                mSearchEditText.getEditText().showIME();
            }
        });
        mCityListView.setOnClickListener(new UIClickAdapter() {
            @Override
            public void onClick(UIView view, UIInputEvent event) {
                super.onClick(view, event);
                isEditText = false;
                mSearchEditText.getEditText().hideIME();
            }
        });
    }

    public void setWeatherView(WeatherHSLQWidgetView weatherView) {
        mWeatherHSLQWidgetView = weatherView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is reopened only if it was up before the pause.
        if (mSearchEditText != null && isEditText == true) {
            mSearchEditText.getEditText().showIME();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Showing the panel opens the keyboard with it; hiding it closes the keyboard and empties
        // the query, so the next search starts blank.
        isEditText = visible;
        if (visible) {
            mSearchEditText.getEditText().showIME();
        } else {
            mSearchEditText.getEditText().hideIME();
            mSearchEditText.getEditText().setText("");
        }
    }

    @Override
    public boolean onInterceptDraw(TextFieldTTF sender) {
        return false;
    }

    @Override
    public boolean onTextFieldAttachToIME(TextFieldTTF sender) {
        return false;
    }

    @Override
    public boolean onTextFieldDetachFromIME(TextFieldTTF sender) {
        return false;
    }

    @Override
    public boolean onTextFieldInsertText(TextFieldTTF sender, String text) {
        // Returns true once the field's text is wider than the box less two and a half search-icon
        // widths. Example: a 300-wide box with a 20-wide icon gives a limit of 250.
        return sender.getWidth() > mSearchEditText.getWidth() - mSearchEditText.getSearchIcon().getWidth() * 2.5f;
    }

    @Override
    public boolean onTextFieldDeleteBackward(TextFieldTTF sender, String delText) {
        return false;
    }

    @Override
    public void onTextFieldTextChanged(TextFieldTTF sender) {
        // Each change starts a new search with the whole current text; matches return through
        // getCitySucc and failures through onErr.
        String text = sender.getText2();
        NQSDKLiveAdapter.searchCity(UIAndroidHelper.getGlobalContext(), text, this);
    }

    @Override
    public void onErr() {
        Logcat.logError("SearchListView Error");
    }

    @Override
    public void getCitySucc(final List<City> cityList) {
        // The list update is posted to the libGDX render thread instead of running in the
        // callback; a null result leaves the list as it is.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                if (mCityListView != null && cityList != null) {
                    mCityListView.setList(cityList);
                }
            }
        });
    }

    @Override
    public void onItemClick(Object object) {
        // Only a City changes the location: its id is saved first, then its weather is fetched
        // along with the localized change-city message.
        if (object instanceof City) {
            String msg = LauncherUtils.getLocalizedString(UIAndroidHelper.getContext(), mInfo.relativeDir,
                    "weather_change_city", mInfo.isInstalled);
            mWeatherHSLQWidgetView.saveCurrentLocation(((City) object).getCityId());
            mWeatherHSLQWidgetView.getCurrentWeather(((City) object).getCityId(), msg);
        }

        // This runs for any clicked item, not just a City.
        WeatherFullView weatherFullView = mWeatherHSLQWidgetView.getWeatherFullView();
        weatherFullView.animationToShowWeatherFullViewToHomeScreen();
    }
}
