package com.melrelix.live.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;

import com.melrelix.live.common.BackgroundService;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.PreferenceDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreWeatherServer;

/**
 * A push of the store service (the stand-in on this machine) reaches the user as a notification:
 * the periodic check fetches the push list once the service has enabled pushes, loads the push's
 * images and shows it with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {
	private StoreWeatherServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the device's clock shows today (the host's starts at 1970); the periodic check reads it
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
		Utility.getInstance(app);
		server.pointAppHere(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The periodic check, started as its alarm starts it. */
	private void periodCheck() {
		Robolectric.buildService(BackgroundService.class, new Intent(BackgroundService.PERIOD_CHECK_ACTION)).create()
				.startCommand(0, 1);
	}

	/** The notifications shown with the title. */
	private List<Notification> shown(String title) {
		List<Notification> list = new ArrayList<Notification>();
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications()) {
			if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
				list.add(n);
			}
		}
		return list;
	}

	@Test
	public void aPushOfTheServiceIsShownAsANotification() throws Exception {
		// the first check's regular update gets the service's features, pushes among them
		periodCheck();
		for (int i = 0; i < 600 && !PreferenceDataHelper.getInstance(app).getBooleanValue("push_enable"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(PreferenceDataHelper.getInstance(app).getBooleanValue("push_enable"));

		periodCheck();
		for (int i = 0; i < 600 && shown("New themes").isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, shown("New themes").size());
		Notification n = shown("New themes").get(0);
		assertEquals("Ten new icon themes this week", n.extras.getString(Notification.EXTRA_TEXT));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://store.example/themes", open.getDataString());
		// its icon (48x48) as the large icon; image mode 1: its extra image (96x160) as the big picture
		Bitmap icon = ((BitmapDrawable) n.getLargeIcon().loadDrawable(app)).getBitmap();
		assertEquals(48, icon.getWidth());
		Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
		assertEquals(160, picture.getHeight());
	}
}
