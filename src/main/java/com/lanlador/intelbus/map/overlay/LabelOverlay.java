package com.lanlador.intelbus.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.model.StationDetail;

import java.util.Iterator;
import java.util.List;

/**
 * Overlay of station markers built from StationDetail data. It works in one of two modes: in mode
 * 1 the station name is drawn into a reusable layout and captured as the marker image, and in mode
 * 0 the constructor's icon is used. Entries from extraOverlays are appended after the stations. On
 * click, extra markers show their title, and station markers open screen 71 with their station.
 */
public class LabelOverlay extends MapOverlay {

	/**
	 * 模式 1，标记文字类型的覆盖物，0：标记图片类型的覆盖物
	 */
	private int mode;
	/**
	 * 文字覆盖物view
	 */
	private LinearLayout labelView;
	
	/**
	 * 文字内容
	 */
	private TextView labelText;
	
	/**
	 * 
	 * 额外的待添加到地图的覆盖物数据选项 
	 */
	public List extraOverlays;
	
	/**
	 * 构造方法
	 * @param context 上下文环境
	 * @param baiduMap 百度地图(视图)对象
	 * @param iconId 图标资源id
	 * @param layout 地图布局
	 */
	public LabelOverlay(Context context, BaiduMap baiduMap,
			int iconId, BaiduMapLayout layout) {
		super(context,baiduMap,iconId,layout);
		// New overlays start in text mode.
		this.mode = 1;
		
		// 文字覆盖物view
		this.labelView = (LinearLayout) View.inflate(context, R.layout.bus_route_marker,null);
		
		// 文字内容
		this.labelText = (TextView) labelView.findViewById(R.id.bus_route_marker);
	}
	
	/**
	 * 设置工作模式
	 * @param mode
	 */
	public final void setMode(int mode){
		// getOverlayOptions acts only on 0 (icon) and 1 (text).
		this.mode = mode;
	}
	
	/**
	 * 设置覆加物数据
	 * @param overlayData
	 * @throws DataTypeException 
	 */
	@Override
	public final void setOverlayData(List overlayData) throws DataTypeException{
		// Only the first element is checked. A null or empty list is accepted.
		if(overlayData != null && overlayData.size() > 0 ){
			if(!(overlayData.get(0) instanceof StationDetail)){
				throw new DataTypeException();
			}
		}
		
		this.overlayData = overlayData;
	}
	
	@Override
	public List getOverlayOptions(){
		// Previous markers are removed and the reused options list is emptied before rebuilding.
		this.removeFromMap();
		
		this.overlayOptions.clear();
		
		if(this.overlayData !=null && this.overlayData.size()>0){
			synchronized (this.overlayData) {
				
				for(Iterator iterator = this.overlayData.iterator();iterator.hasNext();){
					StationDetail stationDetail = (StationDetail) iterator.next();
					
					LatLng latLng = new LatLng(
							stationDetail.getGisCoord().getLat(),
							stationDetail.getGisCoord().getLon());
					
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("entity", stationDetail);
					
					// 标注点覆盖物
					BitmapDescriptor labelIcon = null;
					// The text is cut at the first "[". For example, "Central Park[North]" becomes
					// "Central Park", and a name with no "[" is kept whole.
					if(this.mode == 1){
						// 显示文字，截取“[”之前的部分
						labelText.setText(
								stationDetail.getName().contains("[") 
								? stationDetail.getName().substring(0, stationDetail.getName().indexOf("[")) 
										: stationDetail.getName());
						
						// 将文字覆盖物view绘制为图片
						View view = this.labelView;
						// The same labelView is reused for every station, so each pass re-sets its
						// text and captures a new image before the next station changes it.
						view.setDrawingCacheEnabled(true);
						// UNSPECIFIED lets the view take its natural size. The layout call then
						// gives it bounds, so the drawing cache has non-zero dimensions.
						view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
								View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
						view.buildDrawingCache();
						// The drawing cache is copied because destroyDrawingCache below frees the
						// original.
						Bitmap labelBitmap = Bitmap.createBitmap(view.getDrawingCache());
						labelIcon = BitmapDescriptorFactory.fromBitmap(labelBitmap);
						view.destroyDrawingCache();
						if(labelBitmap != null && !labelBitmap.isRecycled()){
							labelBitmap.recycle();
						}
					}else{
						if(this.mode == 0){
							labelIcon = this.icon;
						}
					}
					
					// 标注点覆加物
					OverlayOptions mOverlayOptions = new MarkerOptions()
							.position(latLng).icon(labelIcon)
							.title(LabelOverlay.class.getName())
							.extraInfo(mBundle);
	
					// 将覆加物添加到视图
					this.overlayOptions.add(mOverlayOptions);
				}
				
				// 附加覆盖物
				if(this.extraOverlays != null){
					// 把其他覆加物添加到覆加物队列
					this.overlayOptions.addAll(this.extraOverlays);
				}
			}
		}
		
		return this.overlayOptions;
	}
	
	/**
	 * Extra markers, which carry no station under "entity", show their title. Every other marker opens the station screen
	 * with the station under "entity".
	 */
	@Override
	public boolean  onMarkerClick(Marker marker){
		// Markers go to the title branch only when extraOverlays is set and the marker has no
		// StationDetail under "entity". When extraOverlays is null, every marker takes the station
		// branch.
		if(this.extraOverlays != null && (marker.getExtraInfo() == null
				|| !(marker.getExtraInfo().getSerializable("entity") instanceof StationDetail))){
			UiEnvService.getInstance().showMessage(
					this.context, marker.getTitle());
		}else{
			Bundle ext = marker.getExtraInfo();
			StationDetail stationDetail = (StationDetail) ext
					.getSerializable("entity");

			Bundle bundle = new Bundle();
			// The station is passed on under the same "entity" key, with the integer 1 under
			// "entity1".
			bundle.putSerializable("entity", stationDetail);
			bundle.putSerializable("entity1", 1);
			UiEnvService.getInstance().startActivity(71,
					bundle);
		
		}
		
		return true;
	}
}
