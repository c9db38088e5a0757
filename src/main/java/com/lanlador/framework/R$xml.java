/*
 * Integer resource identifier for the framework's symbols XML resource.
 */
package com.lanlador.framework;

public final class R$xml {
  public static final int symbols_com_lanlador_framework = 2131034112;
}
