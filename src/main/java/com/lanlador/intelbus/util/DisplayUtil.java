package com.lanlador.intelbus.util;

/**
 * The app's size helper. The conversions (dpToPx and the rest) are the framework's; this class only
 * gives them the app's package, as PinyinUtil does for the cache package.
 */
public final class DisplayUtil extends com.lanlador.framework.util.DisplayUtil {
}
