package com.milarix.lqwidget.common;

/**
 * Sizes of the weather widget, read from its config XML by PluginMain.loadXML before the widget
 * views are built (model sizes and gaps in px, font sizes in px). The initial values are used for
 * any entry the config does not give.
 */
public class WeatherWidgetConfig {
	/** Widget size: cell height and width of the weather widget. */
	public static float sModelHeight = 320;
	public static float sModelWidth = 320;

	/** Font of the search field and the city buttons. */
	public static int sBackFontSize = 24;
	/** Font of the current weather, the location, week day and month. */
	public static int sFrontFontSize = 28;
	/** Font of the forecast temperatures and the AM/PM label. */
	public static int sNumberFontSize = 22;
	/** Font of the clock digits. */
	public static int sClockNumSize = 72;
	/** Gap between the weather part, the divider line and the clock part. */
	public static int sCurrentViewGap = 16;
	/** Gap between the current weather and the forecast of the full view. */
	public static int sFullViewContentGap = 24;
	/** Font of the city names in the location grid. */
	public static int sLocationFontSize = 24;
	/** Height of the forecast day tab. */
	public static int sTabHeight = 46;
}
