/*
 * Contract for objects shared by counting references that are taken and released.
 */
package com.milarix.uiengine.base;

public interface RefCounted {

	public void release();

	public int getRefCount();

	public RefCounted acquire();
}
