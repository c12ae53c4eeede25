package com.milarix.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The running launcher's config center: opened by a swipe up on the home screen, then a tab tapped
 * on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class LiveConfigCenterTest
{
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown()
	{
		host.stop();
	}

	private static void collectTabs(Node node, List<TabItem> out)
	{
		if (node instanceof TabItem)
		{
			out.add((TabItem) node);
			return;
		}
		for (Node child : node.getChildren())
		{
			collectTabs(child, out);
		}
	}

	/** Puts away the first run's guide, then swipes up on the home screen until the config center shows. */
	public static LiveConfigCenter openBySwipeUp(UserInput user, LiveMainScene scene) throws Exception
	{
		user.down(360, 640);
		user.up(360, 640);
		user.down(360, 900);
		user.drag(360, 900, 360, 300, 8);
		user.up(360, 300);
		LiveConfigCenter center = scene.getConfigCenter();
		user.waitFor(() -> center.isVisibleFromRoot() && scene.getScreenState() == 3 ? center : null);
		// The panel slides in over real time: frames with time between them until it has settled.
		user.frames(60);
		return center;
	}

	@Test
	public void tappedTabShowsItsPageAndTakesTheAccentColour() throws Exception
	{
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		LiveConfigCenter center = openBySwipeUp(user, scene);

		List<TabItem> tabs = new ArrayList<TabItem>();
		collectTabs(center, tabs);
		Collections.sort(tabs, (a, b) -> Float.compare(a.getX(), b.getX()));
		assertEquals(5, tabs.size());
		List<String> titles = new ArrayList<String>();
		for (TabItem tab : tabs) {
			titles.add(((IconTextItem) tab.getTitle()).getLabel().getText2());
		}
		// Each title names the page its tab opens.
		assertEquals(Arrays.asList("Colour", "Wallpaper", "Icons", "Effects", "Settings"), titles);
		assertSame(tabs.get(0), center.getSelectedTab());
		assertTrue(center.getColorWallpaper().isVisibleFromRoot());

		user.tap(tabs.get(1));
		user.frames(3);

		assertSame(tabs.get(1), center.getSelectedTab());
		assertTrue(center.getWallpaper().isVisibleFromRoot());
		assertNull(center.getColorWallpaper().getParentNode());
		Color accent = Color.valueOf(center.getColorValue());
		assertEquals(accent, ((IconTextItem) tabs.get(1).getTitle()).getLabel().getColor());
		assertEquals(Color.valueOf("666666"), ((IconTextItem) tabs.get(0).getTitle()).getLabel().getColor());
	}
}
