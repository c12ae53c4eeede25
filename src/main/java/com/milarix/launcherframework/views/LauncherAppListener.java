/*
 * Drives the launcher's libGDX lifecycle. create sets engine preferences, on-demand rendering and
 * key capture, then sets asset search roots and the suffixes a subclass supplies. It then builds
 * the main scene through createMainScene, gives it to the launcher, posts model binding to the UI
 * thread and runs the scene on the UIStage singleton. render, pause and resume forward to that
 * stage under one lock, and only while the main scene exists and is not disposed.
 */
package com.milarix.launcherframework.views;

import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.milarix.launcher.lqwidget.LQWidgetLoader;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.utils.AssetPathResolver;

import java.util.ArrayList;

public abstract class LauncherAppListener implements ApplicationListener
{

	private LauncherScene mainScene;
	private LFLauncher launcher;
	/**
	 * Serializes stage act/draw, pause and resume with each other; the UI-thread runnable in
	 * create does not take it.
	 */
	private Object lock = new Object();

	public LauncherAppListener(LFLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void create() {
		Logcat.info("LFApplicationListener", "Create");
		Logcat.info("LFApplicationListener", "Graphics width=" + Gdx.graphics.getWidth() + " height=" + Gdx.graphics.getHeight());

		String uiEquotes = "ui.engine";
		final String uiDisplayStats = "engine.display_stats";
		// Forces the display-stats flag off in the "ui.engine" preferences and flushes so the
		// value is persisted on every create.
		Preferences preferences = Gdx.app.getPreferences(uiEquotes);
		preferences.putBoolean(uiDisplayStats, false);
		preferences.flush();

		Gdx.graphics.setContinuousRendering(false);
		Gdx.input.setCatchMenuKey(true);
		Gdx.input.setCatchBackKey(true);

		// 2 is libGDX's Application.LOG_INFO level.
		Gdx.app.setLogLevel(2);

		try {
			// config the file finder to the venus folder
			AssetPathResolver fileUtils = AssetPathResolver.getInstance();
			ArrayList<String> paths = new ArrayList<String>(1);
			paths.add("venus");
			fileUtils.setSearchRoots(paths);
			// Clearing reuses the list for the suffixes so "venus" does not end up among them.
			paths.clear();

			configureSearchPaths(paths);
			fileUtils.setSearchSuffixes(paths);

			// A scene left on the singleton stage from an earlier create is cleared, with input
			// unblocked and the stage resumed, before the new main scene runs.
			TouchLayer runningScene = UIStage.getInstance().getCurrentScene();
			if (runningScene != null) {
				UIStage.getInstance().setInputBlocked(false);
				UIStage.getInstance().clearSceneStack();
				UIStage.getInstance().resume();
			}
			LauncherIconUtils.loadIconConfig(launcher.getApplicationContext());
			mainScene = createMainScene(launcher);
			launcher.setMainScene(mainScene);
			// Posted, not run inline, so the model may be bound after runScene below has already
			// started the scene.
			launcher.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (launcher != null) {
						LauncherApplication app = (LauncherApplication) launcher.getApplication();
						LauncherModel model = app.setLauncher(launcher);
						launcher.setLauncherModel(model);
					}
				}
			});
			UIStage.getInstance().runScene(mainScene);

			LQWidgetLoader.initWidgets(launcher.getApplicationContext());
		} catch (Exception e) {
			Logcat.error("jdoe", "LFApplicationListener.create()",e);
			LauncherUtils.restartActivity(launcher);
		}
	}

	/**
	 * Receives an empty list and fills it with the search suffixes passed to AssetPathResolver.
	 */
	protected abstract void configureSearchPaths(ArrayList<String> paths);

	@Override
	public void render() {
		if (mainScene != null && !mainScene.isDisposed()) {
			synchronized (lock) {
				UIStage stage = UIStage.getInstance();
				// Uses the raw, unsmoothed frame delta.
				stage.act(Gdx.graphics.getRawDeltaTime());
				stage.draw();
			}
		}
	}

	@Override
	public void resize(final int width, final int height) {
		// Only logs; the new size is not forwarded to the stage.
		Logcat.info("LFApplicationListener", width + "==Resize==" + height);
	}

	@Override
	public void pause() {
		if (mainScene != null && !mainScene.isDisposed()) {
			Logcat.info("LFApplicationListener", "Pause");
			synchronized (lock) {
				UIStage stage = UIStage.getInstance();
				stage.pause();
			}
		}
	}

	@Override
	public void resume() {
		if (mainScene != null && !mainScene.isDisposed()) {
			Logcat.info("LFApplicationListener", "Resume");
			synchronized (lock) {
				UIStage stage = UIStage.getInstance();
				stage.resume();
			}
		}
	}

	@Override
	public void dispose() {
	}

	/**
	 * Called once from create with the launcher given to the constructor; the result becomes
	 * mainScene.
	 */
	public abstract LauncherScene createMainScene(LFLauncher launcher);
}
