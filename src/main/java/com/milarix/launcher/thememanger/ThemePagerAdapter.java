/*
 * Pager adapter that keeps an ordered list of fragments and shows them as pages in the order they
 * were added. It gets each page title from the fragment itself, which must implement this
 * package's TitleProvider.
 */
package com.milarix.launcher.thememanger;

import android.support.v4.app.Fragment;
import android.view.View;

import com.milarix.launcherframework.commonui.view.TitleProvider;

import java.util.ArrayList;

public class ThemePagerAdapter extends android.support.v4.app.FragmentPagerAdapter  implements TitleProvider {
	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	public ThemePagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}
	
	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it change the
	 * adapter's pages.
	 */
	public ArrayList<Fragment> getFragments() {
		return this.fragments;
	}

	// returns the fragment shown at the given page
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public String getTitle(int position) {
		// Casts to this package's TitleProvider, not the framework interface this class
		// implements, so every added fragment must implement it or this cast throws
		// ClassCastException.
		com.milarix.launcher.thememanger.TitleProvider providor = (com.milarix.launcher.thememanger.TitleProvider) fragments.get(position);
		return providor.getTitle();
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}
}
