/*
 * Listener for AttentActivity's three-tab pager. When a page is selected, it colours the matching
 * tab text custom1 and shows that tab's indicator, turns the other two tabs black with hidden
 * indicators, and makes the action button visible. Scroll callbacks do nothing.
 */
package com.lanlador.intelbus.ui.attent;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlador.intelbus.R;

final class AttentPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentActivity activity;

    AttentPageChangeListener(AttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int position) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(final int position) {
        System.out.println(String.valueOf(position) + "position//");
        // Any position other than 0, 1 or 2 leaves every tab as it was.
        switch (position) {

        // Position 0 maps to tabGoWork, 1 to tabBackWork and 2 to tabRemind. Each case sets all
        // six tab views, so the highlight from the previous tab never survives a switch.
        case 0:
            // The highlight colour is resolved from the custom1 resource each time, while
            // unselected tabs use the fixed Color.BLACK.
            activity.tabGoWork.setTextColor(activity.getResources().getColor(
                    R.color.custom1));
            activity.indicatorGoWork.setVisibility(View.VISIBLE);
            activity.tabBackWork.setTextColor(Color.BLACK);
            activity.indicatorBackWork.setVisibility(View.INVISIBLE);
            activity.tabRemind.setTextColor(Color.BLACK);
            activity.indicatorRemind.setVisibility(View.INVISIBLE);
            // The action button is made visible in all three cases, so switching tabs never hides
            // it.
            activity.actionButton.setVisibility(View.VISIBLE);
            break;
        case 1:
            activity.tabGoWork.setTextColor(Color.BLACK);
            activity.indicatorGoWork.setVisibility(View.INVISIBLE);
            activity.tabBackWork.setTextColor(activity.getResources().getColor(
                    R.color.custom1));
            activity.indicatorBackWork.setVisibility(View.VISIBLE);
            activity.tabRemind.setTextColor(Color.BLACK);
            activity.indicatorRemind.setVisibility(View.INVISIBLE);
            activity.actionButton.setVisibility(View.VISIBLE);
            break;
        case 2:
            activity.tabGoWork.setTextColor(Color.BLACK);
            activity.indicatorGoWork.setVisibility(View.INVISIBLE);
            activity.tabBackWork.setTextColor(Color.BLACK);
            activity.indicatorBackWork.setVisibility(View.INVISIBLE);
            activity.tabRemind.setTextColor(activity.getResources().getColor(
                    R.color.custom1));
            activity.indicatorRemind.setVisibility(View.VISIBLE);
            activity.actionButton.setVisibility(View.VISIBLE);
            break;
        }
    }

}
