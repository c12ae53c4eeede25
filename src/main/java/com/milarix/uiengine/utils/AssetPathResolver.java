/*
 * Maps asset paths to libGDX FileHandles. Paths starting with '/' or "assets/" are used directly.
 * Any other path is tried under each search root combined with each search suffix, and the first
 * combination that exists is cached in resolvedPaths. toFileHandle makes an absolute handle for
 * '/' paths and an internal handle otherwise, after swapping "assets/" for rootPath. Changing the
 * roots or suffixes clears the cache, and nothing is found until setSearchRoots and
 * setSearchSuffixes have filled both lists.
 */
package com.milarix.uiengine.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 解析资源的路径。
 * 
 */
public final class AssetPathResolver implements Disposable
{
	private static AssetPathResolver instance;

	public static AssetPathResolver getInstance()
	{
		if ( instance == null )
		{
			instance = new AssetPathResolver();
		}

		return instance;
	}

	/**
	 * 消毁AssetPathResolved实例
	 * 
	 */
	public static void destroyInstance()
	{
		if ( instance != null )
		{
			instance.dispose();
			instance = null;
		}
	}

	private String															rootPath;
	private String															defaultDir;
	/**
	 * Prefix that marks a path as already in the asset tree. toFileHandle replaces it with
	 * rootPath, which the constructor sets to empty, so "assets/img/a.png" becomes "img/a.png" for
	 * Gdx.files.internal.
	 */
	private final String													assetsRoot	= "assets/";
	private PropertyList												pathAliases;
	private final ArrayList<String>					searchRoots;
	private final ArrayList<String>					searchSuffixes;
	private final HashMap<String, String>		resolvedPaths;

	private AssetPathResolver()
	{
		rootPath = "";
		defaultDir = "";

		searchRoots = new ArrayList<String>( 4 );
		searchSuffixes = new ArrayList<String>( 4 );

		resolvedPaths = new HashMap<String, String>();
	}

	private boolean isRooted( String path )
	{
		// An empty path throws StringIndexOutOfBoundsException from charAt(0).
		return path.charAt( 0 ) == '/' || path.startsWith( assetsRoot );
	}

	private FileHandle toFileHandle( String path )
	{
		FileHandle file = null;

		if ( path.charAt( 0 ) != '/' )
		{
			// String.replace swaps every occurrence of "assets/", not only the leading one.
			path = path.replace( assetsRoot, rootPath );
			file = Gdx.files.internal( path );
		}
		else
		{
			file = Gdx.files.absolute( path );
		}

		return file;
	}

	public FileHandle resolve( String path )
	{
		return resolve( path, false, true );
	}

	public FileHandle resolve( String path, boolean expire, boolean contentScaleFactor )
	{
		if ( path == null )
		{
			throw new UIException( "Invalid path" );
		}

		// Backslashes are turned into forward slashes first, so "ui\\a.png" and "ui/a.png" resolve
		// and cache alike.
		path = path.replace( '\\', '/' );

		if ( !isRooted( path ) )
		{
			// A cache hit skips the file-system search. With expire set, the entry is dropped and
			// the search below runs again.
			if ( resolvedPaths.containsKey( path ) )
			{
				if ( expire )
				{
					resolvedPaths.remove( path );
				}
				else
				{
					return toFileHandle( resolvedPaths.get( path ) );
				}
			}

			String alias = path;

			// pathAliases is consulted only when contentScaleFactor is false, and an alias entry
			// with an empty value leaves the path as given.
			if ( !contentScaleFactor && pathAliases != null )
			{
				String original = (String)pathAliases.get( path );
				if ( original != null && original.length() > 0 )
				{
					alias = original;
				}
			}

			// Roots form the outer loop and suffixes the inner one. With roots ["assets/hd/",
			// "assets/"] and suffixes [""], "a.png" tries "assets/hd/a.png" before "assets/a.png".
			for ( String root : searchRoots )
			{
				for ( String suffix : searchSuffixes )
				{
					String purposed = root + suffix + alias;

					if ( toFileHandle( purposed ).exists() )
					{
						resolvedPaths.put( alias, purposed );
						return toFileHandle( purposed );
					}
				}
			}
		}
		else
		{
			return toFileHandle( path );
		}

		// Reached when no root and suffix combination exists, including when either list is empty.
		// The caller gets null rather than an exception.
		return null;
	}

	/**
	 * Relative roots get "assets/" prepended and a trailing '/' appended. "assets/" itself is
	 * appended last when it is not listed, so ["hd"] becomes ["assets/hd/", "assets/"]. An empty
	 * root string throws from isRooted.
	 */
	public void setSearchRoots( ArrayList<String> roots )
	{
		resolvedPaths.clear();

		boolean foundDefaultRoot = false;
		searchRoots.clear();
		for ( String root : roots )
		{
			String purposed = root;
			if ( !isRooted( purposed ) )
			{
				purposed = assetsRoot + purposed;
			}

			int size = purposed.length();
			if ( size > 0 && purposed.charAt( size - 1 ) != '/' )
			{
				purposed = purposed + '/';
			}

			if ( !foundDefaultRoot && purposed.equals( assetsRoot ) )
			{
				foundDefaultRoot = true;
			}

			searchRoots.add( purposed );
		}

		if ( !foundDefaultRoot )
		{
			searchRoots.add( assetsRoot );
		}
	}

	/**
	 * Each suffix gets a trailing '/', and defaultDir is appended when it is not already listed.
	 * The match against defaultDir uses each suffix as given, before the slash is added.
	 */
	public void setSearchSuffixes( ArrayList<String> suffixes )
	{
		resolvedPaths.clear();

		boolean foundDefaultSearchSuffix = false;
		searchSuffixes.clear();
		for ( String suffix : suffixes )
		{
			if ( !foundDefaultSearchSuffix && suffix.equals( defaultDir ) )
			{
				foundDefaultSearchSuffix = true;
			}

			String purposed = suffix;
			int size = purposed.length();
			if ( size > 0 && purposed.charAt( size - 1 ) != '/' )
			{
				purposed = purposed + '/';
			}

			searchSuffixes.add( purposed );
		}

		if ( !foundDefaultSearchSuffix )
		{
			searchSuffixes.add( defaultDir );
		}
	}

	@Override
	public void dispose()
	{
		rootPath = null;
		defaultDir = null;

		searchRoots.clear();
		searchSuffixes.clear();
		resolvedPaths.clear();
		pathAliases = null;
	}
}
