/*
 * Runs the keyword search for QuerryStuffActivity. The query string is fixed at construction and
 * sent to netManager.queryBusLineAndStation. On success, line results and then site results are
 * added to the owner's searchResults list, which is handed to stationAdapter and left as the only
 * visible list.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.LineSiteResult;

import java.util.ArrayList;

final class StationQueryTask extends LoadingTask {

	public StationQueryTask(QuerryStuffActivity activity, Activity context, String q) {
		super(context, false);
		this.owner = activity;
		query = q;
	}

	@Override
	public final void onSuccess(Object r) {
		LineSiteResult result = (LineSiteResult)r;
		if(result.isSuccess()) {
	        // Proceeds when either list is non-null, even if it is empty. For example, an empty
	        // line list with a null site list shows an empty result list rather than the message.
	        if((result.getLineList() != null || result.getSiteList() != null)) {
	            // searchResults is created once and cleared on later searches, so stationAdapter
	            // keeps receiving the same list object.
	            if(owner.searchResults == null)
	            	owner.searchResults = new ArrayList<>();
	            else
	            	owner.searchResults.clear();
	            
	            if(result.getLineList() != null && result.getLineList().size() != 0)
	                QuerryStuffActivity.fillSearchItems(result.getLineList(), owner.searchResults);
	            if(result.getSiteList() != null && result.getSiteList().size() != 0)
	                QuerryStuffActivity.fillStationItems(result.getSiteList(), owner.searchResults);
	            owner.stationAdapter.setList(owner.searchResults);
	            // Only the result list stays shown.
	            owner.lineListView.setVisibility(View.INVISIBLE);
	            owner.stationListView.setVisibility(View.VISIBLE);
	            owner.historyListView.setVisibility(View.INVISIBLE);
	        } else {
	        	// The same message is shown for a success with no lists and for a failed search.
	        	UiEnvService.showMessage(owner, "\u672A\u627E\u5230\u76F8\u5173\u7AD9\u7EBF");
	        }
		} else { 
			UiEnvService.showMessage(owner, "\u672A\u627E\u5230\u76F8\u5173\u7AD9\u7EBF");
		}
	}

	final QuerryStuffActivity owner;
	private String query;

	@Override
	public final Object doInBackground(Object args[]) {
		return owner.netManager.queryBusLineAndStation(query);
	}
}
