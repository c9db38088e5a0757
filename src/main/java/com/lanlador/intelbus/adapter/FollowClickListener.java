/*
 * Follows or unfollows a line at a station when its follow icon is clicked. Action 1 deletes the
 * stored record by its id, action 0 saves a new record from the line info and the station's name
 * and coordinates, and any other action does nothing. Each outcome shows a toast in the owning
 * adapter's context. On success it also calls notifyProgress with -1 for unfollow or 1 for follow.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;

public final class FollowClickListener implements View.OnClickListener {

	final StationExpandableAdapter owner;
	/**
	 * Holds the matched favorite's record id, and stays -1 when StationExpandableAdapter found no
	 * match for this line and station.
	 */
	private int stopId = -1;// 1,取消关注,需要传入id
	private BusLineInfo siteInfo;
	private int action = -1;// 取消关注或关注
	private StationDetail stationInfo;

	/**
	 * 构造器
	 * 
	 * @param owner
	 * @param id
	 * @param action
	 * @param siteInfo
	 * @param stationInfo
	 */
	public FollowClickListener(StationExpandableAdapter owner, int id,
			int action, BusLineInfo siteInfo, StationDetail stationInfo) {
		this.owner = owner;
		this.stopId = -1;
		this.action = -1;
		this.stopId = id;
		this.siteInfo = siteInfo;
		this.action = action;
		this.stationInfo = stationInfo;
	}

	@Override
	public final void onClick(View v) {
		// StationExpandableAdapter passes 1 when the line is already followed at this station and
		// 0 when it is not.
		if (action == 1) {

			if (AppEnvService.getInstance().messageStore
					.deleteCareStationCar(stopId)) {
				UiEnvService.getInstance().showToast(this.owner.context, "取消关注");
				AppEnvService app = AppEnvService.getInstance();
				StationExpandableAdapter.convertToFavorite(siteInfo);
				app.notifyProgress(-1);
			} else {
				UiEnvService.getInstance().showToast(this.owner.context, "取消失败");
			}

		} else if (action == 0) {

			// Longitude is passed ahead of latitude, and both are converted to strings.
			if (AppEnvService.getInstance().messageStore.saveCareStationCar(
					siteInfo.getLineId(), siteInfo.getLineName(),
					stationInfo.getId(), stationInfo.getName(),
					String.valueOf(stationInfo.getGisCoord().getLon()),
					String.valueOf(stationInfo.getGisCoord().getLat()), "",
					siteInfo.getStartServiceTime(),
					siteInfo.getEndServiceTime(),
					siteInfo.getQuerryFromSiteNextSiteName(),
					siteInfo.getQuerryFromSiteNextSiteId(),
					siteInfo.getQuerryFromSiteNextSiteArrivetime())) {
				System.out.println(siteInfo.getLineId() + "buslineid"
						+ stationInfo.getId() + "siteid");
				UiEnvService.getInstance().showToast(this.owner.context, "关注成功");
				AppEnvService app = AppEnvService.getInstance();
				StationExpandableAdapter.convertToFavorite(siteInfo);
				app.notifyProgress(1);
			} else {
				UiEnvService.getInstance().showToast(this.owner.context, "关注失败");
			}
		}
	}
}
