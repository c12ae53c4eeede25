package com.milarix.lqwidget;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.views.window.WindowViewRequests;
import com.milarix.uiengine.backends.android.UIAndroidActivity;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.utils.NotificationObserver;

import java.util.ArrayList;
import java.util.Map;

/**
 * The widget's host in the tests: a libgdx activity of the engine with one scene on the stage (the
 * workspace page the widget is dropped on), which also shows the windows the widget asks for
 * (WindowViewRequests), as the launcher's scene does.
 */
public class WidgetHostActivity extends UIAndroidActivity {
	public TouchLayer scene;
	private Node window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIAndroidHelper.setContext(this);
		ResourceManager.initialize(getApplication());
		initialize(new ApplicationAdapter() {
			@Override
			public void create() {
				// assets are found as the launcher finds them (LauncherAppListener.create)
				ArrayList<String> roots = new ArrayList<String>(1);
				roots.add("venus");
				AssetPathResolver.getInstance().setSearchRoots(roots);
				AssetPathResolver.getInstance().setSearchSuffixes(new ArrayList<String>());
				scene = new TouchLayer();
				UIStage.getInstance().clearSceneStack();
				UIStage.getInstance().runScene(scene);
				WindowViewRequests.registerWindowObserver(this, new NotificationObserver() {
					@Override
					public void onReceive(Object userObject) {
						Map<?, ?> params = (Map<?, ?>) userObject;
						if (Boolean.TRUE.equals(params.get("window_state"))) {
							window = (Node) params.get("content_view");
							scene.addChild(window);
						} else if (window != null) {
							window.removeFromParent();
							window = null;
						}
					}
				}, null);
			}

			@Override
			public void render() {
				UIStage.getInstance().act(Gdx.graphics.getRawDeltaTime());
				UIStage.getInstance().draw();
			}
		}, new AndroidApplicationConfiguration());
	}
}
