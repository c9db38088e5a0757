/*
 * Click handler for the use button in the coupon info window. It starts a CouponFetchTask for the
 * coupon's red id.
 */
package com.lanlador.intelbus.map.overlay;

import android.app.Activity;
import android.view.View;

import com.lanlador.intelbus.model.PacketOrderDetail;

final class CouponClickListener implements View.OnClickListener {
	final CouponOverlay overlay;
	/**
	 * 红包
	 */
	private final PacketOrderDetail coupon;

	CouponClickListener(CouponOverlay overlay, PacketOrderDetail coupon) {
		this.overlay = overlay;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		// The overlay's context is cast to Activity, so the overlay must have been built with an
		// Activity context.
		CouponFetchTask task = new CouponFetchTask(this.overlay,(Activity)this.overlay.context);
		task.execute(new String[]{coupon.getRedId()});
	}
}
