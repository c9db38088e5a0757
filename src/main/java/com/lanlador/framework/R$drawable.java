/*
 * Integer resource identifiers for the framework's drawable resources, covering dialog buttons,
 * calendar cells, loading and refresh images. Each value must match the packaged resource table,
 * and the numbers are not contiguous, so never derive one from another.
 */
package com.lanlador.framework;

public final class R$drawable {
  public static final int btn_style_datebackg = 2130837552;
  public static final int calendar_bg_selector = 2130837564;
  public static final int dr_489fdc = 2130838043;
  public static final int dr_f4f9fd = 2130838042;
  public static final int fontlogo = 2130837592;
  /**
   * This value is duplicated in com.framework.common.library.R$drawable. Changing it here without
   * changing that class makes the two ic_launcher constants disagree.
   */
  public static final int ic_launcher = 2130837610;
  public static final int loadprompt = 2130837661;
  public static final int refresh_arrow = 2130837755;
  public static final int selector_btn_dialog_bg_cancel = 2130837768;
  public static final int selector_btn_dialog_bg_confirm = 2130837769;
  public static final int selector_btn_dialog_font_cancel = 2130837770;
  public static final int selector_btn_dialog_font_confirm = 2130837771;
  public static final int shape_btn_dialog_cancel = 2130837820;
  public static final int shape_btn_dialog_confirm = 2130837821;
  public static final int shape_line_cccccc_fill_f4f4f4 = 2130837848;
  public static final int shape_line_ebebeb_fill_ffffff = 2130837849;
  public static final int shape_line_ffffff_fill_abd9f9 = 2130837850;
}
