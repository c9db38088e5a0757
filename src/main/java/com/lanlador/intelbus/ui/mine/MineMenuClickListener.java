/*
 * Routes taps on the "mine" menu to their screens. Views are told apart by id. Most rows pass a
 * numeric screen code to UiEnvService.startActivity; the coupon row starts MineCouponActivity
 * directly, and the sign-in row runs MineSignInTask instead of opening a screen.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.mine.coupon.MineCouponActivity;

final class MineMenuClickListener implements View.OnClickListener {
	
	final MineMenuFragment fragment;

	MineMenuClickListener(MineMenuFragment fragment1) {
		fragment = fragment1;
	}

	/**
	 * The avatar and the settings row open the same screen, 51.
	 */
	public final void onClick(View v) {
		// Ids are checked in order as an if-else chain, so each tap triggers only the first branch
		// that matches.
		if(v.getId() == R.id.mine_avatar) {
			UiEnvService.getInstance().startActivity(51, null);
		} else if(v.getId() == R.id.mine_avatar_layout) {
			Bundle bundle = new Bundle();
			bundle.putInt("go_act", 30);
			UiEnvService.getInstance().startActivity(1, bundle);
		} else if(v.getId() == R.id.layout_newslist) {
			UiEnvService.getInstance().startActivity(136, null);
		} else if(v.getId() == R.id.layout_feedback) {
			UiEnvService.getInstance().startActivity(137, null);
		} else if(v.getId() == R.id.layout_suggestion) {
			UiEnvService.getInstance().startActivity(134, null);
		} else if(v.getId() == R.id.mine_orders) {
			UiEnvService.getInstance().startActivity(112, null);
		} else if(v.getId() == R.id.mine_coupon) {
			// Uses the tapped view's context and a plain Intent, bypassing UiEnvService.
			v.getContext().startActivity(new Intent(v.getContext(), MineCouponActivity.class));
		} else if(v.getId() == R.id.mine_favorates) {
			UiEnvService.getInstance().startActivity(54, null);
		} else if(v.getId() == R.id.linear_mine_home_wallet) {
			UiEnvService.getInstance().startActivity(63, null);
		} else if(v.getId() == R.id.linear_mine_home_ticket) {
			UiEnvService.getInstance().startActivity(133, null);
		} else if(v.getId() == R.id.mine_scan) {
			UiEnvService.getInstance().startActivity(127, null);
		} else if(v.getId() == R.id.mine_popular_merchant) {
			UiEnvService.getInstance().startActivity(56, null);
		} else if(v.getId() == R.id.mine_popular_app) {
			UiEnvService.getInstance().startActivity(57, null);
		} else if(v.getId() == R.id.mine_share) {
			UiEnvService.getInstance().startActivity(119, null);
		} else if(v.getId() == R.id.mine_sign_up) {
			// The task only starts when the account allows signing in; otherwise the tap does
			// nothing.
			if(AppEnvService.getInstance().accountInfo.isAllowSign()) {
				(new MineSignInTask(fragment, fragment.getActivity())).execute(new Void[0]);
				return;
			}
		} else if(v.getId() == R.id.mine_settings) {
			UiEnvService.getInstance().startActivity(51, null);
		} else if(v.getId() == R.id.mine_distance) {
			// Ids that match no branch are ignored.
			UiEnvService.getInstance().startActivity(132, null);
		}
	}
}
