package com.lanlador.intelbus.core;

/**
 * Told through AppEnvService.notifyError when the stored reminders or followed stations of one
 * list change; the argument names the list (a reminder's upOrDown or a list id).
 */
public interface ErrorListener {
	void onDataChanged(int type);
}
