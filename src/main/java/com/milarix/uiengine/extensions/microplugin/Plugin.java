package com.milarix.uiengine.extensions.microplugin;

/**
 * The plugin interface which plugin class need implement.
 */
public interface Plugin extends Comparable<Plugin> {
	
	/**
	 * Runs the plugin's action; a failure is reported as a PluginException.
	 */
	public void execute() throws PluginException;
}
