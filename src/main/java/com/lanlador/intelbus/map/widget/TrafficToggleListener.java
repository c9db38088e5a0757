package com.lanlador.intelbus.map.widget;

import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;

/**
 * Chooses the toast and button icon from the current state, then flips layout.trafficEnabled and
 * applies the new value to the map's real-time traffic layer. The icon and the layer therefore
 * always match the flag.
 */
final class TrafficToggleListener implements View.OnClickListener
{
  final BaiduMapLayout layout;
  
 TrafficToggleListener(BaiduMapLayout layout)
  {
    this.layout = layout;
  }
  
  public final void onClick(View v)
  {
    if (layout.trafficEnabled)
    {
        UiEnvService.showToast(layout.context, "实时路况已关闭");
        layout.trafficButton.setImageResource(R.drawable.button_traffic);
    }
    else
    {
        UiEnvService.showToast(layout.context, "实时路况已开启");
        layout.trafficButton.setImageResource(R.drawable.button_traffic_light);
    }
    layout.trafficEnabled = (!layout.trafficEnabled);
    layout.baiduMap.setTrafficEnabled(layout.trafficEnabled);
  }
}
