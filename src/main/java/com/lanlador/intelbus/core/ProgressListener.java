package com.lanlador.intelbus.core;

/**
 * Told through AppEnvService.notifyProgress when the followed line and station pairs change; the
 * argument is the change (1 added, -1 removed, 0 otherwise).
 */
public interface ProgressListener {
	void onDataRefresh(int change);
}
