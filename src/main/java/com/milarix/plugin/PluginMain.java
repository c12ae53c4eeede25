/*
 * Builds the weather widget view for the launcher. onCreate stores the WidgetInfo and loads
 * per-widget layout values from an XML config into WeatherWidgetConfig's static fields. It then
 * sizes the widget from those values and creates a WeatherHSLQWidgetView, passing any optional
 * extra arguments. The class also registers itself as the view's click listener.
 */
package com.milarix.plugin;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.oldgdx.help.CreateCallback;
import com.milarix.lqwidget.common.WeatherHelper;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.lqwidget.view.WeatherHSLQWidgetView;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;

public class PluginMain implements CreateCallback,ClickListener{
    /**
     * Set by onCreate. getPluginID and getPluginName read it, so they depend on onCreate having
     * run first.
     */
    private WidgetInfo info;

    public int getPluginID() {
        return info.widgetId;
    }

    public String getPluginName() {
        return info.title;
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    @Override
    public Object onCreate(Object... args) {
        info = (WidgetInfo) args[0];
        // loadXML has to run first because the cell size set below is read from the static fields
        // it fills.
        loadXML();
        info.cellHeight = (int) WeatherWidgetConfig.sModelHeight;
        info.cellWidth = (int) WeatherWidgetConfig.sModelWidth;
        Object city = "";
        Object debug = false;
        Object business = null;
        // Optional arguments follow the WidgetInfo: a count of 2 supplies city, 3 also supplies
        // debug, and 4 also supplies business. Any other count keeps the defaults set above.
        if (args.length == 2) {
            city = args[1];
        } else if (args.length == 3) {
            city = args[1];
            debug = args[2];
        } else if (args.length == 4) {
            city = args[1];
            debug = args[2];
            business = args[3];
        }

        WeatherHSLQWidgetView view = new WeatherHSLQWidgetView(info, city, debug, business);
        view.enableTouch();
        view.setOnClickListener(this);
        view.setSize(info.cellWidth, info.cellHeight);
        return view;
    }

    public void onDestroy() {

    }

    private void loadXML() {
        String fileName = info.widgetName;
        try {
            XmlReader mReader = new XmlReader();
            XmlReader.Element mWeatherXmlParser = mReader.parse(WeatherHelper.getConfigFileByFileName(fileName));
            // Model height and width fall back to 320 when the key is absent.
            WeatherWidgetConfig.sModelHeight = mWeatherXmlParser.getInt("model_height", 320);
            WeatherWidgetConfig.sModelWidth = mWeatherXmlParser.getInt("model_width", 320);
            // These keys have no default. If one is missing, getInt throws, and the catch leaves
            // that field and every later field at its previous value.
            WeatherWidgetConfig.sBackFontSize = mWeatherXmlParser.getInt("back_font_size");
            WeatherWidgetConfig.sFrontFontSize = mWeatherXmlParser.getInt("current_font_size");
            WeatherWidgetConfig.sNumberFontSize = mWeatherXmlParser.getInt("number_font_size");
            WeatherWidgetConfig.sClockNumSize = mWeatherXmlParser.getInt("clock_number_size");
            WeatherWidgetConfig.sCurrentViewGap = mWeatherXmlParser.getInt("current_view_gap");
            WeatherWidgetConfig.sFullViewContentGap = mWeatherXmlParser.getInt("full_view_content_gap");
            WeatherWidgetConfig.sLocationFontSize = mWeatherXmlParser.getInt("location_font_size");
            WeatherWidgetConfig.sTabHeight = mWeatherXmlParser.getInt("tab_height");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onClick(UIView view, UIInputEvent event) {
	}
}
