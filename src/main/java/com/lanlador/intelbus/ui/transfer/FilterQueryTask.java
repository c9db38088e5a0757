package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.PlansResult;

/**
 * 异步获取线路结果，并刷新界面
 * 
 *
 */
final class FilterQueryTask extends LoadingTask {
	/**
	 * Fields of this fragment are read on the background thread and its views are updated in
	 * onSuccess.
	 */
	final TransferFilterFragment fragment;

	public FilterQueryTask(TransferFilterFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object result) {
		PlansResult plansResult = (PlansResult) result;
		// On success the history list is hidden and the result list shown. Any other result goes
		// to the shared error-code handler, and the lists stay unchanged.
		if (plansResult.isSuccess()) {
			this.fragment.resultAdapter.setList(plansResult
					.getPlans());
			this.fragment.historyListView.setVisibility(View.GONE);
			this.fragment.resultListView.setVisibility(View.VISIBLE);
			return;
		}
		UiEnvService.handleErrorCode(this.activity,
				plansResult.getResultCode(),
				plansResult.getResultCodeMsg());
	}

	@Override
	public final Object doInBackground(Object[] params) {
		// Sends the fragment's current start and end names and coordinates, plus the logged-in
		// user's city.
		return this.fragment.netClient.queryLine(
				this.fragment.startName,
				this.fragment.startCoord,
				this.fragment.endName,
				this.fragment.endCoord,
				AppEnvService
						.getInstance().accountInfo.getCityName());
	}
}
