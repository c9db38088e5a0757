/*
 * Integer resource identifiers for the calendar's dimension resources. Each value must match the
 * packaged resource table for size lookups to resolve.
 */
package com.lanlador.framework;

public final class R$dimen {
  public static final int calendar_day_headers_paddingbottom_com_lanlador_framework = 2131361792;
  public static final int calendar_month_title_bottommargin_com_lanlador_framework = 2131361794;
  public static final int calendar_month_topmargin_com_lanlador_framework = 2131361793;
  public static final int calendar_text_medium_com_lanlador_framework = 2131361795;
  public static final int calendar_text_small_com_lanlador_framework = 2131361796;
}
