package com.lanlador.intelbus.core;

import android.app.Activity;

import com.lanlador.framework.env.UiEnv;

/**
 * The app's side of the framework's UiEnv: finds the live screen of a page code. UiEnvService adds
 * the screen changes and messages.
 */
public class UiService extends UiEnv {

	protected UiService() {
	}

	/**
	 * The live activity of a page code, or null.
	 */
	public static Activity findActivity(Integer code) {
		return getActivity(code);
	}
}
