package com.melrelix.live.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.PreferenceDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StoreWeatherServer;

/**
 * The online theme list opened a second time the same day, off Wi-Fi, lists what the first visit
 * listed (from the cache); a later fetch replaces the column's cached rows instead of adding to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeListSecondVisitTest {
	private StoreWeatherServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new StoreWeatherServer(StoreWeatherServer.DEFAULT_DATA).start();
		Utility.getInstance(app);
		server.pointAppHere(app);
		PreferenceDataHelper.getInstance(app).setBooleanValue("show_consume_data_dialog", true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	/** Opens the store, goes to its theme tab through the side menu, and returns the names listed. */
	private List<String> visitThemes() throws InterruptedException {
		ActivityController<StoryMainACTF> c = Robolectric.buildActivity(StoryMainACTF.class).setup();
		StoryMainACTF a = c.get();
		((ListView) a.findViewById(MResource.getIdByName(a, "id", "list"))).performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) a.getSupportFragmentManager()
				.findFragmentById(MResource.getIdByName(a, "id", "fragement_theme")).getView()
				.findViewById(MResource.getIdByName(a, "id", "vp_list"));
		List<String> names = new ArrayList<String>();
		// until the shown column lists its themes and no fetch is under way (pages: columns new, top)
		for (int i = 0; i < 600 && (names.size() < 4 || loading(pager, a)); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			names = new ArrayList<String>();
			for (int p = 0; p < pager.getChildCount(); p++) {
				names.addAll(names((ListView) pager.getChildAt(p).findViewById(MResource.getIdByName(a, "id", "lv_list")),
						MResource.getIdByName(a, "id", "tv_name")));
			}
		}
		c.pause().stop().destroy();
		return names;
	}

	private static boolean loading(ViewPager pager, StoryMainACTF a) {
		for (int p = 0; p < pager.getChildCount(); p++) {
			if (pager.getChildAt(p).findViewById(MResource.getIdByName(a, "id", "iv_loading_anim"))
					.getVisibility() == android.view.View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	/** The names the list's rows show. */
	private static List<String> names(ListView list, int nameId) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			collect(row, nameId, names);
		}
		return names;
	}

	private static void collect(android.view.View v, int nameId, List<String> out) {
		if (v.getId() == nameId && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), nameId, out);
			}
		}
	}

	/** The rows of the theme cache (only the shown column, "new", is fetched here). */
	private int cachedRows() {
		Cursor c = app.getContentResolver().query(DataProvider.THEME_CACHE_URI, null, null, null, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	@Test
	public void secondVisitListsTheSameThemesAndTheCacheKeepsOneSet() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		List<String> first = visitThemes();
		assertEquals(Arrays.asList("Ocean", "Forest", "Sunset", "Neon"), first);
		assertEquals(4, cachedRows());

		List<String> second = visitThemes();
		assertEquals(first, second);

		// on Wi-Fi every visit fetches the column again: its cached rows are replaced
		network(ConnectivityManager.TYPE_WIFI);
		assertEquals(first, visitThemes());
		assertEquals(4, cachedRows());
	}
}
