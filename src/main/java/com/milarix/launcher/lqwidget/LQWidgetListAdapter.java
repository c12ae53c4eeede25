/*
 * Backs a list with the WidgetInfo entries given through setWidgets. Each row is a single TextView
 * showing the title, with the icon drawn on its left, and row ids are the entries' widgetId
 * values.
 */
package com.milarix.launcher.lqwidget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the registered widgets for LQWidgetList: one row per widget with its icon and title.
 */
public class LQWidgetListAdapter extends BaseAdapter {

	private final Activity activity;
	private ArrayList<WidgetInfo> widgets = new ArrayList<WidgetInfo>();

	public LQWidgetListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setWidgets(ArrayList<WidgetInfo> widgets) {
		// A null list becomes empty, so getCount and the other methods never see null. The list
		// passed in is kept rather than copied, so later changes to it show up after the next
		// notify.
		this.widgets = widgets != null ? widgets : new ArrayList<WidgetInfo>();
		notifyDataSetChanged();
	}

	public ArrayList<WidgetInfo> getWidgets() {
		return widgets;
	}

	@Override
	public int getCount() {
		return widgets.size();
	}

	@Override
	public Object getItem(int position) {
		return widgets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return widgets.get(position).widgetId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is built.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		WidgetInfo info = widgets.get(position);
		row.setText(info.title);
		if (info.icon != null) {
			row.setCompoundDrawablesWithIntrinsicBounds(
					new android.graphics.drawable.BitmapDrawable(activity.getResources(), info.icon), null, null, null);
		} else {
			// Clears the drawable so that a reused row doesn't keep the previous widget's icon.
			row.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return row;
	}
}
