package com.lanlador.intelbus.core;

/**
 * Told by the NotifyService about fetched messages: onUpdate when chat messages or sessions were
 * stored, onAlert when a friend request was answered (the friend list changed).
 */
public interface ServiceListener {
	void onUpdate();

	void onAlert();
}
