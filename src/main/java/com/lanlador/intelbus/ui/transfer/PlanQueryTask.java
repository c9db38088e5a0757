/*
 * Runs the transfer route query in the background and shows the plans. doInBackground sends the
 * start and end names and coordinates, plus the account's city, to queryLine. onSuccess fills the
 * result list with the plans and swaps it in for the history list, or shows a toast when nothing
 * fits.
 */
package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.PlansResult;

final class PlanQueryTask extends LoadingTask {
    final TransferFilterActivity transferActivity;

    public PlanQueryTask(TransferFilterActivity activity, Activity context) {
        super(context);
        this.transferActivity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        PlansResult plansResult = (PlansResult) result;
        // A successful response with no plans only shows a toast and leaves the lists as they
        // were; a failed response also hides both lists.
        if (plansResult.isSuccess()) {
            if (plansResult.getPlans() == null || plansResult.getPlans().size() == 0) {
                UiEnvService.getInstance().showToast(this.transferActivity, "暂无合适方案");
                return;
            }
            // The result list becomes visible only on this path, after the adapter holds the new
            // plans.
            this.transferActivity.resultAdapter.setList(TransferFilterActivity.removeDuplicateLines(plansResult.getPlans()));
            this.transferActivity.resultListView.setVisibility(View.VISIBLE);
            this.transferActivity.historyListView.setVisibility(View.GONE);
            return;
        }
        UiEnvService.getInstance().showToast(this.transferActivity, "暂无合适方案");
        this.transferActivity.resultListView.setVisibility(View.INVISIBLE);
        this.transferActivity.historyListView.setVisibility(View.GONE);
    }

    @Override
    public final Object doInBackground(Object... args) {
        System.out.println(this.transferActivity.startName + "startName");
        AppEnvService.getInstance().accountInfo.getCityName();
        // The activity's fields are read when the task runs, not when it was built, so edits made
        // in between are included.
        return this.transferActivity.netClient.queryLine(this.transferActivity.startName, this.transferActivity.startCoord, this
                .transferActivity.endName, this.transferActivity.endCoord, AppEnvService.getInstance().accountInfo.getCityName());
    }
}
