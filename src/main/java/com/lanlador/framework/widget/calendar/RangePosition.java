/*
 * Four constants, declared in the order NONE, FIRST, MIDDLE, LAST.
 */
package com.lanlador.framework.widget.calendar;

/**
 * 单元格在选中范围中的位置
 */
public enum RangePosition {
    NONE, FIRST, MIDDLE, LAST
}
