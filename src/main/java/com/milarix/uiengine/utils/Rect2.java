/*
 * An integer rectangle given by its left, top, right and bottom edges, where top is expected to be
 * less than bottom. A rectangle counts as empty unless left < right and top < bottom. It offers
 * size and center queries, translation, union through include, containment and overlap tests, and
 * value equality and hashing over the four edges.
 */
package com.milarix.uiengine.utils;

import java.util.regex.Pattern;

public class Rect2
{
	private static final Pattern pattern = Pattern.compile( "(-?\\d+) (-?\\d+) (-?\\d+) (-?\\d+)" );

	public int							left;
	public int							top;
	public int							right;
	public int							bottom;

	public Rect2()
	{
	}

	public Rect2( int left, int top, int right, int bottom )
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public static boolean intersects( Rect2 a, Rect2 b )
	{
		// Edges are half-open, so rectangles that only touch do not intersect. (0,0,10,10) and
		// (10,0,20,10) fail because 10 < 10 is false.
		return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom;
	}

	public final int getCenterX()
	{
		// The shift rounds toward negative infinity, so left -3 and right 0 give -2, where
		// division by 2 would give -1. The sum can overflow for edges near the int limits.
		return ( left + right ) >> 1;
	}

	public final int getCenterY()
	{
		return ( top + bottom ) >> 1;
	}

	public final int getWidth()
	{
		return ( right - left );
	}

	public final int getHeight()
	{
		return ( bottom - top );
	}

	public void translate( int distX, int distY )
	{
		left += distX;
		top += distY;
		right += distX;
		bottom += distY;
	}

	public void set( int left, int top, int right, int bottom )
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void set( Rect2 rect2 )
	{
		left = rect2.left;
		top = rect2.top;
		right = rect2.right;
		bottom = rect2.bottom;
	}

	public void include( int left, int top, int right, int bottom )
	{
		// An empty argument changes nothing. An empty receiver is replaced outright; otherwise
		// each edge grows to cover both, so including (5,5,15,15) into (0,0,10,10) gives
		// (0,0,15,15).
		if ( left < right && top < bottom )
		{
			if ( this.left < this.right && this.top < this.bottom )
			{
				if ( this.left > left )
				{
					this.left = left;
				}
				if ( this.top > top )
				{
					this.top = top;
				}
				if ( this.right < right )
				{
					this.right = right;
				}
				if ( this.bottom < bottom )
				{
					this.bottom = bottom;
				}
			}
			else
			{
				this.left = left;
				this.top = top;
				this.right = right;
				this.bottom = bottom;
			}
		}
	}

	public void include( Rect2 rect2 )
	{
		this.include( rect2.left, rect2.top, rect2.right, rect2.bottom );
	}

	public boolean contains( Rect2 rect2 )
	{
		// Only this rectangle is tested for emptiness; an empty rect2 lying within the bounds
		// still counts as contained.
		return left < right && top < bottom // check for empty first
				&& this.left <= rect2.left && this.top <= rect2.top // then check values
				&& this.right >= rect2.right && this.bottom >= rect2.bottom;
	}

	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;

		Rect2 rect2 = (Rect2)o;

		if ( ( left != rect2.left ) || ( top != rect2.top ) || ( right != rect2.right ) || ( bottom != rect2.bottom ) )
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, so equal rectangles get equal hashes.
		int result = left;
		result = 31 * result + top;
		result = 31 * result + right;
		result = 31 * result + bottom;
		return result;
	}

	@Override
	public String toString()
	{
		return new StringBuilder( 32 ).append( "Rect(" ) //
				.append( left ).append( ", " ) //
				.append( top ).append( " - " ) //
				.append( right ).append( ", " ) //
				.append( bottom ).append( ")" ) //
				.toString();
	}
}
