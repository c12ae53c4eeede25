/*
 * Mutable holder with public slots for an object, an int and a float value.
 */
package com.milarix.uiengine.utils;

public final class Variant
{
	public Object objectValue;
	public int intValue;
	public float floatValue;
}
