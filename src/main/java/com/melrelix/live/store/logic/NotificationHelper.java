/*
 * Posts a notification unless the stored "show_notification" value is false, and returns whether
 * it posted so callers record a show only when one happened. From API 26 it builds on a channel;
 * an intent, when given, becomes the tap action.
 */
package com.melrelix.live.store.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.melrelix.live.common.util.PreferenceDataHelper;

/**
 * Posts the store's notifications (pushes, points) unless the user switched them off in the store;
 * a large icon and a big picture are shown when given.
 */
class NotificationHelper {
	private static final String CHANNEL = "nq_store";

	static boolean post(Context context, int id, String title, String text, Intent intent, Bitmap largeIcon,
			Bitmap picture) {
		if (!PreferenceDataHelper.getInstance(context).getBooleanValue("show_notification", true)) {
			return false;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		// From API 26 a notification needs a channel; it is created on every post, with this
		// post's title as the channel name.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(context, CHANNEL);
		} else {
			b = new Notification.Builder(context);
		}
		// An app icon of 0 means none is declared, so a system icon is used instead.
		int icon = context.getApplicationInfo().icon;
		b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more).setContentTitle(title)
				.setContentText(text).setAutoCancel(true);
		if (largeIcon != null) {
			b.setLargeIcon(largeIcon);
		}
		if (picture != null) {
			b.setStyle(new Notification.BigPictureStyle().bigPicture(picture));
		}
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The notification id also serves as the PendingIntent request code, so posts with
			// different ids get distinct PendingIntents.
			b.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
		}
		// Posting again with the same id replaces the earlier notification.
		nm.notify(id, b.build());
		return true;
	}
}
