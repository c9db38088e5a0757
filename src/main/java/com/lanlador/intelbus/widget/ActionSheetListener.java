package com.lanlador.intelbus.widget;

/**
 * Called when its action sheet item is tapped; the sheet is dismissed first.
 */
public interface ActionSheetListener {
	void onItemClick();
}
