package com.lanlador.intelbus.ui.near;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanlador.intelbus.R;

/**
 * Listener used when user interacts with "GPS disabled" dialog.
 * Can dismiss dialog or jump to system location settings.
 */
final class GpsDialogClickListener implements View.OnClickListener {
    final NearMapFragment fragment; 
    GpsDialogClickListener(NearMapFragment fragment)
    {
        super();
        this.fragment=fragment;
    }
    /**
     * 处理 GPS 提示弹窗中的点击事件。
     */
    @Override
    public final void onClick(View v) {
        // Only the two ids below are handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.rightCacelTextId: {
                fragment.tipDialog.dismiss();
                break;
            }
            case R.id.leftSettingTextId: {
                // Opens the system location settings; the result returns to the fragment with
                // request code 0.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                fragment.startActivityForResult(intent, 0);
                break;
            }
        }

    }
}
