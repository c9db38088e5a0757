/*
 * Holds a Paint and a Path together with a reference to a MyView; the byte constructor only
 * forwards to the private one.
 */
package com.lanlador.framework.widget;

import android.graphics.Paint;
import android.graphics.Path;

final class ViewPaints {

    /**
     * 画笔
     */
    Paint paint;

    /**
     * 路径
     */
    Path path;

    final MyView view;

    /**
     * 构造函数
     */
    private ViewPaints(MyView view) {
        super();
        this.view = view;
    }

    ViewPaints(MyView view, byte b) {
        this(view);
    }

}
