package com.milarix.launcher.dynamicIcon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.launcher.sdk10.FolderInfo;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The clock icons of the running home screen (the Clock app in the Tools folder) show the time of
 * the zone the system is set to: after the zone changes and the system says so, the hour hand
 * points at the new zone's hour, also when the zone changed while the clock was hidden in a
 * closed folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ClockIconTimeZoneTest
{
	private final LauncherHost host = new LauncherHost();
	private final TimeZone zoneBefore = TimeZone.getDefault();

	@After
	public void tearDown()
	{
		host.stop();
		TimeZone.setDefault(zoneBefore);
	}

	private static void collect(Node node, List<Node> out)
	{
		if (node instanceof ClockIcon || node instanceof ClockIcon2)
		{
			out.add(node);
		}
		for (Node child : new ArrayList<Node>(node.getChildren()))
		{
			collect(child, out);
		}
	}

	private static float hourHandRotation(Node clock) throws ReflectiveOperationException
	{
		Field f = clock.getClass().getDeclaredField("hourHand");
		f.setAccessible(true);
		return ((Sprite) f.get(clock)).getRotation();
	}

	/** The hour hand's rotation for the current time in the zone, as the icons draw it. */
	private static float expectedRotation(TimeZone zone)
	{
		Calendar now = Calendar.getInstance(zone);
		return -(int) (90.0f - 30.0f * (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60.f));
	}

	@Test
	public void clockIconsFollowTheTimeZone() throws Exception
	{
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		host.start(720, 1280, 10);
		UserInput input = new UserInput(host);
		// The Clock app is in the Tools folder: a tap opens it.
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		input.closeGuide();
		Node tools = UserInput.find(scene, n -> n instanceof FolderIcon
				&& "Tools".equals(String.valueOf(((FolderInfo) ((FolderIcon) n).getItemInfo()).getTitle())));
		input.settled(tools);
		input.tap(tools);
		input.waitFor(() -> scene.isFolderOpen() ? scene : null);
		List<Node> clocks = shownClocks(input, scene);

		// Five and a half hours on: the hour hand turns by 165 degrees.
		TimeZone zone = TimeZone.getTimeZone("GMT+05:30");
		TimeZone.setDefault(zone);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		input.frames(5);
		assertHands(clocks, zone);

		// The zone changes while the folder is closed: the clocks show it as soon as it opens again.
		input.key(KeyEvent.KEYCODE_BACK);
		input.waitFor(() -> {
			clocks.clear();
			collect(scene, clocks);
			return clocks.isEmpty() ? scene : null;
		});
		TimeZone later = TimeZone.getTimeZone("GMT-03:00");
		TimeZone.setDefault(later);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		input.frames(5);
		input.settled(tools);
		input.tap(tools);
		input.waitFor(() -> scene.isFolderOpen() ? scene : null);
		assertHands(shownClocks(input, scene), later);
	}

	/** The clock icons once the open folder shows them. */
	private static List<Node> shownClocks(UserInput input, Node scene) throws Exception
	{
		List<Node> clocks = new ArrayList<Node>();
		return input.waitFor(() -> {
			clocks.clear();
			collect(scene, clocks);
			return clocks.isEmpty() ? null : clocks;
		});
	}

	private static void assertHands(List<Node> clocks, TimeZone zone) throws ReflectiveOperationException
	{
		for (Node clock : clocks)
		{
			// One degree covers a minute that may pass meanwhile.
			assertEquals(clock.getClass().getSimpleName(), expectedRotation(zone), hourHandRotation(clock), 1f);
		}
	}
}
