/*
 * Loads the next page of popular apps when the footer text is tapped.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class PopularAppNextPageClick implements View.OnClickListener {
	final MinePopularAppActivity activity;

	PopularAppNextPageClick(MinePopularAppActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		activity.loadMoreText.setText("正在加载下一页!");
		// Disabled first, so repeated taps cannot start the same page twice.
		activity.loadMoreText.setClickable(false);
		MinePopularAppActivity.loadNextPage(activity);
	}
}
