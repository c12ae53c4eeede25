/*
 * Tells the user their points fall short, filling its message with PointsManager's last known
 * balance. On ok it opens PointsCenterActivity with the theme id as the themeId extra; both ok and
 * cancel then close the dialog.
 */
package com.melrelix.live.store.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrelix.live.common.util.MResource;
import com.melrelix.live.store.logic.PointsManager;

/**
 * Told when the user's points don't cover a theme: shows the balance and leads to the points
 * centre, where points are earned.
 */
public class PointAppDialog extends Dialog implements View.OnClickListener {
	private final String mThemeId;

	/**
	 * theme is the dialog style resource handed to Dialog; themeId is the resource id forwarded to
	 * the points centre.
	 */
	public PointAppDialog(Context context, int theme, String themeId) {
		super(context, theme);
		mThemeId = themeId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context c = getContext();
		setContentView(MResource.getIdByName(c, "layout", "nq_point_app_dialog"));
		TextView msg = (TextView) findViewById(MResource.getIdByName(c, "id", "less_point"));
		msg.setText(MResource.getString(c, "nq_point_not_enough_msg", PointsManager.getInstance(c).getLastPoints()));
		findViewById(MResource.getIdByName(c, "id", "ok")).setOnClickListener(this);
		findViewById(MResource.getIdByName(c, "id", "cancel")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getIdByName(getContext(), "id", "ok")) {
			Intent i = new Intent(getContext(), PointsCenterActivity.class);
			i.putExtra("themeId", mThemeId);
			// Needed because the dialog's context may not be an Activity, and starting an activity
			// from a non-activity context requires a new task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(i);
		}
		// Runs for both buttons, after the intent is started when ok was pressed.
		dismiss();
	}
}
