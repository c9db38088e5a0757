package com.lanlador.intelbus.widget.wheelview;

/**
 * Change listener of a TimerWheelview. The wheel reads the selected item itself when scrolling
 * settles; subclasses only tie the listener to their owner.
 */
public abstract class TimerChangeListener {
}
