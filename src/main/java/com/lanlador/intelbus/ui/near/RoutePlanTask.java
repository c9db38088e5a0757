/*
 * Queries travel plans to the chosen site for GoHereFunctionActivity. doInBackground sends the
 * start label and location, the destination name and location, and the account's city name to
 * netService.queryLine. onSuccess puts the plans in siteAdapter and makes the list visible.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.PlansResult;

final class RoutePlanTask extends LoadingTask {

    public RoutePlanTask(GoHereFunctionActivity context, Activity activity) {
        super(activity);
        this.owner = context;
    }

    public void onSuccess(Object ret) {

        PlansResult result = (PlansResult)ret;

        if (result.isSuccess()) {
            // Only a null plan list gives the no-route message; an empty but non-null list is
            // still set and shown.
            if (result.getPlans() != null) {
                owner.siteAdapter.setList(result.getPlans());
                owner.listView.setVisibility(View.VISIBLE);
            } else {
                UiEnvService.showMessage(owner, "没有查到合适的线路");
            }

        } else {
            UiEnvService.handleErrorCode(activity, result.getResultCode(), result
                    .getResultCodeMsg());
        }

    }
    
    final GoHereFunctionActivity owner;

    @Override
    public Object doInBackground(Object... args) {
    	// Prints the four query values to standard output, joined with no separators.
    	System.out.println(owner.myLocationLabel + owner.myLocation + owner.siteName +
    			owner.siteLocation + ".........");
        return owner.netService.queryLine(owner.myLocationLabel, owner.myLocation,
        		owner.siteName, owner.siteLocation, 
        		AppEnvService.getInstance().accountInfo.getCityName());
    }
}
