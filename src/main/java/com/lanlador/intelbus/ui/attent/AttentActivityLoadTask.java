/*
 * Background task that fetches the advertisement through the activity's net client, taking the
 * client from the AppEnvService singleton on first use. On the UI thread it wraps the picture list
 * in an AdResult and passes it to AttentActivity.initAdViews.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.AsyncTask;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.AdResult;
import com.lanlador.intelbus.model.Advertisement;

final class AttentActivityLoadTask extends AsyncTask<Object, Integer, Object> {
    final AttentActivity activity;

    AttentActivityLoadTask(AttentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // The client is stored on the activity, so later runs reuse it.
        if (this.activity.netClient == null) {
            this.activity.netClient = AppEnvService.getInstance().netClient;
        }
        return this.activity.netClient
                .getAdvertisement();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Advertisement adv = (Advertisement) result;
        super.onPostExecute(adv);
        // Any exception is caught and printed, including a null result failing at getPiclist, and
        // the task then ends quietly.
        try {
            AdResult adResult = new AdResult();
            adResult.setItems(adv.getPiclist());
            AttentActivity.initAdViews(this.activity, adResult);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
