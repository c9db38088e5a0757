package com.lanlador.intelbus.map.widget;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;

/**
 * Handles the locate button and skips clicks when the layout has no map. After centring, it shows
 * a toast meaning "my location is centred" and passes the location to the map listener. The cast
 * requires the stored last location to be a DirectedGisCoord, or a ClassCastException results.
 */
final class LocateClickListener implements View.OnClickListener
{
  final BaiduMapLayout layout;
  
  LocateClickListener(BaiduMapLayout layout)
  {
    this.layout = layout;
  }
  
  public final void onClick(View v)
  {
    if (layout.baiduMap == null) {
      return;
    }
    // Asks for a fresh fix and centres on the last cached one; with no fix yet, the click does
    // nothing.
    AppEnvService.getInstance().database.refreshLocation();
    GisCoord gisCoord = AppEnvService.getInstance().database.getLastLocation();
    if (gisCoord != null)
    {
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(gisCoord.getLat(), gisCoord.getLon()));
      layout.baiduMap.animateMapStatus(mapStatusUpdate);
      UiEnvService.showToast(layout.context, "我的位置已居中");
      if (layout.eventListener != null) {
        layout.eventListener.onLocation((DirectedGisCoord)gisCoord);
      }
    }
  }
}
