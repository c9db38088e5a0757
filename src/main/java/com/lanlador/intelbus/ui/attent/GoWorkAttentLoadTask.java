/*
 * Loading task that refreshes the go-work care list. In the background it builds a site summary
 * and sends it through the fragment's net client. On success it saves the real-time info and shows
 * the returned stations. On failure it reports the error code and shows the list from
 * reloadAttentList. Both paths end the pull-to-refresh state.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.CareInfo;

import java.util.List;

//上班提醒线程
public final class GoWorkAttentLoadTask extends LoadingTask {
    final GoWorkAttentFragment fragment;

    public GoWorkAttentLoadTask(GoWorkAttentFragment fragment, Activity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result is cast and read without a null check, so refreshConcern must return a
        // CareInfo.
        CareInfo careInfo = (CareInfo) result;
        if (careInfo.isSuccess()) {
            List careList = careInfo.getCareList();
            // saveRealtimeInfo turns the raw care list into the station list that the adapter
            // shows.
            List<BusLineStation> stations = GoWorkAttentFragment.saveRealtimeInfo(fragment, careList);
            fragment.adapter.setList(stations);
            fragment.listView.onRefreshComplete();
        } else {
            UiEnvService.getInstance().handleErrorCode(activity, careInfo.getResultCode(), careInfo.getResultCodeMsg());
            fragment.listView.onRefreshComplete();
            List<BusLineStation> stations1 = fragment.reloadAttentList();
            fragment.adapter.setList(stations1);
        }
    }

    @Override
    public final Object doInBackground(final Object ... params) {
        final String summary = GoWorkAttentFragment.buildSiteSummary();

        if (params == null) {  // no params: report failure so the stored list is shown
            CareInfo careInfo = new CareInfo();
            careInfo.setSuccess(false);
            return careInfo;
        }
        return this.fragment.netClient.refreshConcern(summary);
    }
}
