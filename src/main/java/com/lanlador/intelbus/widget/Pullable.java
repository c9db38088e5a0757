package com.lanlador.intelbus.widget;

/**
 * Content of a PullToRefreshLayout that can tell whether it is scrolled to its top.
 */
public interface Pullable {
	boolean canPullDown();
}
