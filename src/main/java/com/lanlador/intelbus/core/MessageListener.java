package com.lanlador.intelbus.core;

import com.lanlador.intelbus.model.CityInfo;

/**
 * Told through AppEnvService.notifyMessage when the user has switched to another city.
 */
public interface MessageListener {
	void onAccountLoaded(CityInfo city);
}
