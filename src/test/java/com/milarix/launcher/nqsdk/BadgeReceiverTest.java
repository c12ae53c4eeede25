package com.milarix.launcher.nqsdk;

import static org.junit.Assert.assertEquals;

import com.milarix.launcher.start.LauncherHost;
import com.milarix.launcher.start.UserInput;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's badge reaches the running launcher as the browser icon's sign. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class BadgeReceiverTest {
	private final LauncherHost host = new LauncherHost();
	private final UserInput input = new UserInput(host);

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void badgeFromTheStoreSignsTheBrowserIcon() throws Exception {
		host.start(720, 1280, 10);
		// The launcher's resume asked the SDK for the badge; the stand-in has one in its window.
		Node browser = input.waitFor(() -> UserInput.find(UIStage.getInstance().getCurrentScene(),
				n -> n instanceof SignIconView && UserInput.texts(n).contains("Browser") && ((SignIconView) n).isBadgeVisible()));
		assertEquals("bd1", ((SignIconView) browser).getIntent().getStringExtra("id"));
	}
}
