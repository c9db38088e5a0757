package com.lanlador.intelbus.core;

/**
 * Told through AppEnvService.notifyReload that the profile (avatar, nickname) was edited and must be
 * loaded again.
 */
public interface ReloadListener {
	void onRefresh();
}
