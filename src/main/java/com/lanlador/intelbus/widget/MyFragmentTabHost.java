package com.lanlador.intelbus.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are support-library fragments, shown in @android:id/tabcontent. The
 * layout holds @android:id/tabs (TabWidget) and @android:id/tabcontent (FrameLayout). A
 * fragment is created the first time its tab is selected, and detached, not destroyed, when
 * another tab is selected.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final List tabs = new ArrayList();
	private Context context;
	private FragmentManager fragmentManager;
	private TabInfo lastTab;
	private OnTabChangeListener onTabChangeListener;

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager) {
		super.setup();
		this.context = context;
		this.fragmentManager = manager;
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener listener) {
		this.onTabChangeListener = listener;
	}

	public void addTab(TabSpec tabSpec, Class clss) {
		// TabHost needs some content per tab; the fragment's view is the real content.
		tabSpec.setContent(new EmptyTabFactory(context));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss);
		// A fragment left from an earlier instance of the activity is found again by tag, and
		// kept detached until its tab is selected.
		info.fragment = fragmentManager.findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			fragmentManager.beginTransaction().detach(info.fragment).commit();
		}
		tabs.add(info);
		// Adding the first tab selects it, which calls onTabChanged.
		super.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = null;
		for (int i = 0; i < tabs.size(); i++) {
			TabInfo tab = (TabInfo) tabs.get(i);
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		if (newTab != null && newTab != lastTab) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (lastTab != null && lastTab.fragment != null) {
				ft.detach(lastTab.fragment);
			}
			if (newTab.fragment == null) {
				newTab.fragment = Fragment.instantiate(context, newTab.clss.getName());
				ft.add(android.R.id.tabcontent, newTab.fragment, newTab.tag);
			} else {
				ft.attach(newTab.fragment);
			}
			lastTab = newTab;
			ft.commit();
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private static final class TabInfo {
		final String tag;
		final Class clss;
		Fragment fragment;

		TabInfo(String tag, Class clss) {
			this.tag = tag;
			this.clss = clss;
		}
	}

	private static final class EmptyTabFactory implements TabContentFactory {
		private final Context context;

		EmptyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}
}
