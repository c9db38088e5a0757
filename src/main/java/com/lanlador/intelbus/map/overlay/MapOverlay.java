/*
 * Base for the map overlays, built on the Baidu OverlayManager. It holds the context, map, data
 * list, reusable options list, optional icon and layout. Subclasses override setOverlayData to
 * type-check and store data, and getOverlayOptions to rebuild options from it. The default click
 * handler shows the marker's title in a button info window.
 */
package com.lanlador.intelbus.map.overlay;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.exception.MethodNotOverriddenException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay extends OverlayManager {
	
	/**
	 * 上下文环境
	 */
	public Context context;
	/**
	 * 百度地图(视图)对象
	 */
	public BaiduMap baiduMap;
	/**
	 * 覆加物数据
	 */
	public List overlayData;
	/**
	 * 覆加物数据选项
	 */
	public List overlayOptions;
	/**
	 * 图标
	 */
	public BitmapDescriptor icon;
	/**
	 * 地图布局
	 */
	public BaiduMapLayout layout;

	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param iconId 图标资源id
	 * @param layout 地图布局
	 */
	public MapOverlay(Context context, BaiduMap baiduMap, int iconId, BaiduMapLayout layout) {
		super(baiduMap);
		
		this.context = context;
		
		this.baiduMap = baiduMap;
		
		this.overlayOptions = new ArrayList();
		
		// Only this constructor loads an icon. The other one leaves it null, and the line overlays
		// that use it do not need one.
		this.icon = BitmapDescriptorFactory.fromResource(iconId);
		
		this.layout = layout;
	}
	
	/**
	 * 构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public MapOverlay(Context context, BaiduMap baiduMap, BaiduMapLayout layout) {
		super(baiduMap);
		
		this.context = context;
		
		this.baiduMap = baiduMap;
		
		this.overlayOptions = new ArrayList();
		
		this.layout = layout;
	}
	
	/**
	 * 设置覆加物数据
	 * @param overlayData  覆加物数据
	 * @throws DataTypeException 数据类型错误
	 * @throws MethodNotOverriddenException 子类未覆盖该方法
	 */
	public void setOverlayData(List overlayData) throws DataTypeException,
	MethodNotOverriddenException {
		// The base version always throws, so an overlay that does not override it cannot receive
		// data.
		throw new MethodNotOverriddenException();
	}
	
	/**
	 * 返回覆盖物选项
	 */
	@Override
	public List getOverlayOptions() {
		// The base version removes the current markers and returns the options list without adding
		// to it.
		removeFromMap();
		
		return overlayOptions;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Button button = new Button(this.context);
		button.setBackgroundResource(R.drawable.popup);
		button.setTextColor(Color.WHITE);
		button.setPadding(10, 5, 10, 5);
		button.setText(marker.getTitle());
		// Tapping the popup shows its text as a message through ButtonClickListener.
		button.setOnClickListener(new ButtonClickListener(this));

		LatLng latLng = new LatLng(
				marker.getPosition().latitude, marker.getPosition().longitude);

		InfoWindow infoWindow = new InfoWindow(button, latLng, -47);

		this.baiduMap.showInfoWindow(infoWindow);

		// Returning true marks the click as consumed.
		return true;
	}

}
