/*
 * Listens for ViewPager page changes on behalf of RootActivity, but all three callbacks have empty
 * bodies, so scrolling and page selection trigger nothing here.
 */
package com.lanlador.intelbus.ui.home;

import android.support.v4.view.ViewPager;

final class RootPageChangeListener implements ViewPager.OnPageChangeListener {
	final RootActivity rootActivity;
	RootPageChangeListener(RootActivity activity) {
		rootActivity = activity;
	}

	public final void onPageScrollStateChanged(int i) {

	}
	public final void onPageScrolled(int i, float f, int j) {

	}
	public final void onPageSelected(int i) {

	}

}
