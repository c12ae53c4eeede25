package com.milarix.lqwidget.view;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.lqwidget.common.WeatherWidgetConfig;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.ArrayList;

/**
 * Row of day labels over the forecast columns: one label per entry, each centred over its column
 * of the cell width, tabHeight high.
 */
public class WeatherTab extends UIView {
	private final ArrayList<LabelTTF> mLabels = new ArrayList<LabelTTF>();

	public WeatherTab(ArrayList<String> tabList, WidgetInfo info, float tabHeight) {
		// Same columns as WeatherItemList: cellWidth 600 with 5 entries puts the centres at 60,
		// 180, 300, 420 and 540.
		float width = info.cellWidth / (float) tabList.size();
		for (int i = 0; i < tabList.size(); i++) {
			LabelTTF label = new LabelTTF(tabList.get(i), WeatherWidgetConfig.sNumberFontSize);
			label.setColor(Color.WHITE);
			label.ignoreAnchorPointForPosition(false);
			label.setAnchorPoint(0.5f, 0.5f);
			label.setPosition(width / 2 + i * width, tabHeight / 2);
			label.setShadow(0.5f, -0.5f, 0.5f, 1);
			addChild(label);
			mLabels.add(label);
		}
		setSize(info.cellWidth, tabHeight);
	}

	/**
	 * Shows the given day names in order; labels beyond the list keep their text.
	 */
	public void refreshWeek(ArrayList<String> weekList) {
		for (int i = 0; i < mLabels.size() && i < weekList.size(); i++) {
			LabelTTF label = mLabels.get(i);
			if (!label.isDisposed()) {
				label.setText(weekList.get(i));
			}
		}
	}
}
