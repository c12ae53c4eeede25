package com.melrelix.live.common;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.android.launcher.sdk10.LauncherSettings;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.milarix.launcher.dashbox.DashIconView;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.nq.interfaces.launcher.LogUploadRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StoreWeatherServer;

/**
 * The SDK's start sets off the periodic check; run as the system runs the service, it reaches the
 * store stand-in: app stubs become dash icons, statistics are uploaded, new counts are kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PeriodicCheckTest {
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final LauncherHost host = new LauncherHost();
	private final UserInput input = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void checkStartedWithTheSdkBringsAppStubsAsDashIcons() throws Exception {
		host.start(720, 1280, 10);
		Application app = RuntimeEnvironment.getApplication();
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(BackgroundService.PERIOD_CHECK_ACTION, started.getAction());
		// A week after the start's own regular update, the system runs the service.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 8 * DAY);
		Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);

		// The stand-in's regular update asks for the app stubs; each becomes a dash icon with its name.
		List<String> names = input.waitFor(() -> {
			List<String> n = new ArrayList<String>();
			collectDash(UIStage.getInstance().getCurrentScene(), n);
			return n.size() >= 2 ? n : null;
		});
		Collections.sort(names);
		assertEquals(Arrays.asList("Photo Lab", "Weather Pro"), names);
		input.waitFor(() -> dashRows(app).size() == 2 ? true : null);
		assertEquals(new HashSet<String>(Arrays.asList("com.example.photolab", "com.example.weatherpro")), dashRows(app));

		// The store statistics kept so far (the badge shown at the start) are uploaded.
		input.waitFor(() -> {
			for (LogUploadRequest log : new ArrayList<LogUploadRequest>(host.getServer().logs)) {
				if (log.logType.equals("2")) {
					return true;
				}
			}
			return null;
		});
		// New counts: the icon page reads the themes', the colour page the colours'.
		PreferenceDataHelper prefs = PreferenceDataHelper.getInstance(app);
		input.waitFor(() -> prefs.getLongValue("last_get_new_count_time") > 0 ? true : null);
		assertEquals(5, NQSDKLiveAdapter.getNewCount(app, 1));
		assertEquals(2, NQSDKLiveAdapter.getNewCount(app, 0));
		// The next check is set, and the one start activated once: the first uid stays.
		ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(app.getSystemService(AlarmManager.class))
				.getNextScheduledAlarm();
		assertEquals(BackgroundService.PERIOD_CHECK_ACTION, Shadows.shadowOf(alarm.operation).getSavedIntent().getAction());
		assertEquals("u1", prefs.getStringValue("uid"));
	}

	@Test
	public void regularUpdateKeepsThePreferencesAfterTheDomainUpdateFeature() throws Exception {
		host.start(720, 1280, 10);
		Application app = RuntimeEnvironment.getApplication();
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		// The server's regular update switches the domain update feature (1119) on and sends the
		// preferences: the push frequency on wifi (30 minutes) and the version, no game frequencies.
		File data = Files.createTempDirectory("stubserver").toFile();
		Path from = StoreWeatherServer.DEFAULT_DATA.toPath();
		try (java.util.stream.Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = data.toPath().resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to);
				}
			}
		}
		Files.write(new File(data, "actions.tsv").toPath(),
				"109\t1\tfeatureId=1119\n109\t7\tpush_freq_wifi=30&version=7\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		StoreWeatherServer server = new StoreWeatherServer(data).start();
		try {
			LauncherHost.awaitStoreRequests();
			server.pointAppHere(app);
			// A week after the start's own regular update, the system runs the periodic check.
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 8 * DAY);
			Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);

			PreferenceDataHelper prefs = PreferenceDataHelper.getInstance(app);
			input.waitFor(() -> "7".equals(prefs.getStringValue("regular_update_ver")) ? true : null);
			assertEquals(30 * 60 * 1000L, prefs.getLongValue("push_freq_wifi"));
		} finally {
			server.stop();
		}
	}

	private static Set<String> dashRows(Application app) {
		Set<String> pkgs = new HashSet<String>();
		try (Cursor c = app.getContentResolver().query(LauncherSettings.Shortcuts.CONTENT_URI,
				new String[] { "packageName" }, null, null, null)) {
			while (c != null && c.moveToNext()) {
				pkgs.add(c.getString(0));
			}
		}
		return pkgs;
	}

	private static void collectDash(Node node, List<String> out) {
		if (node instanceof DashIconView) {
			out.addAll(UserInput.texts(node));
		}
		for (Node c : new ArrayList<Node>(node.getChildren())) {
			collectDash(c, out);
		}
	}
}
