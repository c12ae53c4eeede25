/*
 * Contract for loading the raw bytes stored under a path string.
 */
package com.milarix.uiengine.utils;

public interface BytesLoader
{
	public byte[] loadBytes(String path);
}
