/*
 * Background load for the filter screen that fetches the store map from the network client off the
 * UI thread. On success it prints the response and switches the screen from the bus list to the
 * station list.
 */
package com.lanlador.intelbus.ui.transfer;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.model2.BaseResponse;

final class DataLoadTask extends LoadingTask {
    final FilterActivity filterActivity;

    public DataLoadTask(FilterActivity activity, Activity ctx) {
        super(ctx);
        this.filterActivity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse res = (BaseResponse) result;
        System.out.println(res.toString());
        // Only list visibility changes here; the station list keeps whatever adapter data it
        // already holds.
        this.filterActivity.busListView.setVisibility(View.GONE);
        this.filterActivity.stationListView.setVisibility(View.VISIBLE);
    }

    @Override
    public final Object doInBackground(Object... args) {
        return this.filterActivity.netClient.getStoreMap();
    }
}
