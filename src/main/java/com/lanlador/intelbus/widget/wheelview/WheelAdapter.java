package com.lanlador.intelbus.widget.wheelview;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {

    /** Number of items. */
    int getItemCount();

    /** Text of the item at index, or null when there is none. */
    String getItem(int index);

    /** Longest item text in characters; 0 or less lets the wheel measure the items shown. */
    int getMaxTextLength();
}
