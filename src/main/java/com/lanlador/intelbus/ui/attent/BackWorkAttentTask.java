/*
 * Loads the back-work care list for BackWorkAttentFragment in two steps. doInBackground asks the
 * fragment's network service to refresh concerns for the id built by buildRecordSummary. onSuccess
 * then fills the fragment's adapter: on success from the server list, passed through
 * updateCareStationsAndReload, and on failure from loadWorkLines after the error code is reported.
 * Both branches end the list's pull-to-refresh.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.CareInfo;

import java.util.List;

public final class BackWorkAttentTask extends LoadingTask {

	final BackWorkAttentFragment fragment;
	
	public BackWorkAttentTask(BackWorkAttentFragment backworkattentfragment, Activity activity) {
		super(activity, false);
		fragment = backworkattentfragment;
	}

	@Override
	public final void onSuccess(Object obj) {
		CareInfo careinfo = (CareInfo) obj;
		if (careinfo.isSuccess()) {
			List list = careinfo.getCareList();
			fragment.adapter.setList(BackWorkAttentFragment.updateCareStationsAndReload(fragment, list));
			fragment.listView.onRefreshComplete();
		} else {
			UiEnvService.handleErrorCode(activity, careinfo.getResultCode(), 
					careinfo.getResultCodeMsg());
			fragment.listView.onRefreshComplete();
			fragment.adapter.setList(fragment.loadWorkLines());
		}
	}

	@Override
	public final Object doInBackground(Object aobj[]) {
		CareInfo careinfo;
		String lineId = BackWorkAttentFragment.buildRecordSummary();
		// Running the task with null params skips the network call and returns a failed result,
		// which sends onSuccess down the local loadWorkLines branch.
		if (aobj == null) {
			careinfo = new CareInfo();
			careinfo.setSuccess(false);
		} else {
			careinfo = fragment.netService.refreshConcern(lineId);
		}
		return ((Object) (careinfo));
	}
}
