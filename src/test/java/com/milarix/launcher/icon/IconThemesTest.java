package com.milarix.launcher.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Texture;
import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.configcenter.LiveConfigCenterTest;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The config center's icon theme tab: the default theme and the theme zips in the launcher's theme
 * folder are listed, and a tap on one puts its icons on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class IconThemesTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	private static byte[] png(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	/**
	 * A theme zip in the launcher's theme folder: the Camera app's icon in one colour, and the
	 * theme's own atlas (milarix, with its page) holding its folder and hotseat backgrounds.
	 */
	public static File themeZip(String name, int color) throws Exception {
		File zip = new File(LauncherUtils.getThemeDir(), name + ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("icon/com_android_camera_cameraactivity.png"));
		out.write(png(color));
		out.putNextEntry(new ZipEntry("milarix"));
		out.write(("\nmilarix.png\nsize: 8,8\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n"
				+ "folder_icon_bg\n  rotate: false\n  xy: 0, 0\n  size: 4, 8\n  orig: 4, 8\n  offset: 0, 0\n  index: -1\n"
				+ "hotseat_bg\n  rotate: false\n  xy: 4, 0\n  size: 4, 8\n  orig: 4, 8\n  offset: 0, 0\n  index: -1\n").getBytes("UTF-8"));
		out.putNextEntry(new ZipEntry("milarix.png"));
		out.write(png(color));
		out.close();
		return zip;
	}

	/** The shown nodes of a type under root. */
	public static <T> List<T> shown(Node root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		collect(root, type, out);
		return out;
	}

	private static <T> void collect(Node node, Class<T> type, List<T> out) {
		if (!node.isVisibleFromRoot()) {
			return;
		}
		if (type.isInstance(node)) {
			out.add(type.cast(node));
		}
		for (Node child : new ArrayList<Node>(node.getChildren())) {
			collect(child, type, out);
		}
	}

	/** The texture of the Camera icon on the home screen. */
	public static Texture cameraIcon(LiveMainScene scene) {
		ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.CameraActivity");
		for (AppIconView icon : shown(scene.getWorkspace().getWorkspace().getPage(0), AppIconView.class)) {
			if (icon.getItemInfo() instanceof ShortcutInfo
					&& camera.equals(((ShortcutInfo) icon.getItemInfo()).intent.getComponent())) {
				return icon.getIconTexture();
			}
		}
		throw new AssertionError("no Camera icon on page 0");
	}

	@Test
	public void iconsTabListsThemeZipsAndATapAppliesOne() throws Exception {
		File red = themeZip("red", 0xffff0000);
		themeZip("blue", 0xff0000ff);
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		// a swipe up on the home screen brings the config center
		LiveConfigCenter center = LiveConfigCenterTest.openBySwipeUp(user, scene);
		List<TabItem> tabs = shown(center, TabItem.class);
		Collections.sort(tabs, (a, b) -> Float.compare(a.getX(), b.getX()));
		user.tap(tabs.get(2));
		// the local themes (type 2: applied through ResourceManager), beside the store's entrance
		List<IconView> icons = user.waitFor(() -> {
			List<IconView> found = new ArrayList<IconView>();
			for (IconView icon : shown(center.getIconCenter(), IconView.class)) {
				if (((IconInfo) icon.getItemInfo()).type == 2) {
					found.add(icon);
				}
			}
			return found.size() == 3 ? found : null;
		});
		List<String> names = new ArrayList<String>();
		IconView redIcon = null;
		for (IconView icon : icons) {
			IconInfo info = (IconInfo) icon.getItemInfo();
			names.add(info.resName);
			if ("red".equals(info.resName)) {
				redIcon = icon;
			}
		}
		Collections.sort(names);
		assertEquals(Arrays.asList("Default", "blue", "red"), names);

		Texture before = cameraIcon(scene);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			user.tap(redIcon);
			user.waitFor(() -> red.getAbsolutePath().equals(ResourceManager.getInstance().getCurrentTheme().path) ? red : null);
			user.waitFor(() -> cameraIcon(scene) != before ? scene : null);
			user.frames(20);
		} finally {
			System.setErr(err);
		}
		assertNotSame(before, cameraIcon(scene));
		assertFalse(log.toString(), log.toString().contains("File not found"));
	}

	/**
	 * Nodes leave the theme notifications when they go (an icon's dispose): once three nodes that
	 * came in one after another have left, a theme change reaches none of them, while a node
	 * that stays still gets it.
	 */
	@Test
	public void nodesThatLeftTheThemeNotificationsGetNoThemeChange() throws Exception {
		host.start(720, 1280, 10);
		AtomicInteger stayed = new AtomicInteger();
		AtomicInteger left = new AtomicInteger();
		Object staying = new Object();
		ThemeChangeNotifier.register(staying, data -> stayed.incrementAndGet(), null);
		List<Object> leaving = Arrays.asList(new Object(), new Object(), new Object());
		for (Object node : leaving) {
			ThemeChangeNotifier.register(node, data -> left.incrementAndGet(), null);
		}
		for (Object node : leaving) {
			ThemeChangeNotifier.unregister(node);
		}

		ThemeChangeNotifier.notifyThemeChanged();
		// the notifications go from the newest registrations down to the oldest
		user.waitFor(() -> stayed.get() > 0 ? stayed : null);
		user.frames(5);
		assertEquals(0, left.get());
		assertTrue(stayed.get() > 0);
	}
}
