/*
 * Holds the only XML resource identifier, 0x7f050000, as one static constant.
 */
package com.lanlador.intelbus;

public final class R$xml
{

    public static final int symbols_com_lanlador_framework = 0x7f050000;

    public R$xml()
    {
    }
}
