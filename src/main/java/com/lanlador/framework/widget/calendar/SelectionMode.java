package com.lanlador.framework.widget.calendar;

/**
 * 日历的选择方式
 */
public enum SelectionMode {
    /**
     * One date at a time; picking another replaces it.
     */
    SINGLE
}
