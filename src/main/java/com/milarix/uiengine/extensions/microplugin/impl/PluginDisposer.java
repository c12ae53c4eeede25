package com.milarix.uiengine.extensions.microplugin.impl;

import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.extensions.microplugin.ExtendedPlugin;
import com.milarix.uiengine.extensions.microplugin.PluginException;

/**
 * The implementation of {@link Disposable} interface, held in a static instance.
 */
public final class PluginDisposer implements Disposable {
	
	private static PluginDisposer instance = null;

	private ExtendedPlugin plugin;

	/**
	 * execute the {@link ExtendedPlugin#execute()} method, when it is disposing.
	 */
	@Override
	public void dispose() {
		if (plugin != null) {
			try {
				plugin.execute();
			} catch (PluginException e) {
				e.printStackTrace();
			}

			// Cleared even when execute failed, so a repeated dispose runs the plugin at most
			// once.
			plugin = null;
		}
	}

	/**
	 * Release the instance.
	 */
	public static void releaseInstance() {
		if (instance != null) {
			instance.dispose();
			// Reset after disposing, so a second release does nothing.
			instance = null;
		}
	}
}
