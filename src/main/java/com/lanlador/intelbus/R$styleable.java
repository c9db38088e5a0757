/*
 * Pairs each int array of attribute identifiers with int constants that give each attribute's
 * position in that array. Such an array is the form Android's obtainStyledAttributes takes, and
 * the TypedArray it returns keeps the same order, so each index constant lines up with one entry.
 * No state is kept beyond these constants.
 */
package com.lanlador.intelbus;

public final class R$styleable
{

    public static final int AbsSpinner[] = {
        0x7f010010
    };
    public static final int AbsSpinner_entries = 0;
    public static final int CircleImageView_com_lanlador_framework[] = {
        0x7f010006, 0x7f010007, 0x7f010008
    };
    public static final int CircleImageView_com_lanlador_framework_border_color = 1;
    public static final int CircleImageView_com_lanlador_framework_border_overlay = 2;
    public static final int CircleImageView_com_lanlador_framework_border_width = 0;
    public static final int DashedLine[] = {
        0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
    };
    public static final int DashedLine_isDashedLine = 2;
    /**
     * Index constants are not declared in array order. lineColor is 0, so it names 0x7f010009, the
     * first entry of DashedLine, and lineDirection is 3, naming 0x7f01000c.
     */
    public static final int DashedLine_lineColor = 0;
    public static final int DashedLine_lineDirection = 3;
    public static final int DashedLine_lineWidth = 1;
    public static final int FocusDrawableEditText[] = {
        0x7f01000d, 0x7f01000e, 0x7f01000f
    };
    public static final int FocusDrawableEditText_focusDrawable = 1;
    public static final int FocusDrawableEditText_position = 0;
    public static final int FocusDrawableEditText_unfocusDrawable = 2;
    /**
     * Array entries need not be consecutive: Gallery jumps from 0x7f010011 to 0x7f010013, so index
     * 1, animationDuration, names 0x7f010013 rather than 0x7f010012.
     */
    public static final int Gallery[] = {
        0x7f010011, 0x7f010013, 0x7f010014, 0x7f010015
    };
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_gravity = 0;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    public static final int calendar_cell_com_lanlador_framework[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
    };
    public static final int calendar_cell_com_lanlador_framework_state_current_month_com_lanlador_framework = 1;
    public static final int calendar_cell_com_lanlador_framework_state_range_first_com_lanlador_framework = 3;
    public static final int calendar_cell_com_lanlador_framework_state_range_last_com_lanlador_framework = 5;
    public static final int calendar_cell_com_lanlador_framework_state_range_middle_com_lanlador_framework = 4;
    public static final int calendar_cell_com_lanlador_framework_state_selectable_com_lanlador_framework = 0;
    public static final int calendar_cell_com_lanlador_framework_state_today_com_lanlador_framework = 2;

    public R$styleable()
    {
    }
}
