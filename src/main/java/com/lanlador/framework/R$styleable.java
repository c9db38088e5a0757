/*
 * Attribute tables for two custom views. Each int[] lists attribute resource identifiers, and each
 * plain int is an index into the array whose name it starts with. The arrays and the index
 * constants must stay consistent: an index must be below its array's length, 6 for calendar_cell
 * and 3 for CircleImageView, and must point at the matching attribute.
 */
package com.lanlador.framework;

public final class R$styleable {
  public static final int[] calendar_cell_com_lanlador_framework = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973 };
  public static final int[] CircleImageView_com_lanlador_framework = { 2130771974, 2130771975, 2130771976 };
  /**
   * Worked example: state_today has index 2, so it reads the third entry of
   * calendar_cell_com_lanlador_framework. Indices 0 to 5 cover all six entries.
   */
  public static final int calendar_cell_com_lanlador_framework_state_current_month_com_lanlador_framework = 1;
  public static final int calendar_cell_com_lanlador_framework_state_range_first_com_lanlador_framework = 3;
  public static final int calendar_cell_com_lanlador_framework_state_range_last_com_lanlador_framework = 5;
  public static final int calendar_cell_com_lanlador_framework_state_range_middle_com_lanlador_framework = 4;
  public static final int calendar_cell_com_lanlador_framework_state_selectable_com_lanlador_framework = 0;
  public static final int calendar_cell_com_lanlador_framework_state_today_com_lanlador_framework = 2;
  public static final int CircleImageView_com_lanlador_framework_border_color = 1;
  public static final int CircleImageView_com_lanlador_framework_border_overlay = 2;
  public static final int CircleImageView_com_lanlador_framework_border_width = 0;
}
