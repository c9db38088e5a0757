/*
 * Ad-pager listener that runs on each page selection. It syncs currentAdIndex with the pager's
 * current item and posts message 4656 with the selected position, so the handler redraws the dot
 * indicators.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Message;
import android.support.v4.view.ViewPager;

final class AttentPageSelectListener implements ViewPager.OnPageChangeListener {
    final AttentActivity activity;

    AttentPageSelectListener(AttentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
    }

    @Override 
    public final void onPageSelected(final int arg0) {
    	Message msg = new Message();
    	msg.what = 4656;
        // Resyncing makes auto-scrolling continue from the page the user swiped to.
        this.activity.currentAdIndex = this.activity.adPager.getCurrentItem();
        msg.arg1 = arg0;
        this.activity.handler.sendMessage(msg);
    }
}
