/*
 * Starts the launcher, closes the first-run guide, taps the Tools folder icon and waits until the
 * scene reports the folder open. It then finds every visible ClockIcon2 in the scene graph and
 * checks, through reflection, that each one's private secondHand sprite exists and is visible from
 * the root.
 */
package com.milarix.launcher.dynamicIcon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bundled theme's clock has a second hand and the launcher turns seconds on: the clock of the
 * running home screen (the Clock app in the Tools folder) shows its second hand once the folder
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ClockSecondHandTest
{
	private final LauncherHost host = new LauncherHost();

	@After
	public void tearDown()
	{
		host.stop();
	}

	/**
	 * Walks the whole tree depth first, including the subtrees of hidden nodes, and keeps only
	 * clocks that are visible from the root. The child list is copied so that a change to it
	 * during the walk does not disturb the loop.
	 */
	private static void collect(Node node, List<Node> out)
	{
		if (node instanceof ClockIcon2 && node.isVisibleFromRoot())
		{
			out.add(node);
		}
		for (Node child : new ArrayList<Node>(node.getChildren()))
		{
			collect(child, out);
		}
	}

	@Test
	public void folderClockShowsItsSecondHand() throws Exception
	{
		host.start(720, 1280, 10);
		UserInput input = new UserInput(host);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		input.closeGuide();
		Node tools = UserInput.find(scene, n -> n instanceof FolderIcon
				&& "Tools".equals(String.valueOf(((FolderInfo) ((FolderIcon) n).getItemInfo()).getTitle())));
		input.settled(tools);
		input.tap(tools);
		input.waitFor(() -> scene.isFolderOpen() ? scene : null);
		// These frames let the folder finish opening before the clocks are read.
		input.frames(30);
		List<Node> clocks = new ArrayList<Node>();
		collect(scene, clocks);
		// Without this check, an empty result would pass the loop below untouched.
		assertFalse(clocks.isEmpty());
		for (Node clock : clocks)
		{
			Field f = ClockIcon2.class.getDeclaredField("secondHand");
			f.setAccessible(true);
			Sprite second = (Sprite) f.get(clock);
			assertTrue("second hand shown", second != null && second.isVisibleFromRoot());
		}
	}
}
