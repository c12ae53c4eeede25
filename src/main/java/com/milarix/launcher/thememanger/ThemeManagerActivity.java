/*
 * Builds the theme manager screen: a single LocalThemeFragment in a ThemePagerAdapter, shown by
 * the pager, with a TabPageIndicator bound to it.
 */
package com.milarix.launcher.thememanger;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.milarix.launcherframework.commonui.view.TabPageIndicator;
import com.talletia.milarix.launcher.R;

/**
 * The theme manager: its theme fragments in a pager (ThemePagerAdapter), a tab for each.
 */
public class ThemeManagerActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lq_theme_manager);
		ThemePagerAdapter adapter = new ThemePagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new LocalThemeFragment());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter must be set before the indicator is bound, because setViewPager builds its
		// tabs from the pager's adapter at once.
		pager.setAdapter(adapter);
		((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
	}
}
