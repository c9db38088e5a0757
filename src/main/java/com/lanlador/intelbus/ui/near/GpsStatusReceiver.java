/*
 * Checks whether the GPS provider is on each time a broadcast arrives. When GPS is off and the
 * stored gps_tip preference is true (its default), it shows the fragment's tip dialog. When GPS is
 * on, it closes that dialog if it is showing. GpsTipCheckListener writes the same preference from
 * the dialog's checkbox.
 */
package com.lanlador.intelbus.ui.near;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.lanlador.intelbus.core.AppEnvService;

/**
 * Broadcast receiver that listens to GPS provider status. If user toggles GPS,
 * it shows or hides the tip dialog.
 */
final class GpsStatusReceiver extends BroadcastReceiver {
    final NearMapFragment fragment;
	
    private GpsStatusReceiver(NearMapFragment fragment)
    {	
        super();
    	this.fragment=fragment;
    }

    /**
     * The byte argument is ignored. This constructor only gives the package a way to reach the
     * private one.
     */
    GpsStatusReceiver(NearMapFragment fragment, byte unused)
    {
        this(fragment);
    }

    /**
     * 当系统发送 GPS 状态变化广播时，根据用户偏好决定是否弹出提示。
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean gpsEnabled =((LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
        System.out.println(gpsEnabled+"dialog is show");
        if (!gpsEnabled) {
            boolean showTip = AppEnvService.getInstance().messageStore.getBooleanPref("gps_tip", true);
            if (showTip) {
                // A null tipDialog goes through fragment.showTipDialog(). An existing dialog is
                // simply shown again.
                if (fragment.tipDialog == null) {
                	fragment.showTipDialog();
                }else
                {
                	fragment.tipDialog.show();
                }
            }
        }else
        {
        	if(fragment.tipDialog!=null && fragment.tipDialog.isShowing())
        	{
        		fragment.tipDialog.dismiss();
        	}
        }
    }

	 
	
}
