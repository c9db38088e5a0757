package com.lanlador.intelbus.widget;

/**
 * Refresh listener of PullToRefreshLayout: called when the user pulls the content down past the
 * refresh distance and lets go. The caller reports the outcome with setRefreshState.
 */
public interface MapStatusListener {
	void onMapStatusChanged();
}
