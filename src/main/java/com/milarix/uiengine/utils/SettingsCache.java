/*
 * Holds data and cache directory paths and a settings PropertyList behind a static instance.
 * destroyInstance disposes it, clearing the properties and dropping all three references.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.utils.Disposable;

/**
 * ui引擎设置
 *
 */
public final class SettingsCache implements Disposable
{
	private static SettingsCache instance;

	public static void destroyInstance()
	{
		if (instance != null)
		{
			instance.dispose();
			instance = null;
		}
	}

	private String dataDir;
	private String cacheDir;
	private PropertyList properties;

	@Override
	public void dispose()
	{
		if (properties != null)
		{
			properties.clear();
			properties = null;
		}
		dataDir = null;
		cacheDir = null;
	}
}
