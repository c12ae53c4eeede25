/*
 * Keeps one horizontal LinearLayout of equal-width TextView tabs inside a scroll view.
 * setViewPager registers the indicator as the pager's page-change listener and builds the tabs,
 * and notifyDataSetChanged rebuilds them when the pages change. onPageSelected moves the selection
 * to the new page's tab. Because the indicator takes the pager's single listener slot, other code
 * gets page events through setOnPageChangeListener here, and each event is passed on to it.
 */
package com.milarix.launcherframework.commonui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled by the pager's adapter (a TitleProvider).
 * Tapping a tab shows its page; the tab of the page shown is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageChangeListener
{
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context)
	{
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager)
	{
		viewPager = pager;
		// This replaces any listener set on the pager before.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l)
	{
		listener = l;
	}

	/** Builds the tabs again from the adapter's pages and titles. */
	public void notifyDataSetChanged()
	{
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// A pager without an adapter gets zero tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++)
		{
			// A final copy of i is needed for the click listener.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			// Without a TitleProvider adapter the tabs are numbered from 1, so page 0 reads "1".
			tab.setText(adapter instanceof TitleProvider ? ((TitleProvider) adapter).getTitle(i) : String.valueOf(i + 1));
			tab.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					viewPager.setCurrentItem(index);
				}
			});
			// A width of 0 with weight 1 splits the row evenly; three tabs each take a third.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// After a rebuild, marks the tab of the page already shown.
		setCurrentItem(viewPager.getCurrentItem());
	}

	public void setCurrentItem(int item)
	{
		for (int i = 0; i < tabLayout.getChildCount(); i++)
		{
			// An item outside the range of tabs leaves every tab unselected.
			tabLayout.getChildAt(i).setSelected(i == item);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (listener != null)
		{
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		setCurrentItem(position);
		if (listener != null)
		{
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (listener != null)
		{
			listener.onPageScrollStateChanged(state);
		}
	}
}
