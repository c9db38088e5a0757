package com.lanlador.intelbus.core;

/**
 * Told through AppEnvService.notifyRefresh that the account has changed and its view must be
 * loaded again.
 */
public interface RefreshListener {
	void onRefresh();
}
