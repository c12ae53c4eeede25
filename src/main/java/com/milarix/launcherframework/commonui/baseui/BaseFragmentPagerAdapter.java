package com.milarix.launcherframework.commonui.baseui;

import android.support.v4.view.PagerAdapter;

import com.milarix.launcherframework.commonui.view.TitleProvider;

import java.util.List;

public abstract class BaseFragmentPagerAdapter extends PagerAdapter implements TitleProvider {

	/** The pages, filled by the subclass that builds them. */
	protected List<BaseFragment> fragments;

	public BaseFragment getFragment(int pos) {
		return fragments.get(pos);
	}

}
