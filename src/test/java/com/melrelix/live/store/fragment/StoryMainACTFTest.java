package com.melrelix.live.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.adapter.BaseListAdapter2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StoreWeatherServer;

/**
 * The store's main screen opens with its three tabs, fills the colour tab from the store service
 * (the stand-in on this machine), and the side menu switches tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoryMainACTFTest {
	private static StoreWeatherServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private int id(StoryMainACTF a, String name) {
		return MResource.getIdByName(a, "id", name);
	}

	/** How many resources the lists of the pager's pages hold. */
	private int listed(ViewPager pager, StoryMainACTF a) {
		int n = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(id(a, "lv_list"));
			n += ((BaseListAdapter2) list.getAdapter()).getItemSum();
		}
		return n;
	}

	@Test
	public void opensWithItsTabsAndTheMenuSwitchesThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Utility.getInstance(app);
		server.pointAppHere(app);
		// the data-use notice was accepted on an earlier visit
		PreferenceDataHelper.getInstance(app).setBooleanValue("show_consume_data_dialog", true);
		StoryMainACTF a = Robolectric.buildActivity(StoryMainACTF.class).setup().get();

		Fragment color = a.getSupportFragmentManager().findFragmentById(id(a, "fragement_color"));
		Fragment theme = a.getSupportFragmentManager().findFragmentById(id(a, "fragement_theme"));
		Fragment wallpaper = a.getSupportFragmentManager().findFragmentById(id(a, "fragement_wallpaper"));
		assertTrue(color instanceof FragmentColor);
		assertTrue(theme instanceof FragmentTheme);
		assertTrue(wallpaper instanceof FragmentWallpaper);
		assertFalse(color.isHidden());
		assertTrue(theme.isHidden() && wallpaper.isHidden());
		assertEquals("Colours", ((TextView) a.findViewById(id(a, "activity_name"))).getText().toString());

		// the colour tab's shown column (only it loads) lists the service's two colours
		ViewPager pager = (ViewPager) color.getView().findViewById(id(a, "vp_list"));
		assertEquals(0, pager.getCurrentItem());
		for (int i = 0; i < 200 && listed(pager, a) == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, listed(pager, a));
		// the first colour reads its plain name
		assertEquals("Coral", ((TextView) a.findViewById(id(a, "tv_name"))).getText().toString());

		ListView menu = (ListView) a.findViewById(id(a, "list"));
		assertEquals(3, menu.getAdapter().getCount());
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(color.isHidden());
		assertFalse(theme.isHidden());
		assertEquals("Themes", ((TextView) a.findViewById(id(a, "activity_name"))).getText().toString());
	}

	@Test
	public void reopenedFromTheBackgroundOnTheThemeTabShowsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Utility.getInstance(app);
		server.pointAppHere(app);
		PreferenceDataHelper.getInstance(app).setBooleanValue("show_consume_data_dialog", true);
		ActivityController<StoryMainACTF> c = Robolectric.buildActivity(StoryMainACTF.class).setup();
		StoryMainACTF a = c.get();
		// the user leaves the store for the home screen: the system saves its state and stops it
		c.pause().saveInstanceState(new Bundle()).stop();

		// then opens the store again on its theme tab: the stopped screen gets the new intent
		c.newIntent(new Intent(app, StoryMainACTF.class).putExtra(StoryMainACTF.KEY_FRAGMENT_INDEX_TO_SHOW, 1));
		c.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();

		Fragment color = a.getSupportFragmentManager().findFragmentById(id(a, "fragement_color"));
		Fragment theme = a.getSupportFragmentManager().findFragmentById(id(a, "fragement_theme"));
		assertTrue(color.isHidden());
		assertFalse(theme.isHidden());
		assertEquals("Themes", ((TextView) a.findViewById(id(a, "activity_name"))).getText().toString());
	}
}
