package com.milarix.launcher.walpaper.color;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.module.Color;
import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcher.wallpaper.WallpaperInfo2;
import com.milarix.launcher.wallpaper.WallpaperItemView;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Colour wallpapers in the running launcher, with two colours in the SDK's local colour table:
 * picked on the config center's colour page, asked for by the system (COLOR_SETTED) or by voice
 * (LauncherColor_Switch), each becomes a solid system wallpaper and the colour scheme follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ColourWallpaperTest
{
	private final LauncherHost host = new LauncherHost();
	private final Application app = RuntimeEnvironment.getApplication();
	private UserInput input;

	/** Name, colour, text colour. */
	private static final String[][] COLOURS = { { "Lemon", "#e0d040", "#000000" }, { "Berry", "#802040", "#FFFFFF" } };

	@Before
	public void twoLocalColours()
	{
		for (String[] c : COLOURS)
		{
			Color color = new Color();
			color.setResId("YS" + c[0]);
			color.setName(c[0]);
			color.setHt(c[2]);
			color.setPc(c[1]);
			color.setBb(c[1]);
			color.setMb(c[1]);
			color.setSb(c[1]);
			color.setCb(c[1]);
			color.setCc(c[1]);
			color.setCi(c[1]);
			color.setSi(c[1]);
			app.getContentResolver().insert(DataProvider.LOCAL_COLOR_URI, ColorManager.getInstance(app).colorToContentValues(-1, color));
		}
	}

	@After
	public void tearDown()
	{
		host.stop();
	}

	private void start() throws Exception
	{
		host.start(720, 1280, 10);
		input = new UserInput(host);
	}

	/** Waits until the system wallpaper is a solid picture of the colour. */
	private void waitForWallpaper(int argb) throws Exception
	{
		WallpaperManager manager = WallpaperManager.getInstance(app);
		input.waitFor(() -> {
			Bitmap set = Shadows.shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
			return set != null && set.getPixel(0, 0) == argb ? set : null;
		});
	}

	/** The label colour of the home screen's first icon, once it is the given one. */
	private void waitForIconText(com.badlogic.gdx.graphics.Color expected) throws Exception
	{
		Field textColor = LabelTTF.class.getDeclaredField("textColor");
		textColor.setAccessible(true);
		LiveMainScene scene = (LiveMainScene) UIStage.getInstance().getCurrentScene();
		AppIconView icon = (AppIconView) UserInput.find(scene.getWorkspace(), n -> n instanceof AppIconView);
		input.waitFor(() -> {
			com.badlogic.gdx.graphics.Color c = (com.badlogic.gdx.graphics.Color) textColor.get(icon.getTextLabel());
			return c.r == expected.r && c.g == expected.g && c.b == expected.b ? c : null;
		});
	}

	@Test
	public void tappedColoursBecomeTheWallpaperAndTheTextColourFollows() throws Exception
	{
		start();
		LiveConfigCenter center = ((LiveMainScene) UIStage.getInstance().getCurrentScene()).getConfigCenter();
		center.showPanel(1);
		center.togglePanel(1);
		input.frames(60);

		for (String[] c : COLOURS)
		{
			WallpaperItemView item = input.waitFor(() -> (WallpaperItemView) UserInput.find(center.getColorWallpaper(),
					n -> n instanceof WallpaperItemView && c[0].equals(((WallpaperInfo2) ((WallpaperItemView) n).getItemInfo()).path)));
			input.tap(item);
			waitForWallpaper(android.graphics.Color.parseColor(c[1]));
			waitForIconText(com.badlogic.gdx.graphics.Color.valueOf(c[2].substring(1)));
			input.waitFor(() -> "Theme applied".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
			ShadowToast.reset();
		}
	}

	@Test
	public void systemAndVoiceColoursAreApplied() throws Exception
	{
		start();
		// The first start sets the default colour as the wallpaper and sends its scheme.
		int first = LauncherConfig.getColorChanged(app);
		waitForWallpaper(first);
		assertEquals(1, colourChanges(first));

		for (int colour : new int[] { 0xff336699, 0xff996633 })
		{
			app.sendBroadcast(new Intent("com.talletia.mifavorlauncher.support.COLOR_SETTED").putExtra("myColor", colour));
			waitForWallpaper(colour);
			input.waitFor(() -> colourChanges(colour) == 1 ? "" : null);
		}

		app.sendBroadcast(new Intent("android.intent.action.LauncherColor_Switch").putExtra("colorTitle", "Berry"));
		waitForWallpaper(0xff802040);
	}

	/** COLOR_CHANGED broadcasts sent so far for a wallpaper of the colour. */
	private int colourChanges(int colour)
	{
		int count = 0;
		for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents())
		{
			if ("com.talletia.mifavorlauncher.support.COLOR_CHANGED".equals(sent.getAction()) && sent.getIntExtra("bgColor", 0) == colour)
			{
				count++;
			}
		}
		return count;
	}
}
