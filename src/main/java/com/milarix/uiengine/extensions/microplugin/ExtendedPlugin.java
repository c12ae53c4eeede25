package com.milarix.uiengine.extensions.microplugin;

/**
 * A plugin interface extending {@link Plugin}.
 */
public interface ExtendedPlugin extends Plugin {
	
}
