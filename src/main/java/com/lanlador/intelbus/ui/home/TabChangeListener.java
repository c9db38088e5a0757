/*
 * Restyles the bottom tab bar whenever the tab changes: the selected tab gets its selected icon
 * and highlight color, and every other tab gets its normal icon and the other text color.
 */
package com.lanlador.intelbus.ui.home;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

final class TabChangeListener implements TabHost.OnTabChangeListener{
	final HomeActivity activity;
	
	TabChangeListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}
	
    @Override
    public final void onTabChanged(String tabId) {
        // Tab ids map to indexes 0 to 3; an unknown id leaves i at -1, so every tab is drawn
        // unselected.
        int i = -1;
		if (tabId.equals("附近"))
            i = 0;
		else if (tabId.equals("周边"))
            i = 1;
		else if (tabId.equals("U福利"))
            i = 2;
		else if (tabId.equals("我的"))
            i = 3;
        // Expects one tab per entry in fragmentClasses, each tab view a LinearLayout with the icon
        // at child 0 and the title at child 1; any other layout makes these casts fail.
        for (int j = 0; j < this.activity.fragmentClasses.length; j++) {
		LinearLayout localLinearLayout = (LinearLayout) this.activity.tabHost
                    .getTabWidget().getChildAt(j);
            ImageView localImageView = (ImageView) localLinearLayout
                    .getChildAt(0);
            TextView localTextView = (TextView) localLinearLayout
                    .getChildAt(1);
            if (j == i) {
			localImageView
                        .setImageResource(this.activity.tabIconsSelected[j]);
			localTextView.setText(this.activity.tabTitles[j]);
                localTextView.setTextColor(Color.parseColor("#078F5F"));
            } else {
			localImageView
                        .setImageResource(this.activity.tabIconsNormal[j]);
			localTextView.setText(this.activity.tabTitles[j]);
                localTextView.setTextColor(Color.parseColor("#797777"));
            }
        }
    }
}
