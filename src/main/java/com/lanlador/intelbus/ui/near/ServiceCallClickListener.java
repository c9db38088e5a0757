package com.lanlador.intelbus.ui.near;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

/**
 * Handles clicks on the service button of the map by opening screen 116.
 */
final class ServiceCallClickListener implements View.OnClickListener{
    final NearMapFragment fragment;

    ServiceCallClickListener(NearMapFragment fragment)
    {   
        super();
        this.fragment=fragment;
    }
    /**
     * 点击服务按钮时跳转到对应页面。
     */
    @Override
    public final void onClick(View v) {
        // Every click opens screen 116 with no extras; the clicked view is not checked.
        UiEnvService.startActivity(116, null);
    }

}
