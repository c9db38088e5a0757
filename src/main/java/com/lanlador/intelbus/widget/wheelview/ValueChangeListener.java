package com.lanlador.intelbus.widget.wheelview;

/**
 * Wheel changed listener interface.
 * <p>The onValueChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface ValueChangeListener {
	 
    /**
     * Receives the new index, not the item text. The previous index is not passed.
     */
    void onValueChanged(int value);
}
