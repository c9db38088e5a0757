/*
 * Integer resource identifiers for the framework's layout resources: dialogs, the calendar month
 * and week views, and a scroll-list header. Each value must match the packaged resource table for
 * inflation to find the layout.
 */
package com.lanlador.framework;

public final class R$layout {
  public static final int blade_view_com_lanlador_framework = 2130903054;
  public static final int confirm_dialog_com_lanlador_framework = 2130903079;
  public static final int listview_scroll_head_com_lanlador_framework = 2130903107;
  public static final int month_com_lanlador_framework = 2130903144;
  public static final int pin_dialog_com_lanlador_framework = 2130903159;
  public static final int upd_dialog_com_lanlador_framework = 2130903206;
  public static final int wait_dialog_com_lanlador_framework = 2130903208;
  public static final int week_com_lanlador_framework = 2130903213;
}
