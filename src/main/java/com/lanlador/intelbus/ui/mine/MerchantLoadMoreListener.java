/*
 * Handles the load-more footer tap on the merchant list: it shows a loading label and disables the
 * label to stop repeat requests. It then asks the activity for the next page;
 * PopularMerchantLoadTask makes the label clickable again on a successful response.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

final class MerchantLoadMoreListener implements OnClickListener {
	
	MerchantLoadMoreListener(MinePopularMerchantActivity activity) {
		this.activity = activity;
	}

	final MinePopularMerchantActivity activity;

	@Override
	public final void onClick(View v) {
		activity.loadMoreText.setText("正在加载下一页!");
		activity.loadMoreText.setClickable(false);
		MinePopularMerchantActivity.loadNextPage(activity);
	}

}
