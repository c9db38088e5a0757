package com.framework.common.library;

public final class R$drawable {
    /**
     * Same value as com.lanlador.framework.R$drawable.ic_launcher; keep both equal.
     */
    public static final int ic_launcher = 2130837610;
}
