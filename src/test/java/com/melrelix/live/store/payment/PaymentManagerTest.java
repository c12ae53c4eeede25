/*
 * Buys theme t102 with PaymentManager and checks that the outcome arrives as a single MSG_UNPAID
 * message. The server is started once for the class and stopped after it. Each test points the
 * application at the server before buying. PaymentManager reports by sending messages to the
 * handler it is given, which here runs on the main looper, so the test polls that looper until a
 * message arrives.
 */
package com.melrelix.live.store.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melrelix.live.common.net.Utility;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreWeatherServer;

/** Buying a paid theme that the service reports unpaid leads to paying with points, never to the download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentManagerTest {
	/**
	 * Shared by the class's tests; started in startServer before any of them and stopped in
	 * stopServer after all.
	 */
	private static StoreWeatherServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void unpaidAnswerOffersPoints() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Utility is initialised with the application before pointAppHere is called.
		Utility.getInstance(app);
		server.pointAppHere(app);
		final List<Integer> got = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		new PaymentManager(app, "2.0", handler).buyResource("t102", 100);
		// At most 200 passes of 50 ms, about ten seconds; idling each pass delivers messages
		// posted to the main looper from other threads.
		for (int i = 0; i < 200 && got.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// More than one message would mean the purchase went on past the unpaid answer.
		assertEquals(1, got.size());
		assertEquals(PaymentManager.MSG_UNPAID, (int) got.get(0));
	}
}
