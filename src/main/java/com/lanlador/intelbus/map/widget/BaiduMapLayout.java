/*
 * Wraps a Baidu MapView in a layout with traffic, locate and zoom buttons and a bus-site info
 * card, and sends map events to a single MapEventListener. initView sets a fixed starting view and
 * redraws a saved arrival-notification target. It then receives location fixes as a
 * LocationCallback: it draws them, forwards them, and pans to the first one. The host must call
 * onResume, which registers for location updates, onPause, and onDestroy, which unregisters. The
 * separate click-listener classes read and write the package-private fields baiduMap,
 * trafficEnabled, trafficButton, eventListener and context directly.
 */
package com.lanlador.intelbus.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.LocationCallback;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.StateListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;

/**
 * 百度地图布局
 */
public class BaiduMapLayout extends RelativeLayout implements OnMapTouchListener, OnMarkerClickListener, StateListener, LocationCallback {
    
    /**
     * Allows the entrance pan in onLocation while true; only disableFirstFix clears it.
     */
    private boolean                  firstFix    = true;
    /**
     * Package-private so the button and click handlers can drive the map without getters.
     */
    BaiduMap                         baiduMap;
    private MapView                  mapView;
    private MyLocationData.Builder   locationBuilder;
    /**
     * Flipped only by TrafficToggleListener, which keeps the button icon and the map's traffic
     * layer in step with it.
     */
    boolean                          trafficEnabled         = false;
    private ImageView                locateButton;
    private ImageView                zoomInButton;
    private ImageView                zoomOutButton;
    /**
     * Set by EntranceDelayThread before its one-second sleep, so any fix arriving after that does
     * not start a second pan and thread.
     */
    private boolean                  entranceDone           = false;
    /**
     * Set by lockMap and read through isMapLocked; this class gives no way to clear it.
     */
    private boolean                  mapLocked              = false;
    MapEventListener                 eventListener;
    private BusSiteInfoCardLayout    infoCard;
    ImageView                        trafficButton;
    private OverlayOptions           markerOptions;
    private OverlayOptions           circleOptions;
    
    /**
     * Handles returned by addOverlay for the saved target, kept only when a radius was stored.
     */
    private Overlay                  circleOverlay;
    private Overlay                  markerOverlay;
    /**
     * Map centre recorded on touch-down; touch-up compares against it to decide whether to report
     * a move.
     */
    private LatLng                   lastCenter;
    Context                          context;
    private LocalRecordDao           prefs;
    
    public BaiduMapLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    
    public BaiduMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    /**
     * Static so callers without a layout instance can ask the location store to refresh.
     */
    public static void stopLocating() {
        AppEnvService.getInstance().database.refreshLocation();
    }
    
    private void initView() {
        prefs = AppEnvService.getInstance().messageStore;
        LayoutInflater.from(context).inflate(R.layout.baidu_map, this);
        mapView = ((MapView) findViewById(R.id.bmapView));
        mapView.removeViewAt(1);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The my-location layer must be on for setMyLocationData in onLocation to be drawn.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Fixed start view at zoom 18; it holds until the first fix pans the map in onLocation.
        LatLng latLng = new LatLng(23.031786, 113.760531);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(18f).build();
        
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setOnMapTouchListener(this);
        baiduMap.setOnMapClickListener(new MapClickHandler(this));
        
        locationBuilder = new MyLocationData.Builder();
        
        baiduMap.setOnMarkerClickListener(this);
        
        trafficButton = (ImageView) findViewById(R.id.button_traffic);
        trafficButton.setOnClickListener(new TrafficToggleListener(this));
        locateButton = (ImageView) findViewById(R.id.button_locate);
        locateButton.setOnClickListener(new LocateClickListener(this));
        zoomInButton = (ImageView) findViewById(R.id.button_zoom_in);
        zoomInButton.setOnClickListener(new ZoomInListener(this));
        zoomOutButton = (ImageView) findViewById(R.id.button_zoom_out);
        zoomOutButton.setOnClickListener(new ZoomOutListener(this));
        infoCard = (BusSiteInfoCardLayout) findViewById(R.id.bus_info_card);
        // Registered once per layout here; onDestroy removes the layout from AppEnvService.
        AppEnvService.getInstance().addStateListener(this);
        
        // An empty name means no arrival notification is saved, so nothing is drawn. A non-numeric
        // stored lat or lon makes parseDouble throw, which aborts construction.
        String name = prefs.getStringPref("arrive_notify_busSiteName", "");
        if (!name.equals("")) {
            String lat = prefs.getStringPref("arrive_notify_lat", "0");
            double latitude = Double.parseDouble(lat);
            
            String lon = prefs.getStringPref("arrive_notify_lon", "0");
            double longitude = Double.parseDouble(lon);
            
            LatLng cenpt = new LatLng(latitude, longitude);
            System.out.println(latitude + "...." + longitude);
            
            // A radius of "-1" (the default) means none saved. A stored "300" draws a 300-metre
            // circle plus a marker, and without a radius neither is added.
            String temp = prefs.getStringPref("arrive_notify_radius", "-1");
            int distance = Integer.parseInt(temp);
            System.out.println(distance + "distance...");
            // 画出圆圈
            if (distance != -1) {
                // Translucent red fill with a more opaque 1-pixel red border, so the map stays
                // visible inside the notification area.
                circleOptions = new CircleOptions().fillColor(0x25FF0000).center(cenpt).stroke(new Stroke(1, 0x55FF0000)).radius(distance);
                
                // 画出目标点
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bus_site_sign_large_pre);
                
                // zIndex 9 places the target marker above overlays given a lower zIndex.
                markerOptions = new MarkerOptions().position(cenpt).icon(bitmap).zIndex(9);
                
                markerOverlay = baiduMap.addOverlay(markerOptions);
                circleOverlay = baiduMap.addOverlay(circleOptions);
            }
        }
    }
    
    /**
     * Call before fixes arrive to keep later fixes from panning the map.
     */
    public final void disableFirstFix() {
        firstFix = false;
    }
    
    /**
     * 定位回调
     * @param directedGisCoord
     * @see com.lanlador.intelbus.cache.LocationCallback#onLocation(com.lanlador.intelbus.model2.DirectedGisCoord)
     */
    @Override
    public final void onLocation(DirectedGisCoord directedGisCoord) {
        if (baiduMap == null) {
            return;
        }
        // The builder is reused, but all four fields are set on every call, so no value from an
        // earlier fix carries over.
        MyLocationData locationData = locationBuilder.accuracy(directedGisCoord.getRadius())
                .direction(directedGisCoord.getDirection()).longitude(directedGisCoord.getLon()).latitude(directedGisCoord.getLat()).build();
        baiduMap.setMyLocationData(locationData);
        
        // The entrance pan happens only when a listener is attached; without one, a fix just moves
        // the location dot.
        if (eventListener != null) {
            eventListener.onLocation(directedGisCoord);
            
            if (firstFix) {
                System.out.println("last entrance");
                // Only the first fix pans; the thread sets entranceDone at once and calls
                // onLocationReset on the listener one second later.
                if (!entranceDone) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(directedGisCoord.getLat(), directedGisCoord.getLon()));
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    new EntranceDelayThread(this, directedGisCoord).start();
                }
            }
        }
    }
    
    public final void setEventListener(MapEventListener eventListener) {
        this.eventListener = eventListener;
    }
    
    public final BaiduMap getBaiduMap() {
        return baiduMap;
    }
    
    public final BusSiteInfoCardLayout getInfoCard() {
        return infoCard;
    }
    
    /**
     * Order matters: the map is destroyed first, then the layout stops receiving fixes, is dropped
     * from AppEnvService, and the home view is shown.
     */
    public final void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        AppEnvService.getInstance().database.removeLocationListener(this);
        AppEnvService.getInstance().removeMapLayout(this);
        UiEnvService.showHome();
    }
    
    /**
     * Re-adds this layout as a location listener on every resume; onPause does not remove it, so
     * fixes keep arriving while paused.
     */
    public final void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        AppEnvService.getInstance().database.addLocationListener(this);
    }
    
    public final void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }
    
    public final void markEntranceDone() {
        entranceDone = true;
    }
    
    public final void lockMap() {
        mapLocked = true;
    }
    
    public final boolean isMapLocked() {
        return mapLocked;
    }
    
    /**
     * Also shows the home view, matching what a blank-map click in MapClickHandler triggers.
     */
    public final void hideInfoCard() {
        UiEnvService.showHome();
        infoCard.setVisibility(View.GONE);
    }
    
    /**
     * Uses INVISIBLE rather than GONE, so the buttons keep their space in the layout.
     */
    public final void hideZoomButtons() {
        zoomInButton.setVisibility(View.INVISIBLE);
        zoomOutButton.setVisibility(View.INVISIBLE);
    }
    
    public final MapView getMapView() {
        return mapView;
    }
    
    /**
     * Centres on the tapped marker before notifying the listener, and returns true whatever the
     * listener returns.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        baiduMap.animateMapStatus(mapStatusUpdate);
        if (eventListener != null) {
            eventListener.onMarkerSelected(marker);
        }
        return true;
    }
    
    @Override
    public void onTouch(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. On down, lastCenter is reset only when it is
        // unset or more than 1000 m from the current centre.
        if (event.getAction() == 0) {
            if (lastCenter == null) {
                lastCenter = baiduMap.getMapStatus().target;
            } else if (DistanceUtil.getDistance(lastCenter, baiduMap.getMapStatus().target) > 1000) {
                lastCenter = baiduMap.getMapStatus().target;
            }
            
        } else {
            // Small pans add up. With lastCenter at A, a 400 m drag reports nothing and the next
            // down keeps A; if a further 700 m drag brings the centre 1100 m from A, the up calls
            // onMapMoved.
            if (event.getAction() == 1) {
                if (DistanceUtil.getDistance(lastCenter, baiduMap.getMapStatus().target) > 1000) {
                    // GisCoord takes longitude first, then latitude.
                    GisCoord gisCoord = new GisCoord(baiduMap.getMapStatus().target.longitude, baiduMap.getMapStatus().target.latitude);
                    if (eventListener != null) {
                        eventListener.onMapMoved(gisCoord);
                    }
                }
            }
        }
    }
}
