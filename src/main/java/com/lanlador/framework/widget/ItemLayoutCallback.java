/*
 * Maps positions to view types and binds each position's data onto a given view.
 */
package com.lanlador.framework.widget;

import android.view.View;

public interface ItemLayoutCallback {

    /**
     * 根据不同的位置返回viewType
     */
    int getViewType(int position);

    /**
     * 绑定显示的数据
     */
    void bindView(View v, int position);

}
