package com.milarix.uiengine.log;

import com.badlogic.gdx.Gdx;

/**
 * Engine log through the libgdx application logger: log at info level, debug at debug level
 * (printed only when the application's log level is LOG_DEBUG). Nothing is logged before the
 * application exists.
 */
public final class Log2
{
	private Log2()
	{
	}

	public static void log(String tag, String message)
	{
		if (Gdx.app != null) {
			Gdx.app.log(tag, message);
		}
	}

	public static void debug(String tag, String message)
	{
		if (Gdx.app != null) {
			Gdx.app.debug(tag, message);
		}
	}
}
