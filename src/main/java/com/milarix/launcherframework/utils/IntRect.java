package com.milarix.launcherframework.utils;

import java.io.Serializable;

/**
 * Mutable integer rectangle. There are no setters for width and height, so callers assign those
 * fields directly.
 */
public class IntRect implements Serializable {
	/**
	 * x coordinate
	 */
	public int x;
	/**
	 * y coordinate
	 */
	public int y;
	/**
	 * width of rectangle
	 */
	public int width;
	/**
	 * height of rectangle
	 */
	public int height;
	

	/**
	 * Construct a rectangle
	 */
	public IntRect() {}

	/**
	 * Construct a rectangle using the given values
	 * 
	 * @param x The x coordinate
	 * @param y The y coordinate
	 * @param width The width of the rectangle
	 * @param height The height of the rectangle
	 */
	public IntRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Construct a rectangle based on another rectangle
	 * 
	 * @param rect The rectangle to copy from
	 */
	public IntRect(IntRect rect) {
		// Copies the four values, so later changes to either rectangle do not affect the other.
		this.x = rect.x;
		this.y = rect.y;
		this.width = rect.width;
		this.height = rect.height;
		
	}
	
	/**
     * @return x
     */
    public int getX() {
    	return x;
    }
    
    public void setX(int x) {
    	this.x = x;
    }
    
    /**
     * @return y
     */
    public int getY() {
    	return y;
    }
    
    public void setY(int y) {
    	this.y = y;
    }
	
	/**
     * @return width
     */
    public int getWidth() {
    	return width;
    }
    
    /**
     * @return height
     */
    public int getHeight() {
    	return height;
    }
    
    @Override
    public String toString() {
    	// Format is "x,y,width,height", for example "10,20,100,50".
    	return x + "," + y + "," + width + "," + height;
    }
    
    
}
