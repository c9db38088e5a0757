/*
 * Overlay that draws its LatLng list as one solid polyline, 7 wide, in the fixed colour #3497DA.
 * Any non-empty list yields exactly one options entry.
 */
package com.lanlador.intelbus.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;

import java.util.List;

public final class PolylineOverlay extends MapOverlay {
	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public PolylineOverlay(Context context, 
			BaiduMap baiduMap,BaiduMapLayout layout){
		super(context,baiduMap,layout);
	}
	
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		if(overlayData != null && overlayData.size() > 0){
			// Only the first element is checked for LatLng. A null or empty list is stored and
			// draws nothing.
			if(!(overlayData.get(0) instanceof LatLng)){
				throw new DataTypeException();
			}
		}
		this.overlayData = overlayData;
	}
	
	@Override
	public final List getOverlayOptions(){
		// The previous line is removed and the reused options list is emptied before rebuilding.
		this.removeFromMap();
		
		this.overlayOptions.clear();
		
		if(this.overlayData != null && this.overlayData.size() > 0){
			// synchronized-锁机制，保证多线程访问覆加物数据集安全
			synchronized (this.overlayData) {

				OverlayOptions polylineOptions = null;

				// Compared with DottedLineOverlay, this line is wider, solid, and uses a
				// hard-coded colour instead of a resource.
				polylineOptions = new PolylineOptions().width(7)
						.color(Color.parseColor("#3497DA")).points(this.overlayData);
				this.overlayOptions.add(polylineOptions);
			}
		}

		return overlayOptions;
	}
}
