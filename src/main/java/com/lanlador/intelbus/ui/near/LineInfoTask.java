/*
 * Fetches line coordinates for the map screen's busLine using the id in params[0]. On success it
 * stores getLineGisCoordsOrigin on that busLine before calling drawOverlays, so drawing happens
 * only after the data arrives. A failed result goes to handleErrorCode and nothing is drawn.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;

final class LineInfoTask extends LoadingTask {

    public LineInfoTask(LineInfoSiteSeqMapActivity context, Activity activity) {
        super(activity, false);
        this.owner = context;
    }

    public void onSuccess(Object ret) {

        BusLineInfo info = (BusLineInfo)ret;

        if (info.isSuccess()) {
            owner.busLine.setLineGisCoordsOrigin(info.getLineGisCoordsOrigin());

            owner.drawOverlays();
        } else {
            UiEnvService.handleErrorCode(activity, info.getResultCode(), info.getResultCodeMsg());
        }

    }

    final LineInfoSiteSeqMapActivity owner;

    @Override
    public Object doInBackground(Object... params) {
        return owner.netService.getStationLines(((String[]) params)[0]);

    }
}
