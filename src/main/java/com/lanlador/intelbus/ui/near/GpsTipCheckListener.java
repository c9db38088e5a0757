package com.lanlador.intelbus.ui.near;

import android.widget.CompoundButton;

import com.lanlador.intelbus.core.AppEnvService;

/**
 * Listener for the checkbox inside GPS disabled dialog.
 * Allows the user to suppress the location-disabled alert.
 */
final class GpsTipCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NearMapFragment fragment;
    GpsTipCheckListener(NearMapFragment fragment)
    {
        super();
        this.fragment=fragment;
    }
    /**
     * 切换“下次不再提示”的状态。
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The stored flag is the inverse of the box: checked stores false, which GpsStatusReceiver
        // reads as "do not show the tip".
        if (checked) {
            AppEnvService.getInstance().messageStore.setBooleanPref("gps_tip", false);
        } else {
            AppEnvService.getInstance().messageStore.setBooleanPref("gps_tip", true);
        }

    }
}
