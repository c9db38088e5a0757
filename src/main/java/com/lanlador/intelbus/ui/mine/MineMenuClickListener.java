package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class MineMenuClickListener implements View.OnClickListener {
	
	final MineMenuFragment fragment;

	MineMenuClickListener(MineMenuFragment fragment1) {
		fragment = fragment1;
	}

	/**
	 * The avatar and the settings row open the same screen, 51.
	 */
	public final void onClick(View v) {
		if(v.getId() == R.id.mine_avatar) {
			UiEnvService.getInstance2().startActivity(51, null);
		} else if(v.getId() == R.id.mine_avatar_layout) {
			Bundle bundle = new Bundle();
			// Screen 1 receives go_act 30 in its bundle.
			bundle.putInt("go_act", 30);
			UiEnvService.getInstance2().startActivity(1, bundle);
		} else if(v.getId() == R.id.mine_orders) {
			UiEnvService.getInstance2().startActivity(136, null);
		} else if(v.getId() == R.id.mine_coupon) {
			UiEnvService.getInstance2().startActivity(137, null);
		} else if(v.getId() == R.id.mine_favorates) {
			UiEnvService.getInstance2().startActivity(134, null);
		} else if(v.getId() == R.id.mine_sign_up) {
			// Sign-in starts only when the account allows it. Otherwise the tap does nothing.
			if(AppEnvService.getInstance().accountInfo.isAllowSign()) {
				(new MineSignInTask(fragment, fragment.getActivity())).execute(new Void[0]);
				return;
			}
		} else if(v.getId() == R.id.mine_settings) {
			UiEnvService.getInstance2().startActivity(51, null);
		}
	}
}
