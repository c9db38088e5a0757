/*
 * Integer resource identifiers for the framework's string resources.
 */
package com.lanlador.framework;

public final class R$string {
  public static final int app_name = 2131165289;
  public static final int bluetooch_dev_list = 2131165290;
}
