package com.milarix.launcher.halfdrawer;

/**
 * Item position.
 * 
 */
public class ItemPosition
{

  /** Offset. */
    public float offset = 0f;

}
