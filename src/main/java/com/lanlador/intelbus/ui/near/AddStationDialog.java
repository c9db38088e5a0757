/*
 * Confirms and saves a followed line for the route site screen. It is a centered dialog sized from
 * the parent width: its confirm button stores the line and route details through LocalRecordDao,
 * and its cancel button only closes it. The line name, id and next-stop details come from the
 * busLine field, while the route name, id and coordinates come from the activity's busLine, so
 * both objects must be set before confirm is pressed.
 */
package com.lanlador.intelbus.ui.near;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusLineInfo;

final class AddStationDialog extends Dialog implements View.OnClickListener {

	public AddStationDialog(SiteRouteBusLineActivity activity, Context context, int ParentWidth) {
		super(context, R.style.NoTitileDialog_com_lanlador_framework);
		this.activity = activity;
		this.context = context;
		screenWidth = ParentWidth;
	}

	/**
	 * Handles both buttons; any other view id does nothing.
	 */
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.buttonCancel) {
			this.dialog.dismiss();
		} else if (v.getId() == R.id.buttonConfirm) {
			try {
				LocalRecordDao dao = AppEnvService.getInstance().messageStore;
				String lineId = String.valueOf(busLine.getLineId());
				String lineName = busLine.getLineName();
				String routeId = String.valueOf(activity.busLine.getId());
				String routeName = activity.busLine.getName();
				String siteLatitude = String.valueOf(activity.busLine.getGisCoord().getLat());
				String siteLongitude = String.valueOf(activity.busLine.getGisCoord().getLon());
				String firstStopName = busLine.getQuerryFromSiteNextSiteName();
				String firstStopId = busLine.getQuerryFromSiteNextSiteId();
				String arriveTime = busLine.getQuerryFromSiteNextSiteArrivetime();
				// Longitude is passed before latitude here, and three of the arguments are empty
				// strings.
				if (dao.saveCareStationCar(lineId, lineName, routeId, routeName, siteLongitude, siteLatitude, "", "", "", firstStopName, firstStopId, arriveTime)) {
					UiEnvService.showMessage(activity, "添加成功");
					AppEnvService instance = AppEnvService.getInstance();
					// On success the screen moves to the route stop for busLine and then sends a
					// progress of 1. This is the opposite of the -1 that CancelFavoriteListener
					// sends when a follow is cancelled.
					SiteRouteBusLineActivity.toRouteStop(busLine);
					instance.notifyProgress(1);
				} else {
					UiEnvService.showMessage(activity, "添加失败");
				}
			} catch (Exception ex) {
				// An exception while reading the objects or saving gives the same failure message
				// as a save that returns false.
				ex.printStackTrace();
				UiEnvService.showMessage(activity, "添加失败");
			}
			// The dialog closes after confirm, whatever the outcome.
			this.dialog.dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_line_dialog);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER); 
		// Width is ParentWidth minus PinyinUtil.dipToPx(context, 40). For example, if that call
		// returns 120 and the parent is 1080 wide, the dialog is 960 wide; the height is dipToPx
		// of 120 alone.
		lp.width = (int) (screenWidth - PinyinUtil.dipToPx(context, 40));
		lp.height = (int) PinyinUtil.dipToPx(context, 120);
		dialogWindow.setAttributes(lp);
		LinearLayout linear1 = (LinearLayout) this.findViewById(R.id.linear4);
		// This block is hidden and takes no space in the dialog.
		linear1.setVisibility(View.GONE);
		buttonCancel = (Button) this.findViewById(R.id.buttonCancel);
		buttonCancel.setOnClickListener(this);
		buttonConfirm = (Button) this.findViewById(R.id.buttonConfirm);
		buttonConfirm.setOnClickListener(this);
	}

	private BusLineInfo busLine;
	private int screenWidth;
	private Context context;
	final SiteRouteBusLineActivity activity;
	private Button buttonCancel;
	private Button buttonConfirm;
	/**
	 * Refers to this dialog so the click handler can dismiss it.
	 */
	private Dialog dialog = this;


}
