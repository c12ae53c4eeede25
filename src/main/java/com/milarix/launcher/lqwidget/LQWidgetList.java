/*
 * Activity that lists every widget in WidgetRegistry. Picking a widget whose id is not -1 finishes
 * with RESULT_OK and that id in EXTRA_APPWIDGET_ID. The cancel button finishes with
 * RESULT_CANCELED.
 */
package com.milarix.launcher.lqwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.badlogic.gdx.Gdx;
import com.milarix.launcherframework.R;

public class LQWidgetList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lf_widget_list_layout);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.lf_widget_list_layout);
		// Sets the list panel to 83% of the screen width, with its height wrapping its content.
		// For example, a width of 1080 gives (int) 896.4, which is 896.
		layout.setLayoutParams(new FrameLayout.LayoutParams((int) (Gdx.graphics
				.getWidth() * 0.83f), FrameLayout.LayoutParams.WRAP_CONTENT));
		
		initViews();
	}
	
	private void initViews() {
		ListView listView = (ListView) findViewById(R.id.lf_widget_list);
		Button cancel = (Button) findViewById(R.id.lf_widget_list_button_cancel);
		
		final LQWidgetListAdapter widgetAdapter = new LQWidgetListAdapter(this);
		// The registry returns a fresh copy of its entries in HashMap order, so the list order is
		// not tied to the config order.
		widgetAdapter.setWidgets(WidgetRegistry.getInstance().getWidgets());
		
		if (listView != null) {
			listView.setAdapter(widgetAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					WidgetInfo info = (WidgetInfo) widgetAdapter.getWidgets().get(position);
					Intent intent = new Intent();
					// Tapping an entry whose id is -1 sets no result and leaves the list open.
					if (info.widgetId != -1) {
						intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.widgetId);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			});
		}
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
