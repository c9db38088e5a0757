/*
 * Loads one page of popular merchants using the activity's pageIndex and pageSize, appends the
 * items to merchantList and calls showMoreData(). An empty page, a page shorter than pageSize, or
 * a failed request removes the load-more footer, with a toast in the empty and failed cases.
 * Otherwise the footer label is reset and made clickable again for MerchantLoadMoreListener.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.PoiInfo2;
import com.lanlador.intelbus.response.PopularPageResult;

final class PopularMerchantLoadTask extends LoadingTask {

	public PopularMerchantLoadTask(
			MinePopularMerchantActivity merchantActivity, Activity activity) {
		super(activity);
		this.merchantActivity = merchantActivity;
	}

	/**
	 * Calls LoadingTask's two-argument constructor with false; the byte only tells this
	 * constructor apart from the other one.
	 */
	public PopularMerchantLoadTask(
			MinePopularMerchantActivity merchantActivity, Activity activity, byte unused) {
		super(activity, false);
		this.merchantActivity = merchantActivity;
	}
	final MinePopularMerchantActivity merchantActivity;
	@Override
	public final void onSuccess(Object result) {
		PopularPageResult popularPageResult = (PopularPageResult) result;
		if (popularPageResult.isSuccess()) {

			// Re-enables the footer label that MerchantLoadMoreListener disabled, on every
			// successful response.
			merchantActivity.loadMoreText.setText("加载下一页");
			merchantActivity.loadMoreText.setClickable(true);
			if (popularPageResult != null && popularPageResult.getPopulars().size()==0) {
				merchantActivity.merchantListView.setAdapter(merchantActivity.merchantAdapter);
				merchantActivity.merchantListView.removeFooterView(merchantActivity.footerView);
			   UiEnvService.getInstance().showToast(merchantActivity, "没有可推荐的商家!");
           } else{
        	    // Example with pageSize 10: 4 items remove the footer because this is the last
        	    // page, while 10 items keep it for another load.
        	    if (popularPageResult.getPopulars().size() > 0&& popularPageResult.getPopulars().size() < merchantActivity.pageSize) {
					merchantActivity.merchantListView.setAdapter(merchantActivity.merchantAdapter);
					merchantActivity.merchantListView.removeFooterView(merchantActivity.footerView);
				}
				// Items are appended, so merchants from earlier pages stay in the list.
				for (int i = 0; i < popularPageResult.getPopulars().size(); i++) {
		           
					merchantActivity.merchantList.add((PoiInfo2) popularPageResult.getPopulars().get(i));
				}
				merchantActivity.showMoreData();
			}
			
		} else {
			// On failure the footer is removed and a network-error toast is shown.
			merchantActivity.merchantListView.setAdapter(merchantActivity.merchantAdapter);
			merchantActivity.merchantListView.removeFooterView(merchantActivity.footerView);
			UiEnvService.getInstance().showToast(
									merchantActivity,"网络异常,请检查网络链接状况!");
		}

	}

	@Override
	public final Object doInBackground(Object... merchantTypeParams) {
		// Reads pageIndex and pageSize from the activity; this task does not advance pageIndex.
		return merchantActivity.apiService.queryMerchantStatus(merchantActivity.pageIndex,merchantActivity.pageSize);
	}
}
