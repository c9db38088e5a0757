/*
 * Callback that receives a View when a refresh is requested.
 */
package com.lanlador.framework.widget;

import android.view.View;

/**
 * 刷新事件的监听
 *
 */
public interface RefreshListener {

    void onRefresh(View refreshRootView);

}
