/*
 * Holds one list entry's title, optional icon resource id and optional class; fields a constructor
 * does not set keep Java defaults, 0 and null.
 */
package com.melrelix.live.store.module;

public class Item {
    public int mIconRes;
    public String mTitle;
    
    public Class<?> clazz;
    
    public Item(String title) {
        mTitle = title;
    }

    public Item(String title, int iconRes) {
        mTitle = title;
        mIconRes = iconRes;
    }
    
    public Item(String title, int iconRes, Class<?> cls) {
        mTitle = title;
        mIconRes = iconRes;
        clazz = cls;
    }
}
