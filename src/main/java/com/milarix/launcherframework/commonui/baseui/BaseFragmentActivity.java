/*
 * Hosts BaseFragment pages in a ViewPager. It forwards stop, pause and activity-result callbacks
 * to the page at the pager's current position through the adapter. On destroy it calls release on
 * the pages, then drops its references.
 */
package com.milarix.launcherframework.commonui.baseui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.milarix.launcherframework.commonui.view.TabPageIndicator;

public class BaseFragmentActivity extends Activity
{

	/**
	 * fragment适配器
	 */
	protected BaseFragmentPagerAdapter fragmentAdapter;

	/**
	 * fragment view,仅起分页作用
	 */
	protected ViewPager viewPager;

	/**
	 * title
	 */
	protected TabPageIndicator tabIndicator;

	@Override
	protected void onDestroy()
	{
		// 关闭应用时释放相关资源
		if (fragmentAdapter != null && viewPager != null)
		{

			// The loop is bounded by the pager's attached child view count, not the adapter's page
			// count. Only indices below that count get release().
			for (int i = 0; i < viewPager.getChildCount(); ++i)
			{
				BaseFragment item = fragmentAdapter.getFragment(i);
				if (item != null)
				{
					item.release();
				}
			}
		}
		// 释放资源
		viewPager = null;
		tabIndicator = null;
		fragmentAdapter = null;

		// This only requests a collection, which the runtime may ignore.
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		// Only the currently shown page is told it is hidden, after the framework's own onStop.
		super.onStop();
		// 获取当前页面的对应的Fragment
		if (fragmentAdapter != null && viewPager != null)
		{
			int curPosition = viewPager.getCurrentItem();
			if (fragmentAdapter != null)
			{
				BaseFragment fragment = fragmentAdapter.getFragment(curPosition);
				if (fragment != null)
				{
					fragment.onHidden();
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if (fragmentAdapter != null && viewPager != null)
		{
			// Only the page at the current position receives onPaused.
			int curPosition = viewPager.getCurrentItem();
			if (fragmentAdapter != null)
			{
				BaseFragment fragment = fragmentAdapter.getFragment(curPosition);
				if (fragment != null)
				{
					fragment.onPaused();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (fragmentAdapter != null && viewPager != null)
		{
			// The result is routed to the current page whatever the requestCode.
			int curPosition = viewPager.getCurrentItem();
			if (fragmentAdapter != null)
			{
				// 获取当前页面的对应的Fragment
				BaseFragment fragment = fragmentAdapter.getFragment(curPosition);
				if (fragment != null)
				{
					fragment.onResultReceived(requestCode, resultCode, data);
				}
			}
		}
	}
}
