/*
 * Integer resource identifiers for the framework's color resources. Unlike most of the framework's
 * other resource classes, these names carry no _com_lanlador_framework suffix. The numbers are not
 * in name order, so never infer one identifier from its neighbours. Each value must match the
 * packaged resource table, or views that reference it get the wrong color or fail to load.
 */
package com.lanlador.framework;

public final class R$color {
  public static final int c_50000000 = 2131296273;
  public static final int c_c8c8c8 = 2131296267;
  public static final int calendar_active_month_bg = 2131296268;
  public static final int calendar_inactive_month_bg = 2131296269;
  public static final int calendar_text_inactive = 2131296270;
  public static final int calendar_text_selector = 2131296327;
  public static final int se_333333 = 2131296266;
  public static final int se_666666 = 2131296259;
  public static final int se_888888 = 2131296262;
  public static final int se_abd9f9 = 2131296260;
  public static final int se_bgconfirm_cancel = 2131296272;
  public static final int se_bgconfirm_confirm = 2131296271;
  public static final int se_cccccc = 2131296264;
  public static final int se_dddddd = 2131296258;
  public static final int se_f4a926 = 2131296261;
  public static final int se_f4f4f4 = 2131296265;
  public static final int se_f4f9fd = 2131296263;
  public static final int se_ffffff = 2131296257;
  public static final int se_transparent = 2131296256;
  public static final int se_unchecked = 2131296274;
}
