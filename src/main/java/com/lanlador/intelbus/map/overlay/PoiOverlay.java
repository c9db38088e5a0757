/*
 * Overlay that places one bus-stop icon marker per SimpleInfo at its GIS coordinate. Clicking a
 * marker opens screen 120 with that SimpleInfo under "entity".
 */
package com.lanlador.intelbus.map.overlay;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.model.SimpleInfo;

import java.util.Iterator;
import java.util.List;

public class PoiOverlay extends MapOverlay {
	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public PoiOverlay(
			Context context,
			BaiduMap baiduMap,
			BaiduMapLayout layout){
		super(context,baiduMap,R.drawable.bus_stat,layout);
		
	}
	
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		if(overlayData != null && overlayData.size() > 0){
			// Only the first element is checked against SimpleInfo. A null or empty list is
			// accepted and draws nothing.
			if(!(overlayData.get(0) instanceof SimpleInfo)){
				throw new DataTypeException();
			}
		}
		
		this.overlayData = overlayData;
	}
	
	@Override
	public List getOverlayOptions(){
		removeFromMap();
		// Previous markers are removed and the reused options list is emptied before rebuilding.
		this.overlayOptions.clear();
		
		if(this.overlayData != null && this.overlayData.size() > 0){
			
			// synchronized-锁机制，保证多线程访问覆加物数据集安全
			synchronized(this.overlayData){
				
				OverlayOptions markerOptions;
				
				for(Iterator iterator = this.overlayData.iterator();iterator.hasNext();){
					SimpleInfo info = (SimpleInfo) iterator.next() ;
					LatLng latLng = new LatLng(info.getGisCoord().getLat(),info.getGisCoord().getLon());
					Bundle mBundle = new Bundle();
					// The SimpleInfo rides on the marker so the click handler can pass it on.
					mBundle.putSerializable("entity", info);
					markerOptions = new MarkerOptions()
					.position(latLng)
					.icon(this.icon)
					.title(PoiOverlay.class.getName())
					.extraInfo(mBundle);
					
					this.overlayOptions.add(markerOptions);
				}
				
			}
		}
		
		return this.overlayOptions;
		
		
	}
	
	@Override
	public boolean  onMarkerClick(Marker marker){
		Bundle ext = marker.getExtraInfo();
		SimpleInfo stationDetail = (SimpleInfo) ext
				.getSerializable("entity");

		Bundle bundle = new Bundle();
		
		// The same object is forwarded under the same key, unchanged.
		bundle.putSerializable("entity", stationDetail);
		UiEnvService.getInstance().startActivity(120,
				bundle);

		// Returning true marks the click as consumed.
		return true;
	}
}
