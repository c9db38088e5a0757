/*
 * Loading task for the reminder list. On success it passes the returned care list to
 * updateCaresAndReload and shows the result. On failure it ends the refresh and shows the list
 * from loadReminders, without reporting an error code.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.CareInfo;

import java.util.List;

public final class RemindDebusLoadTask extends LoadingTask {
    final RemindDebusFragment fragment;

    public RemindDebusLoadTask(RemindDebusFragment fragment, Activity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(final Object result) {

        final CareInfo careInfo = (CareInfo) result;
        // The result is used without a null check, so refreshConcern must return a CareInfo.
        if (careInfo.isSuccess()) {
            final List careList = careInfo.getCareList();
            final List<BusLineStation> stations = RemindDebusFragment
                    .updateCaresAndReload(fragment, careList);
            fragment.adapter.setList(stations);
            fragment.listView.onRefreshComplete();
        } else {
            fragment.listView.onRefreshComplete();
            final List<BusLineStation> stations = fragment.loadReminders();
            fragment.adapter.setList(stations);
        }
    }

    @Override
    public final Object doInBackground(final Object ... params) {
        System.out.println(String.valueOf(RemindDebusFragment.buildRemindText()) + "attener..........");
        // The text is built before the params check, even when it is not sent.
        final String summary = RemindDebusFragment.buildRemindText();
        if (params == null) {// no params: report failure so the stored list is shown

            final CareInfo careInfo = new CareInfo();
            careInfo.setSuccess(false);
            return careInfo;
        }

        // The request goes through the fragment's netManager with the text built above.
        return this.fragment.netManager.refreshConcern(summary);
    }
}
