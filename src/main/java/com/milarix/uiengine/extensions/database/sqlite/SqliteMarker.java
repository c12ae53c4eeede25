package com.milarix.uiengine.extensions.database.sqlite;

/**
 * The marker interface for the UIEngine db objects.
 */
public interface SqliteMarker {
	
}
