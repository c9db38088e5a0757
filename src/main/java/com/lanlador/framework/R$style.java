/*
 * Integer resource identifiers for the framework's styles and themes, covering button backgrounds,
 * calendar cells, dialogs and text appearances. Each value must match the packaged resource table.
 * Code and layouts apply styles through these numbers, so a mismatch applies the wrong style or
 * none.
 */
package com.lanlador.framework;

public final class R$style {
  public static final int AppBaseTheme = 2131230720;
 
  public static final int AppTheme = 2131230721;
 
  public static final int BG_ButtonCancel_com_lanlador_framework = 2131230734;
  public static final int BG_ButtonConfirm_com_lanlador_framework = 2131230733;
  public static final int BG_Button_com_lanlador_framework = 2131230732;
  public static final int CalendarCell_CalendarDate_com_lanlador_framework = 2131230722;
  public static final int ConfirmDialog_com_lanlador_framework = 2131230731;
  /**
   * UiEnv.ferService passes this style to the UpdateDialog constructor, so the update dialog takes
   * its look from this entry.
   */
  public static final int NoTitileDialog_com_lanlador_framework = 2131230729;
  public static final int TextAppear_Theme_Size14_se_333333_com_lanlador_framework = 2131230726;
  public static final int TextAppear_Theme_Size15_se_ffffff_com_lanlador_framework = 2131230725;
  public static final int TextAppear_Theme_Size16_se_333333_com_lanlador_framework = 2131230727;
  public static final int TextAppear_Theme_Size18_se_333333_com_lanlador_framework = 2131230728;
  public static final int TextAppear_Theme_Size9_se_888888_com_lanlador_framework = 2131230724;
  public static final int TextAppear_Theme_Size9_se_f4a926_com_lanlador_framework = 2131230723;
  public static final int Transparent_com_lanlador_framework = 2131230735;
  public static final int WaitDialog_com_lanlador_framework = 2131230730;
}
