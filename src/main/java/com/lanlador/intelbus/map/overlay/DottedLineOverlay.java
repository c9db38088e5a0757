/*
 * Overlay that draws its LatLng list as a single dotted polyline, 4 wide, in the walk_line colour.
 * Any non-empty list yields exactly one options entry.
 */
package com.lanlador.intelbus.map.overlay;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;

import java.util.List;

public final class DottedLineOverlay extends MapOverlay {
	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public DottedLineOverlay(Context context, 
			BaiduMap baiduMap,  BaiduMapLayout layout){
		super(context,baiduMap,layout);
	}
	
	/**
	 * 设置覆加物数据
	 * @param overlayData
	 * @throws DataTypeException
	 */
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		// Only the first element is checked for LatLng. A null or empty list is stored as it is
		// and draws nothing.
		if(overlayData != null && overlayData.size() > 0){
			if(!(overlayData.get(0) instanceof LatLng)){
				throw new DataTypeException();
			}
		}
		this.overlayData = overlayData;
	}
	
	/**
	 * 返回一个覆盖物选项集合
	 * @return
	 */
	@Override
	public final List getOverlayOptions(){
		// The previous line is removed and the reused options list is emptied before rebuilding.
		this.removeFromMap();
		this.overlayOptions.clear();
		
		if(this.overlayData != null && this.overlayData.size() > 0){
			synchronized(this.overlayData){
				
				OverlayOptions oo;
				
				// The data list itself is handed to the polyline as its points, with the colour
				// read from resources on each rebuild.
				oo = new PolylineOptions().width(4)
						.color(this.context.getResources().getColor(R.color.walk_line)).dottedLine(true)
						.points(this.overlayData);
				
				this.overlayOptions.add(oo);
			}
		}
		
		return this.overlayOptions;
	}
}
