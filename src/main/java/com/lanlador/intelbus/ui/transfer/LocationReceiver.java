package com.lanlador.intelbus.ui.transfer;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Centers the pick map on the first valid position fix; later fixes leave the map where the user
 * dragged it.
 */
final class LocationReceiver implements BDLocationListener {
	final MineInfoMapActivity activity;
	private boolean located = false;

	LocationReceiver(MineInfoMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null || located || activity.baiduMap == null) {
			return;
		}
		// 61 GPS, 65 cache, 66 offline, 161 network: the fix types that carry a position.
		if (location.getLocType() == 61 || location.getLocType() == 65
				|| location.getLocType() == 66 || location.getLocType() == 161) {
			located = true;
			activity.moveMapTo(location.getLongitude(), location.getLatitude());
		}
	}
}
