/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementers supply its page callbacks.
 */
package com.milarix.launcherframework.commonui.view;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener
{

}
