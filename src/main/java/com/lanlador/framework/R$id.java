/*
 * Integer resource identifiers for views inside the framework's layouts. Code finds views by
 * comparing against these values, so a value that does not match the packaged resources makes
 * those comparisons silently fail.
 */
package com.lanlador.framework;

public final class R$id {
  /**
   * UpdateDialogListener compares the clicked view's id against this value, and against btnUpdate
   * below, to tell the cancel button from the update button. If neither matches, the click is
   * ignored.
   */
  public static final int btnCancel_com_lanlador_framework = 2131427770;
  public static final int btnUpdate_com_lanlador_framework = 2131427924;
  public static final int btn_negative = 2131427502;
  public static final int btn_neutral = 2131427501;
  public static final int btn_positive = 2131427500;
  public static final int calendar_grid = 2131427719;
  public static final int edPwd_com_lanlador_framework = 2131427771;
  public static final int head_arrowImageView_com_lanlador_framework = 2131427581;
  public static final int head_contentLayout = 2131427579;
  public static final int head_lastUpdatedTextView_com_lanlador_framework = 2131427584;
  public static final int head_progressBar_com_lanlador_framework = 2131427582;
  public static final int head_tipsLayout_com_lanlador_framework = 2131427580;
  public static final int head_tipsTextView_com_lanlador_framework = 2131427583;
  public static final int img_loadingSpin = 2131427925;
  public static final int keyboard_view_com_lanlador_framework = 2131427772;
  public static final int title = 2131427428;
  public static final int tv_eng = 2131427418;
  public static final int tv_loadingMsg = 2131427926;
  public static final int tv_message = 2131427499;
  public static final int tv_title = 2131427406;
  public static final int updatemessage = 2131427923;
}
