/*
 * Groups resource items with a layout type code that starts at 3.
 */
package com.melrelix.live.store.module;

import java.util.ArrayList;

public class ResData {
    // 布局类型
    public int mLayoutType = 3;
    public ArrayList<ResItem> mResItems = new ArrayList<ResItem>();

}
