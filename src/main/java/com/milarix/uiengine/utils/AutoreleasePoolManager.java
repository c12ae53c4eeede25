/*
 * Tracks a stack of AutoreleasePool objects and which one is current. The first getInstance
 * creates a named root pool at the bottom, and pop never removes the last remaining pool. dispose
 * calls release on every listed pool, oldest first.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.utils.Disposable;

import java.util.LinkedList;

public final class AutoreleasePoolManager implements Disposable
{
	private static AutoreleasePoolManager instance;

	public static AutoreleasePoolManager getInstance()
	{
		if ( instance == null )
		{
			instance = new AutoreleasePoolManager();
			// instance is assigned before the root pool is built because the AutoreleasePool
			// constructor calls getInstance and push. In the other order, getInstance would
			// recurse without end.
			instance.currentPool  = new AutoreleasePool("uiengine autorelease pool");
		}

		return instance;
	}

	public static void destroyInstance()
	{
		if ( instance != null )
		{
			instance.dispose();
			instance = null;
		}
	}

	private AutoreleasePool											currentPool;
	private final LinkedList<AutoreleasePool>		pools;

	public AutoreleasePoolManager()
	{
		pools = new LinkedList<AutoreleasePool>();
	}

	public void push( AutoreleasePool pool )
	{
		pools.offer( pool );
		currentPool = pool;
	}

	public AutoreleasePool getCurrentPool()
	{
		return currentPool;
	}

	public void pop()
	{
		// Does nothing while fewer than two pools are listed. Otherwise it removes the tail, the
		// newest pool, and makes the pool before it current.
		if ( currentPool != null && pools.size() > 1 )
		{
			pools.pollLast();
			currentPool = pools.peekLast();
		}
	}

	@Override
	public void dispose()
	{
		currentPool = null;

		while ( !pools.isEmpty() )
		{
			AutoreleasePool pool = pools.poll();
			// pools is polled before release, so the list shrinks on each pass and the loop ends
			// once every pool has been handed to release.
			pool.release();
		}
	}
}
