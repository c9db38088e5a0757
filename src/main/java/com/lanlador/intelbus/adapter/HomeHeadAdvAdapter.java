/*
 * Pages through a list of prebuilt views for a header pager. Each view is added to the pager when
 * its page is instantiated and returned as the page key, and destroyItem removes nothing.
 */
package com.lanlador.intelbus.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeHeadAdvAdapter extends PagerAdapter {

	private List views;

	public HomeHeadAdvAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View v = null;
		// Any exception is swallowed, for example when the view already has a parent from an
		// earlier instantiation. The view is still returned, or null if the lookup itself failed.
		try {
			v = (View) views.get(position);
			((ViewPager) container).addView(v);
		} catch (Exception e) {
		}
		return v;
	}
}
