/*
 * Fetches the stations of one line in the background and shows them in
 * GoBackWorkBusSiteAttentActivity. The returned list goes into the activity's site adapter. The
 * first and last station names go into its header and footer views. A successful but null or empty
 * list only shows a message, and a failed result goes to the shared error-code handler.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.response.BusSiteResult;
import com.lanlador.intelbus.model.StationDetail;

public final class BusSiteQueryTask extends LoadingTask {

	final GoBackWorkBusSiteAttentActivity siteActivity;
	private String lineId;

	public BusSiteQueryTask(GoBackWorkBusSiteAttentActivity gobackworkbussiteattentactivity, Activity activity, String s) {
		super(activity, false);
		siteActivity = gobackworkbussiteattentactivity;
		lineId = s;
	}

	@Override
	public final void onSuccess(Object obj) {
		BusSiteResult bussiteresult = (BusSiteResult) obj;
		if (bussiteresult.isSuccess()) {

			// Header and footer read the first and last entries, so only a list holding at least
			// one station is shown.
			if (bussiteresult.getBusSites() != null && !bussiteresult.getBusSites().isEmpty()) {
				// The adapter gets the whole list, so row positions here match the indices that
				// AttentStationAdapter compares with selectedPosition.
				siteActivity.siteAdapter.setList(bussiteresult.getBusSites());
				System.out.println(bussiteresult + "bussite ret");
				// First and last station names, without any bracketed suffix
				siteActivity.headerView.setText(
						((StationDetail) (bussiteresult.getBusSites().get(0)))
								.getName().contains("(") ?
								((StationDetail) bussiteresult.getBusSites().get(0)).getName()
								.subSequence(0, ((StationDetail) bussiteresult.getBusSites().get(0)).getName().indexOf("("))
								: ((StationDetail) bussiteresult.getBusSites().get(0)).getName());

				// The last entry is trimmed the same way as the header: a name is cut just before
				// its first "(", so "Park(North)" shows as "Park", and a name with no bracket is
				// shown whole.
				siteActivity.footerView.setText(
						((StationDetail) (bussiteresult.getBusSites()
								.get(bussiteresult.getBusSites().size() - 1)))
								.getName().contains("(") ?
								((StationDetail) bussiteresult.getBusSites().get(bussiteresult.getBusSites().size() - 1)).getName()
								.subSequence(0, ((StationDetail) bussiteresult.getBusSites().get(
								bussiteresult.getBusSites().size() - 1)).getName().indexOf("("))
										:
								((StationDetail) bussiteresult.getBusSites()
								.get(bussiteresult.getBusSites().size() - 1)).getName()
										);
			} else {
				// Reached only when the server reports success but sends no stations, so header
				// and footer keep their earlier text.
				UiEnvService.showMessage(siteActivity, "未查询到站点信息");
			}
		} else {
			// A failed result leaves the adapter, header and footer untouched.
			UiEnvService.handleErrorCode(activity, bussiteresult.getResultCode(), 
					bussiteresult.getResultCodeMsg());
		}
	}

	@Override
	public final Object doInBackground(Object aobj[]) {
		// The execute arguments are ignored; the line id comes only from the constructor.
		return siteActivity.netClient.getStationList(lineId, 0, "false");
	}
}
