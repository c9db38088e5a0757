package com.lanlador.intelbus.core;

/**
 * Told through AppEnvService.notifyLogout when the user has logged in or out.
 */
public interface LogoutListener {
	void onLogin();

	void onLogout();
}
