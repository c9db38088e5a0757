/*
 * Integer resource identifiers for the framework's animation resources, named with a
 * _com_lanlador_framework suffix. Each value must match its entry in the packaged resource table,
 * or lookups resolve to the wrong resource or fail.
 */
package com.lanlador.framework;

public final class R$anim {
  public static final int hide_fade_out_com_lanlador_framework = 2130968578;
  public static final int home_fade_in_com_lanlador_framework = 2130968579;
  public static final int in_slide_bottom_to_top_com_lanlador_framework = 2130968580;
  public static final int load_fade_in_com_lanlador_framework = 2130968581;
  public static final int out_slide_top_to_bottom_com_lanlador_framework = 2130968582;
  public static final int rotate_com_lanlador_framework = 2130968584;
  public static final int slide_in_right_com_lanlador_framework = 2130968587;
  public static final int slide_out_left_com_lanlador_framework = 2130968589;
}
