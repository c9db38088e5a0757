/*
 * Queries places that match the search box text in the account's city and shows them in the bus
 * list. On a failed or empty answer it only shows a toast. Otherwise it fills the adapter and
 * swaps the bus list in for the station list.
 */
package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.FilterResult;

final class SearchTask extends LoadingTask {
    final FilterActivity filterActivity;

    public SearchTask(FilterActivity activity, Activity ctx) {
        super(ctx, false);
        this.filterActivity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FilterResult filterRet = (FilterResult) result;
        if (!filterRet.isSuccess() || filterRet.getFilterRets().size() == 0) {
            UiEnvService.getInstance().showToast(this.filterActivity, "未查到相关结果");
            return;
        }
        // The adapter is replaced only when results exist, so a failed search leaves the earlier
        // list in place.
        this.filterActivity.busAdapter.setList(filterRet.getFilterRets());
        this.filterActivity.stationListView.setVisibility(View.GONE);
        this.filterActivity.busListView.setVisibility(View.VISIBLE);
    }

    @Override
    public final Object doInBackground(Object... args) {
        if (this.filterActivity.filterType != 2) {
            int type = this.filterActivity.filterType;
        }
        AppEnvService.getInstance().accountInfo.getCityName();
        // The text is read when the task runs, so the latest input is searched rather than the
        // text at the moment the search was scheduled.
        return this.filterActivity.netClient.queryPlace(this.filterActivity.searchInput.getText().toString(), AppEnvService
                .getInstance().accountInfo.getCityName());
    }
}
