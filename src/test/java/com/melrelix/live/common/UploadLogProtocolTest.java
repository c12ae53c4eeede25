/*
 * Checks that uploading log type 2 sends the store statistics table as one gzip-compressed,
 * tab-separated log to the local server, then empties the table. One server serves the whole
 * class. The test inserts a single row and waits on a latch that only the success callback
 * releases. It then reads the last request the server recorded and queries the table again.
 */
package com.melrelix.live.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.GZipUtils;
import com.nq.interfaces.launcher.LogUploadRequest;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreWeatherServer;

/** The store-action statistics go to the store service as one compressed log and leave the table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadLogProtocolTest {
	/**
	 * Shared by every test in the class and started and stopped once, so server.logs can hold
	 * requests from earlier tests.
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
	public void storeStatisticsAreUploadedThenRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Utility.getInstance(app);
		server.pointAppHere(app);
		ContentValues row = new ContentValues();
		row.put("desc", "1203");
		row.put("resourceId", "t102");
		row.put("scene", "0");
		row.put("time", 5L);
		app.getContentResolver().insert(DataProvider.STORE_STAT_URI, row);

		final CountDownLatch done = new CountDownLatch(1);
		// onErr does nothing, so a failed upload shows up only as the latch timing out after 20
		// seconds.
		Utility.getInstance(app).uploadLog(2, new UploadLogListener() {
			public void onUploadLogSucc() {
				done.countDown();
			}

			public void onErr() {
			}
		});
		assertEquals(true, done.await(20, TimeUnit.SECONDS));

		// Takes the last recorded request, because earlier ones may still sit in the list.
		LogUploadRequest log = server.logs.get(server.logs.size() - 1);
		assertEquals("2", log.logType);
		ByteBuffer b = log.byteStream;
		byte[] gz = new byte[b.remaining()];
		// Reads through a duplicate so the request's own buffer keeps its position; the array is
		// sized from what remains.
		b.duplicate().get(gz);
		// columns action (unset), desc, resourceId, scene, time
		assertEquals("\t1203\tt102\t0\t5\n", new String(GZipUtils.decompress(gz), "UTF-8"));
		// A successful upload leaves no rows behind, so the count must be 0.
		Cursor c = app.getContentResolver().query(DataProvider.STORE_STAT_URI, null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
	}
}
