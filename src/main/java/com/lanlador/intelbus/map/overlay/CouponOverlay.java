/*
 * Map overlay that places one coupon-icon marker per PacketOrderDetail. setOverlayData stores the
 * list, getOverlayOptions turns it into marker options, and each marker carries its detail in a
 * Bundle under "entity". onMarkerClick reads that detail back, fills the popupwindow layout with
 * merchant, coupon type, address, description and amount, and shows it as an info window whose use
 * button claims the coupon.
 */
package com.lanlador.intelbus.map.overlay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.model.PacketOrderDetail;

import java.util.Iterator;
import java.util.List;

public class CouponOverlay extends MapOverlay {
	/**
	 *  构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param layout 地图布局
	 */
	public CouponOverlay(
			Context context,
			BaiduMap baiduMap,
			BaiduMapLayout layout){
		super(context,baiduMap,R.drawable.hb,layout);
		
	}
	
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		// Only the first element is type-checked. A null or empty list is accepted and produces no
		// markers.
		if(overlayData != null && overlayData.size() > 0){
			if(!(overlayData.get(0) instanceof PacketOrderDetail)){
				throw new DataTypeException();
			}
		}
		
		this.overlayData = overlayData;
	}
	
	@Override
	public List getOverlayOptions(){
		// The markers from the previous call are removed and the reused options list is emptied
		// before rebuilding, so repeated calls do not pile up markers.
		removeFromMap();
		this.overlayOptions.clear();
		
		if(this.overlayData != null && this.overlayData.size() > 0){
			
			// synchronized-锁机制，保证多线程访问覆加物数据集安全
			synchronized(this.overlayData){
				
				OverlayOptions markerOptions;
				
				for(Iterator iterator = this.overlayData.iterator();iterator.hasNext();){
					PacketOrderDetail detail  = (PacketOrderDetail) iterator.next();
					
					LatLng latLng = new LatLng(detail.getLat(),detail.getLon());
					
					Bundle mBundle = new Bundle();
					// The detail rides on the marker so onMarkerClick can recover it without a
					// lookup.
					mBundle.putSerializable("entity", detail);
					
					// The marker title is the class name, not user-facing text.
					markerOptions = new MarkerOptions()
							.position(latLng)
							.icon(this.icon)
							.title(CouponOverlay.class.getName())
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
		
		PacketOrderDetail detail = (PacketOrderDetail) ext
				.getSerializable("entity");
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindow,null);
		
		TextView name = (TextView) view.findViewById(R.id.buscard_popupwindow_shopname);
		name.setText(detail.getMerchantName());
		
		TextView feeName = (TextView) view.findViewById(R.id.buscard_popupwindow_feename);
		// Types 0 and 1 get their own labels, and any other value gets the general coupon label.
		switch (detail.getType()) {
		case 0:
			feeName.setText("现金券");
			break;
		case 1:
			feeName.setText("抵用券");
			break;
		default:
			feeName.setText("优惠券");
			break;
		}
		
		
		TextView address = (TextView) view.findViewById(R.id.buscard_popupwindow2_address);
		address.setText(detail.getAddress());
		
		TextView desc = (TextView) view.findViewById(R.id.buscard_popupwindow_feedesc);
		desc.setText(detail.getDescribe());
		
		TextView price = (TextView) view.findViewById(R.id.buscard_popupwindow_feeprice);
		TextView price2 = (TextView) view.findViewById(R.id.buscard_popupwindow_preferential);
		// Type 2 labels the value as a discount and every other type as an amount. getPrefer is
		// printed as it is.
		price2.setText(detail.getType() == 2 ?  "折扣：" : "金额：");
		price.setText(detail.getPrefer() + "");
		
		TextView useBtn = (TextView) view.findViewById(R.id.buscard_popupwindow_buy);
		
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.reds_type_layout);
		layout.removeAllViews();
		// The use button claims this marker's coupon, and after a successful claim the task hides
		// this info window.
		useBtn.setOnClickListener(new CouponClickListener(this,detail));
		
		LatLng latLng = new LatLng(
				marker.getPosition().latitude, marker.getPosition().longitude);

		// The window is placed at the marker's position with a y offset of -47.
		InfoWindow infoWindow = new InfoWindow(view, latLng, -47);

		this.baiduMap.showInfoWindow(infoWindow);
		// Returning true marks the click as consumed.
		return true;
	}
}
