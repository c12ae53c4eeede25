/*
 * Runs the app's theme-list and city-search protocols against a local server that is started once
 * for the class and stopped after it, and checks what their listeners receive. Before each test
 * the application context is fetched, Utility is set up with it, the trust-store asset is copied
 * into the files folder and the context is handed to the server's pointAppHere. Each test builds
 * ContentValues and calls run() on the protocol on the test thread. It then asserts that error
 * stayed null and that got holds the expected strings, so it relies on the listener being called
 * before run() returns.
 */
package com.nq.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.ThemeListProtocol;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.weather.CityListener;
import com.melrelix.live.weather.CityProtocol;
import com.melrelix.live.weather.model.City;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreWeatherServer;

/** The app's own protocols, run as the request queue runs them, reach the stand-in through their clients. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolsReachStandInTest {
	private static StoreWeatherServer server;
	private Application context;
	/**
	 * JUnit makes a new instance for each test, so this list and error start empty in every test.
	 */
	private final List<String> got = new ArrayList<>();
	private String error;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() throws Exception {
		context = RuntimeEnvironment.getApplication();
		Utility.getInstance(context);
		// Utility copies the trust store from the assets on its first use in a process; each test has a fresh files folder.
		try (InputStream in = context.getAssets().open(Protocol.FILE_NAME)) {
			// REPLACE_EXISTING lets the copy succeed when the file is already there; without it
			// Files.copy throws.
			Files.copy(in, new File(context.getFilesDir(), Protocol.FILE_NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		server.pointAppHere(context);
	}

	/**
	 * Inner, not static, so its failure callbacks write this test's error field; each test adds
	 * only onGetThemeListSucc.
	 */
	private abstract class Recorder implements MyStoreListener.ThemeListListener {
		public void onErr() {
			error = "onErr";
		}

		public void onNoNetwork() {
			error = "onNoNetwork";
		}
	}

	@Test
	public void themeListGetsThePageAskedFor() {
		ContentValues values = new ContentValues();
		values.put(ThemeListProtocol.KEY_COLUMN, 0);
		values.put(ThemeListProtocol.KEY_OFFSET, 1);
		new ThemeListProtocol(context, values, new Recorder() {
			public void onGetThemeListSucc(int column, int offset, List<Theme> themes) {
				got.add(column + "/" + offset);
				for (Theme t : themes) {
					got.add(t.getStrId());
				}
			}
		}).run();
		assertNull(error);
		// The first entry echoes the column and offset handed back, so asking for column 0 at
		// offset 1 yields "0/1" before the three theme ids.
		assertEquals(List.of("0/1", "t102", "t103", "t104"), got);
	}

	@Test
	public void themeListPastTheLastThemeAnswersWithAnEmptyPage() {
		// the column's four themes are all listed: the next page asked for holds none
		ContentValues values = new ContentValues();
		values.put(ThemeListProtocol.KEY_COLUMN, 0);
		values.put(ThemeListProtocol.KEY_OFFSET, 4);
		new ThemeListProtocol(context, values, new Recorder() {
			public void onGetThemeListSucc(int column, int offset, List<Theme> themes) {
				got.add(column + "/" + offset + " " + themes);
			}
		}).run();
		assertNull(error);
		// An empty theme list prints as "[]" through List.toString.
		assertEquals(List.of("0/4 []"), got);
	}

	@Test
	public void citySearchReturnsTheMatchingCities() {
		ContentValues values = new ContentValues();
		values.put(CityProtocol.KEY_KEYWORD, "guang");
		new CityProtocol(context, values, new CityListener() {
			public void getCitySucc(List<City> cities) {
				for (City c : cities) {
					got.add(c.getCityName() + "(" + c.getAdminareas() + ")");
				}
			}

			public void onErr() {
				error = "onErr";
			}
		}).run();
		assertNull(error);
		// Shenzhen is expected although only its admin area, not its name, contains the keyword.
		assertEquals(List.of("Guangzhou(Guangdong)", "Shenzhen(Guangdong)"), got);
	}
}
