package com.milarix.uiengine.extensions.microplugin;

/**
 * The exception for the plugin operation.
 */
public class PluginException extends Exception {
	
}
