package com.lanlador.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain custom view; ViewPaints holds a paint and a path for it.
 */
public class MyView extends View {

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
