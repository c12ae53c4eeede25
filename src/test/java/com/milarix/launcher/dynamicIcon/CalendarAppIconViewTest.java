/*
 * Checks that the one calendar icon on the running home screen shows today's day of the month.
 * Before each test the ResourceManager singleton is cleared, so the launcher builds its own. The
 * test finds the icon's two DigitSprite children, orders them left to right and compares each
 * sprite's left texture coordinate with the matching "num" region in the current theme's
 * calendar.atlas.
 */
package com.milarix.launcher.dynamicIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Calendar app on the running home screen is the dynamic calendar icon: with the theme's
 * calendar.atlas it draws today's day of the month as two digit images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class CalendarAppIconViewTest
{
	/**
	 * Started in the test and stopped after it.
	 */
	private final LauncherHost host = new LauncherHost();

	@Before
	public void freshThemeManager() throws ReflectiveOperationException
	{
		// As in a new process, the launcher makes its own ResourceManager (default theme); an
		// earlier test in this JVM may have left another theme active in the shared one.
		Field instance = ResourceManager.class.getDeclaredField("instance");
		// The static field is private, so reflection must open it before it can be set to null.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown()
	{
		host.stop();
	}

	/**
	 * Pre-order walk that also tests the starting node and adds every node of the given type.
	 */
	private static <T> void collect(Node node, Class<T> type, List<T> out)
	{
		if (type.isInstance(node))
		{
			out.add(type.cast(node));
		}
		for (Node child : node.getChildren())
		{
			collect(child, type, out);
		}
	}

	/**
	 * Reads Sprite's private minU, the left texture coordinate of the region it draws.
	 */
	private static float minU(Sprite sprite) throws ReflectiveOperationException
	{
		Field f = Sprite.class.getDeclaredField("minU");
		f.setAccessible(true);
		return f.getFloat(sprite);
	}

	@Test
	public void calendarIconShowsTodaysDayOfMonth() throws Exception
	{
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		List<CalendarAppIconView> icons = new ArrayList<CalendarAppIconView>();
		collect(scene.getWorkspace().getWorkspace(), CalendarAppIconView.class, icons);
		// Exactly one calendar icon is expected on the workspace.
		assertEquals(1, icons.size());

		List<Sprite> digits = new ArrayList<Sprite>();
		List<Sprite> sprites = new ArrayList<Sprite>();
		collect(icons.get(0), Sprite.class, sprites);
		for (Sprite s : sprites)
		{
			// Matched by simple name, as the test does not refer to the DigitSprite class itself.
			if (s.getClass().getSimpleName().equals("DigitSprite"))
			{
				digits.add(s);
			}
		}
		assertEquals(2, digits.size());
		// Sorting by x puts the tens digit first.
		Collections.sort(digits, (a, b) -> Float.compare(a.getX(), b.getX()));

		// For example day 7 gives digits 0 and 7, and day 23 gives 2 and 3.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		TextureAtlas atlas = AtlasCache.loadThemeAtlas(ResourceManager.getInstance().getCurrentTheme(), "calendar.atlas");
		assertNotNull(atlas);
		// Regions are looked up by name and index; a difference under 1e-6 counts as the same
		// region.
		assertEquals(atlas.findRegion("num", day / 10).getU(), minU(digits.get(0)), 1e-6f);
		assertEquals(atlas.findRegion("num", day % 10).getU(), minU(digits.get(1)), 1e-6f);
	}
}
