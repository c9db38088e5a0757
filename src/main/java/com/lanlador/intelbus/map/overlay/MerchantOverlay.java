/*
 * Overlay that places one shop-icon marker per PoiInfo3 at its GIS coordinate. Clicking a marker
 * whose POI type is the merchant code opens screen 128 with the POI id parsed as a long.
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
import com.lanlador.intelbus.model.MerchantPoiInfo;
import com.lanlador.intelbus.model.PoiInfo3;
import com.lanlador.intelbus.types.MerchantType;

import java.util.Iterator;
import java.util.List;

public class MerchantOverlay extends MapOverlay {
	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public MerchantOverlay(
			Context context,
			BaiduMap baiduMap,
			BaiduMapLayout layout){
		super(context,baiduMap,R.drawable.subway_shop,layout);
		
	}
	
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		if(overlayData != null && overlayData.size() > 0){
			// Only the first element is checked against PoiInfo3. A null or empty list is
			// accepted.
			if(!(overlayData.get(0) instanceof PoiInfo3)){
				throw new DataTypeException();
			}
		}
		
		this.overlayData = overlayData;
	}
	
	@Override
	public List getOverlayOptions(){
		// Previous markers are removed and the reused options list is emptied before rebuilding.
		removeFromMap();
		this.overlayOptions.clear();
		
		if(this.overlayData != null && this.overlayData.size() > 0){
			
			// synchronized-锁机制，保证多线程访问覆加物数据集安全
			synchronized(this.overlayData){
				
				OverlayOptions markerOptions;
				
				for(Iterator iterator = this.overlayData.iterator();iterator.hasNext();){
					PoiInfo3 info = (PoiInfo3) iterator.next() ;
					LatLng latLng = new LatLng(info.getGisCoord().getLat(),info.getGisCoord().getLon());
					Bundle mBundle = new Bundle();
					// The POI is stored under "entity" so onMarkerClick can read it back from the
					// marker.
					mBundle.putSerializable("entity", info);
					
					markerOptions = new MarkerOptions()
							.position(latLng)
							.icon(this.icon)
							.title(MerchantOverlay.class.getName())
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
		// The stored entity must be a MerchantPoiInfo here, or the cast throws.
		PoiInfo3 p = (MerchantPoiInfo) ext
				.getSerializable("entity");

		System.out.println(p.getId() + "p.id");
		// The id must be a decimal string that fits in a long, or parseLong throws
		// NumberFormatException.
		long id = Long.parseLong(p.getId());
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		// For any other POI type the click is still consumed, but nothing opens.
		if(p.getPoiType() == MerchantType.TYPE_MERCHANT.getCode()){
			UiEnvService.getInstance().startActivity(
					128, bundle);
		}
		return true;
	}
}
