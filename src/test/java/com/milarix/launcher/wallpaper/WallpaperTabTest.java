package com.milarix.launcher.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.launcher.BlurWallpaperNode;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.launcherframework.views.seekbar.SeekBar;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubwallpaper.WallpaperServiceShadow;

/**
 * The config center's wallpaper tab in the running launcher, with three wallpapers in the
 * launcher's wallpaper folder: each picked wallpaper becomes the system wallpaper, and the blur
 * slider shows the blurred wallpaper at the level it saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi", shadows = WallpaperServiceShadow.class)
public class WallpaperTabTest
{
	private final LauncherHost host = new LauncherHost();

	@After
	public void tearDown()
	{
		host.stop();
	}

	/** The full picture is 100 + 10 i pixels wide, so the system wallpaper tells which is set. */
	private static void writeWallpapers(File dir) throws Exception
	{
		dir.mkdirs();
		for (int i = 1; i <= 3; i++)
		{
			ImageIO.write(new BufferedImage(18, 24, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "wallpaper_small_" + i + ".png"));
			ImageIO.write(new BufferedImage(100 + 10 * i, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "wallpaper_" + i + ".jpg"));
		}
	}

	private static void collect(Node node, Predicate<Node> test, List<Node> out)
	{
		if (test.test(node))
		{
			out.add(node);
		}
		for (Node child : new ArrayList<Node>(node.getChildren()))
		{
			collect(child, test, out);
		}
	}

	private static List<Node> sortedByX(Node root, Predicate<Node> test)
	{
		List<Node> found = new ArrayList<Node>();
		collect(root, test, found);
		found.sort((a, b) -> Float.compare(UserInput.center(a)[0], UserInput.center(b)[0]));
		return found;
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void pickedWallpapersAreSetAndTheSliderBlursThem() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		writeWallpapers(new File(LauncherUtils.getStorageRootPath(app), "lqLauncher/config_nanj_mifavor3.0/wallpaper"));
		host.start(720, 1280, 10);
		UserInput input = new UserInput(host);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		LiveConfigCenter center = scene.getConfigCenter();
		center.showPanel(1);
		center.togglePanel(1);
		input.frames(60);
		input.tap(sortedByX(center, n -> n instanceof TabItem).get(1));
		input.frames(10);

		List<Node> files = sortedByX(center.getWallpaper(), n -> n instanceof WallpaperItemView
				&& String.valueOf(((WallpaperInfo2) ((WallpaperItemView) n).getItemInfo()).title).endsWith(".png"));
		assertEquals(3, files.size());
		WallpaperManager manager = WallpaperManager.getInstance(app);
		for (int i = 0; i < 2; i++)
		{
			final int width = 110 + 10 * i;
			input.tap(files.get(i));
			input.waitFor(() -> {
				Bitmap set = Shadows.shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
				return set != null && set.getWidth() == width ? set : null;
			});
			// As the system does after every change.
			app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			input.frames(5);
		}

		SeekBar bar = (SeekBar) sortedByX(center.getWallpaper(), n -> n instanceof SeekBar).get(0);
		float[] thumb = UserInput.center(bar.getChildren().get(2));
		input.down(thumb[0], thumb[1]);
		input.drag(thumb[0], thumb[1], thumb[0] + 300, thumb[1], 6);
		input.up(thumb[0] + 300, thumb[1]);
		float saved = LauncherConfig.getWallpaperBlue(app);
		assertNotEquals(0.01f, saved, 0.05f);

		BlurWallpaperNode blur = input.waitFor(() -> (BlurWallpaperNode) UserInput.find(scene.getDragLayer(), n -> n instanceof BlurWallpaperNode));
		assertTrue(blur.isVisibleFromRoot());
		assertEquals(saved, (Float) field(field(blur, "blurController"), "progress"), 1e-6f);
	}
}
