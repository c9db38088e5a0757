/*
 * Pull-to-refresh task for the normal-care list, built with the one-argument LoadingTask
 * constructor. The background step builds a site summary and requests a concern refresh. onSuccess
 * replaces the adapter list with the stations from saveRealtimeInfo.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.CareInfo;

import java.util.List;

public final class NomalAttenRefreshTask extends LoadingTask {
    final NomalAttenAtvitity attenActivity;

    public NomalAttenRefreshTask(NomalAttenAtvitity activity,
            Activity activity1) {
        super(activity1);
        attenActivity = activity;
    }

    /**
     * A returned result ends the refresh state, whether it succeeds or fails. On failure the error code is reported and
     * the list is left unchanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(final Object result) {
        CareInfo careInfo = (CareInfo)result;
        // A null result is ignored, so onRefreshComplete is not called and the list stays in its
        // refreshing state. This happens when buildSiteSummary returns null.
        if (careInfo != null) {
            if (careInfo.isSuccess()) {
                List careList = careInfo.getCareList();
                attenActivity.attentAdapter.setList(NomalAttenAtvitity
                        .saveRealtimeInfo(careList));
                attenActivity.listView.onRefreshComplete();
            } else {
                UiEnvService.getInstance().handleErrorCode(activity,careInfo.getResultCode(), careInfo.getResultCodeMsg());
                attenActivity.listView.onRefreshComplete();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object doInBackground(final Object ... params) {
        final String summary = NomalAttenAtvitity.buildSiteSummary();
        // Returning null here skips the network call.
        if (summary == null) {
            return null;
        }
        return attenActivity.netService.refreshConcern(summary);
    }
}
