/*
 * Collects RefCounted objects and calls release on each of them when drained. Creating a pool
 * pushes it on AutoreleasePoolManager, which makes it the current pool. dispose drains the pool
 * and then pops the manager back to the pool before it.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.Gdx;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.base.UIObject;

import java.util.ArrayList;

public final class AutoreleasePool extends UIObject
{
	private final String				name;
	private final ArrayList<RefCounted>	objects;

	public AutoreleasePool()
	{
		objects = new ArrayList<RefCounted>(128);
		name = "";
		AutoreleasePoolManager.getInstance().push(this);
	}

	public AutoreleasePool(String name)
	{
		objects = new ArrayList<RefCounted>(128);
		this.name = name;
		AutoreleasePoolManager.getInstance().push(this);
	}

	public int size()
	{
		return objects.size();
	}

	public void addObject(RefCounted object)
	{
		// Duplicates are kept, so an object added twice is released twice by drain.
		objects.add(object);
	}

	public void drain()
	{
		if (objects.size() > 0)
		{
			for (RefCounted object : objects)
			{
				object.release();
			}

			// Clearing after the loop means a second drain releases nothing rather than releasing
			// the same objects again.
			objects.clear();
		}
	}

	public void dump()
	{
		Gdx.app.log("UIAutoreleasePool", "autorelease pool: " + name + ", number of managed object " + objects.size());
		for (RefCounted object : objects)
		{
			Gdx.app.log("UIAutoreleasePool", object.toString() + "  " + object.getRefCount());
		}
	}

	@Override
	public void dispose()
	{
		drain();
		// pop acts on the manager's newest pool, not necessarily this one, so pools should be
		// disposed in reverse order of creation.
		AutoreleasePoolManager.getInstance().pop();
		super.dispose();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
