/*
 * Loads the next page of red packets when the list is scrolled to its end.
 */
package com.lanlador.intelbus.ui.wallet;

import android.view.View;
import android.widget.AbsListView;

final class RedPacketScrollListener implements AbsListView.OnScrollListener {
	final MyRedPacketActivity activity;

	RedPacketScrollListener(MyRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Acts only while fewer items are held than the server total. A fetch starts when the last
		// row is visible, the user is scrolling, no fetch runs and none has finished since the
		// list last left its end.
		if (this.activity.items.size() < this.activity.total) {
			boolean b = firstVisibleItem + visibleItemCount >= totalItemCount;
			if ((b) && (this.activity.scrollState != 0)
					&& (!this.activity.loading) && (!this.activity.pageLoaded)) {
				this.activity.footerView.setVisibility(View.VISIBLE);
				this.activity.loadingView.setVisibility(View.VISIBLE);
				this.activity.endView.setVisibility(View.GONE);
				new RedPacketListTask(this.activity, this.activity)
						.execute(new Void[0]);
			}
			if (!b) {
				this.activity.pageLoaded = false;
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int state) {
		this.activity.scrollState = state;
	}
}
