/*
 * Returns the place picked on the map screen to the activity that started it, as result code 1
 * with the name and a "lon,lat" string in the extras.
 */
package com.lanlador.intelbus.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class ConfirmAddressClickListener implements View.OnClickListener {
    final MineInfoMapActivity activity;

    ConfirmAddressClickListener(MineInfoMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The reverse-geocode listener writes this placeholder when no usable place was found, so
        // the pick is refused with a toast and the screen stays open.
        if (this.activity.addressText.getText().toString().equals("未知")) {
            UiEnvService.getInstance().showToast(this.activity, "获取地址不明确！");
            return;
        }
        // The starting intent is reused to carry the result back.
        Intent intent = this.activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("name", this.activity.selectedName);
        bundle.putString("gis_coord", this.activity.selectedAddress);
        intent.putExtras(bundle);
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}
