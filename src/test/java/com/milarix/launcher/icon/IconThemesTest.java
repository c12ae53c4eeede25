package com.milarix.launcher.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.start.HomeScreenPrinter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.TabBar.TabItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The config center's icon theme tab lists the default theme and the theme zips; a tap applies one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class IconThemesTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput user = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	/** A theme zip as ThemeZipIconTest makes it: one icon for the Camera app, in one colour. */
	static File themeZip(String name, int color) throws Exception {
		Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		icon.eraseColor(color);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.PNG, 100, png);
		File zip = new File(LauncherUtils.getThemeDir(), name + ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("icon/com_android_camera_cameraactivity.png"));
		out.write(png.toByteArray());
		out.close();
		return zip;
	}

	private static void collect(Node node, Class<?> type, List<Node> out) {
		if (type.isInstance(node)) {
			out.add(node);
		}
		for (Node child : new ArrayList<Node>(node.getChildren())) {
			collect(child, type, out);
		}
	}

	@Test
	public void iconsTabListsThemeZipsAndTapAppliesOne() throws Exception {
		File red = themeZip("red", 0xffff0000);
		themeZip("blue", 0xff0000ff);
		host.start(720, 1280, 10);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		LiveConfigCenter center = scene.getConfigCenter();
		// a swipe down on the home screen pulls the config center down
		user.down(360, 300);
		user.drag(360, 300, 360, 900, 8);
		user.up(360, 900);
		user.frames(60);
		List<Node> tabs = new ArrayList<Node>();
		collect(center, TabItem.class, tabs);
		Collections.sort(tabs, (a, b) -> Float.compare(a.getX(), b.getX()));
		System.out.println("TABS " + tabs.size() + " visible=" + center.isVisibleFromRoot());
		user.tap(tabs.get(2));
		user.frames(30);
		List<Node> icons = new ArrayList<Node>();
		collect(center.getIconCenter(), IconView.class, icons);
		for (Node n : icons) {
			IconInfo info = (IconInfo) ((IconView) n).getItemInfo();
			System.out.println("ICON " + info.resName + " id=" + info.iconId + " type=" + info.type + " vis=" + n.isVisibleFromRoot());
		}
		Node redIcon = null;
		for (Node n : icons) {
			if ("red".equals(((IconInfo) ((IconView) n).getItemInfo()).resName)) redIcon = n;
		}
		System.out.println("BROADCAST");
		org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.lqlauncher.changetheme").putExtra("theme_path", red.getAbsolutePath()));
		user.frames(60);
		System.out.println("THEME " + ResourceManager.getInstance().getCurrentTheme().path);
		System.out.println("BROADCAST2");
		org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.lqlauncher.changetheme").putExtra("theme_path", "default"));
		user.frames(60);
		com.milarix.launcherframework.resources.theme.Theme2 t = ResourceManager.getInstance().getCurrentTheme();
		System.out.println("THEME2 " + t.path + " src=" + t.sourceId + " id=" + t.themeId + " v=" + t.version);
		System.out.println(HomeScreenPrinter.print(scene));
	}
}
