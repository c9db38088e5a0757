/*
 * Loading task that sends the keyword to netClient.queryBusLine in the background and, on success
 * with a non-null line list, replaces lineAdapter's contents.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LinesResult;

public final class StationSearchTask extends LoadingTask {
	
	final GoBackWorkLineQueryActivity queryActivity;
	private String keyword;

	public StationSearchTask(GoBackWorkLineQueryActivity activity, Activity paramActivity, String key) {
		super(paramActivity, false);
		this.queryActivity = activity;
		this.keyword = key;
	}
	
	public final void onSuccess(Object paramObject) {
		LinesResult ret = (LinesResult)paramObject;
		// A failed result and a successful one with null lines both show the same not-found toast
		// and keep the old list; an empty non-null list still replaces it.
		if (ret.isSuccess()) {
			if (ret.getLines() != null) {
				queryActivity.lineAdapter.setList(ret.getLines());
				return;
			}
			UiEnvService.getInstance().showToast(queryActivity, "未找到相关站点");
			return;
		}
		UiEnvService.getInstance().showToast(queryActivity, "未找到相关站点");
	}

	public final Object doInBackground(Object[] paramArrayOfObject) {
		return queryActivity.netClient.queryBusLine(this.keyword);
	}
}
