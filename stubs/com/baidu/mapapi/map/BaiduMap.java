// Stand-in for the Baidu Map SDK's BaiduMap: keeps the map status, the overlays and the info window it
// is given, and calls its marker-click, touch and status listeners (no map clicks are sent; map type
// and traffic layer have no effect). Tests act as the user through clickMarker and dragTo, and read
// the overlays through getOverlays.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
    // The SDK opens on Beijing at zoom 12.
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    InfoWindow infoWindow;
    MyLocationData locationData;
    boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.refresh();
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    /** The stand-in does not animate: the map goes to the new status at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    private void moveTo(MapStatus next) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status = next;
        view.refresh();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options instanceof MarkerOptions
                ? new Marker(this, (MarkerOptions) options) : new Overlay(this, options);
        overlays.add(overlay);
        view.refresh();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.refresh();
    }

    /** Shows the window's view on the map view, above its position. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** For tests: the overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    /** For tests: the user taps a marker. Returns what the marker-click listener returned. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** For tests: the user drags the map so that its centre becomes target. */
    public void dragTo(LatLng target) {
        if (touchListener != null) {
            touchListener.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        moveTo(new MapStatus(target, status.zoom));
        if (touchListener != null) {
            touchListener.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
