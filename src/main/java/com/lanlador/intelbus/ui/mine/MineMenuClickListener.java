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
	 * The avatar frame and the login panel open the same screen, 51.
	 */
	public final void onClick(View v) {
		if(v.getId() == R.id.avatar_frame) {
			UiEnvService.getInstance2().startActivity(51, null);
		} else if(v.getId() == R.id.set_msg) {
			Bundle bundle = new Bundle();
			// Screen 1 receives go_act 30 in its bundle.
			bundle.putInt("go_act", 30);
			UiEnvService.getInstance2().startActivity(1, bundle);
		} else if(v.getId() == R.id.layout_newslist) {
			UiEnvService.getInstance2().startActivity(136, null);
		} else if(v.getId() == R.id.layout_feedback) {
			UiEnvService.getInstance2().startActivity(137, null);
		} else if(v.getId() == R.id.layout_suggestion) {
			UiEnvService.getInstance2().startActivity(134, null);
		} else if(v.getId() == R.id.sighin_text) {
			// Sign-in starts only when the account allows it. Otherwise the tap does nothing.
			if(AppEnvService.getInstance().accountInfo.isAllowSign()) {
				(new MineSignInTask(fragment, fragment.getActivity())).execute(new Void[0]);
				return;
			}
		} else if(v.getId() == R.id.login_panel) {
			UiEnvService.getInstance2().startActivity(51, null);
		}
	}
}
