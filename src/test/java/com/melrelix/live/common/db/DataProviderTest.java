/*
 * Exercises DataProvider through a ContentResolver. A row put into the local live-wallpaper table
 * is read back by its id with a chosen projection. A URI naming no known table must throw. The
 * provider is registered under its authority before each test.
 */
package com.melrelix.live.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataProviderTest {
	private ContentResolver resolver;

	@Before
	public void setUp() {
		// Without this registration the resolver cannot route URIs with DataProvider.AUTHORITY to
		// the provider.
		Robolectric.setupContentProvider(DataProvider.class, DataProvider.AUTHORITY);
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	@Test
	public void storesAndReturnsADownloadedItem() {
		ContentValues v = new ContentValues();
		v.put("livewallpaper_id", "LW1");
		v.put("name", "Waves");
		v.put("path", "/sdcard/LiveStore/livewallpaper/LW1.apk");
		v.put("downState", 5);
		assertNotNull(resolver.insert(DataProvider.LIVE_WALLPAPER_LOCAL_URI, v));

		// The projection's order fixes the indexes 0, 1 and 2 read below.
		Cursor c = resolver.query(DataProvider.LIVE_WALLPAPER_LOCAL_URI, new String[] { "name", "path", "downState" },
				"livewallpaper_id = ?", new String[] { "LW1" }, null);
		assertTrue(c.moveToFirst());
		assertEquals("Waves", c.getString(0));
		assertEquals("/sdcard/LiveStore/livewallpaper/LW1.apk", c.getString(1));
		assertEquals(5, c.getInt(2));
		// Exactly one row matches, so the single insert made no duplicate.
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnUnknownTable() {
		// The path segment "nothing" matches no table, so the query is expected to throw
		// IllegalArgumentException.
		resolver.query(android.net.Uri.parse("content://" + DataProvider.AUTHORITY + "/nothing"), null, null, null, null);
	}
}
