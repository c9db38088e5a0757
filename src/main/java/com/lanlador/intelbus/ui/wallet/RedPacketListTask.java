/*
 * Fetches one page of red packets in the background and merges it into MyRedPacketActivity's
 * paging state.
 */
package com.lanlador.intelbus.ui.wallet;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.RedPacketSet;

/**
 * 异步获取红包列表，并刷新界面
 * 
 * 
 */
final class RedPacketListTask extends LoadingTask {

	final MyRedPacketActivity redPacketActivity;

	public RedPacketListTask(MyRedPacketActivity activity,	Activity activity1) {
		super(activity1);
		this.redPacketActivity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		RedPacketSet redPacketSet = (RedPacketSet) result;
		if (redPacketSet.isSuccess()) {
			if (redPacketSet.getList() != null) {
				// Appends the page and advances page. With total 45 and pages of 20, after three
				// loads items holds 45 and page is 4, so the scroll listener stops asking.
				this.redPacketActivity.items.addAll(redPacketSet.getList());
				this.redPacketActivity.adapter.notifyDataSetChanged();
				this.redPacketActivity.total = redPacketSet.getItems();
				this.redPacketActivity.page+=1;
			}
		} else {
			UiEnvService.handleErrorCode(this.activity,
					redPacketSet.getResultCode(),
					redPacketSet.getResultCodeMsg());
		}
		// Runs on success and failure alike, so the footer shows its end view and loading is
		// cleared even after an error.
		this.redPacketActivity.pageLoaded = true;
		this.redPacketActivity.loadingView.setVisibility(View.GONE);
		this.redPacketActivity.endView.setVisibility(View.VISIBLE);
		this.redPacketActivity.loading = false;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		// Marks a fetch as running until onSuccess clears it; page and size are sent as strings.
		this.redPacketActivity.loading = true;
		return this.redPacketActivity.service.getRedpackets(this.redPacketActivity.page+"", this.redPacketActivity.pageSize+"");
	}
}
