/*
 * Loads one page of popular apps using the activity's pageIndex and pageSize, appends the items to
 * appList and calls showMoreData(). The load-more footer is removed when the page is empty, is
 * shorter than pageSize, or the request fails, which ends paging. Otherwise the footer label is
 * reset and made clickable for the next request.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.util.Log;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.DownloadInfo;
import com.lanlador.intelbus.response.PopularListResult;

final class PopularAppLoadTask extends LoadingTask {

	public PopularAppLoadTask(
			MinePopularAppActivity appActivity, Activity activity) {
		super(activity);
		this.appActivity = appActivity;
	}

	/**
	 * Calls LoadingTask's two-argument constructor with false; the byte only tells this
	 * constructor apart from the other one.
	 */
	public PopularAppLoadTask(
			MinePopularAppActivity appActivity, Activity activity, byte unused) {
		super(activity, false);
		this.appActivity = appActivity;
	}
	final MinePopularAppActivity appActivity;
	@Override
	public final void onSuccess(Object result) {
		PopularListResult popularListResult = (PopularListResult) result;
		if (popularListResult.isSuccess()) {

			// Restores the footer label on every successful response, before the size checks
			// decide whether the footer stays.
			appActivity.loadMoreText.setText("加载下一页");
			appActivity.loadMoreText.setClickable(true);
			if (popularListResult != null && popularListResult.getPopulars().size()==0) {
               		   UiEnvService.getInstance().showToast(
							appActivity,"没有可推荐的应用!");
						appActivity.appListView.setAdapter(appActivity.appAdapter);
						appActivity.appListView.removeFooterView(appActivity.footerView);
						appActivity.appAdapter.notifyDataSetChanged();
           } else{
				// Example with pageSize 10: a page of 7 items removes the footer because no
				// further page is expected, while a page of 10 keeps it.
				if (popularListResult.getPopulars().size() < appActivity.pageSize) {
					appActivity.appListView.setAdapter(appActivity.appAdapter);
					appActivity.appListView.removeFooterView(appActivity.footerView);
				}
				// Items are appended, so earlier pages stay in appList.
				for (int i = 0; i < popularListResult.getPopulars().size(); i++) {
					appActivity.appList.add((DownloadInfo)popularListResult.getPopulars().get(i));
                              
				}appActivity.showMoreData();
			}
			
		} else {
			// On failure the footer is removed and a network-error toast is shown.
			appActivity.appListView.setAdapter(appActivity.appAdapter);
			appActivity.appListView.removeFooterView(appActivity.footerView);
			UiEnvService.getInstance().showToast(
							appActivity, "网络异常,请检查网络链接状况!");
		}

	}

	@Override
	public final Object doInBackground(Object... params) {
	        Log.i("MinePopularAppActivity", "GetPopularAppTask running!");
		// Reads pageIndex and pageSize from the activity; this task does not advance pageIndex.
		return appActivity.apiService.queryGames(appActivity.pageIndex, appActivity.pageSize);
	}
}
