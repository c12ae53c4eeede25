package com.milarix.uiengine.base;

/**
 * Copy context passed down copyWithZone: a subclass that has already created its copy puts it in
 * copyObject, so every superclass fills that same object instead of creating its own.
 */
public class Zone
{
	public Object copyObject;

	public Zone(Object copyObject)
	{
		this.copyObject = copyObject;
	}
}
