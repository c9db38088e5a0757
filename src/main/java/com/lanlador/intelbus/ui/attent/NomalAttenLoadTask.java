/*
 * Loading task that refreshes the normal-care list. It builds a site summary and, when there is
 * one, asks the activity's net service to refresh it. A successful CareInfo is saved as real-time
 * info, and the resulting stations are shown. A failed result reports the error code.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.CareInfo;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class NomalAttenLoadTask extends LoadingTask {
    final NomalAttenAtvitity attenActivity;

    public NomalAttenLoadTask(NomalAttenAtvitity activity1,
            Activity activity) {
        super(activity, false);
        attenActivity = activity1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(final Object result) {
        CareInfo careInfo = (CareInfo)result;
        // A null result comes from an empty summary and changes nothing, so the refresh state is
        // not ended here.
        if (careInfo != null) {
            if (careInfo.isSuccess()) {
                List careList = careInfo.getCareList();
                attenActivity.attentAdapter.setList(NomalAttenAtvitity
                        .saveRealtimeInfo(careList));
                attenActivity.listView.onRefreshComplete();
            } else {
                // On failure the list keeps its previous contents, and only the refresh indicator
                // is stopped.
                attenActivity.listView.onRefreshComplete();
                UiEnvService.getInstance().handleErrorCode(activity,careInfo.getResultCode(), careInfo.getResultCodeMsg());
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object doInBackground(final Object ...params) {
        final String summary = NomalAttenAtvitity.buildSiteSummary();
        // With no summary, the network call is skipped entirely.
        if (summary == null) {
            return null;
        }
        return attenActivity.netService.refreshConcern(summary);
    }
}
