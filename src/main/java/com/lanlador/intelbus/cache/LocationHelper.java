/*
 * Wraps a location SDK client. The constructor configures high-accuracy positioning in bd09ll
 * coordinates with addresses and starts the client at once. LocationReceiver writes each accepted
 * fix into the shared location field and passes it to LocationCallbacks. Geofences are kept per
 * bus line id as FenceNotifyListener instances, whose hits go to NotifyCallbacks. Both listener
 * lists are guarded by locking the list object itself, and the receivers hold that same lock while
 * dispatching.
 */
package com.lanlador.intelbus.cache;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;

/**
 * @Type LocationHelper
 */
public final class LocationHelper {

    private Context context;
    /**
     * This field is package-private so the receiver classes can write it. It stays null until the
     * first accepted fix.
     */
    DirectedGisCoord location = null;
    List<LocationCallback> locationListeners = new ArrayList();
    List<NotifyCallback> notifyListeners = new ArrayList();

    static String TAG = "BDLocationUtil";
    private BDLocationListener locationListener = new LocationReceiver(this);
    private BDNotifyListener notifyListener = new NotifyListener(this);
    /**
     * Maps a bus line id to its FenceNotifyListener. Entries are never removed here, so re-adding
     * a removed id reuses the same listener object.
     */
    private Map fenceListeners = new HashMap();
    private LocationClientOption option;
    private LocationClient client;

    public LocationHelper(Context context) {
        this.context = context;
        client = new LocationClient(this.context);
        option = new LocationClientOption();
        /*
         * 设置定位模式--- 高精度, 仅用设备,仅用网络
         */
        option.setLocationMode(LocationMode.Hight_Accuracy);
        /*
         * 设置百度地图坐标标准 --- gcj02 国测局坐标, bd09ll 百度经纬度,bd09 百度墨卡托坐标
         */
        option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系
        /*
         * 设置是否需要地址信息， 默认为无地址 可选，设置是否需要地址信息，默认不需要
         */
        option.setIsNeedAddress(true);
        /*
         * 设置是否需要设备方向结果 可选，设置是否需要设备方向结果
         */
        option.setNeedDeviceDirect(false);
        // Options are applied before registration and start. Fence coordinates are also passed as
        // bd09ll, matching the coordinate type of the fixes.
        client.setLocOption(option);
        // 注册LocationListener监听器
        client.registerLocationListener(locationListener);
        // 启动定位
        client.start();
    }

    /**
     * 在单次定位或多次连续定位时，调用这个方法，手动更新位置信息
     */
    public final void refreshLocation() {
        // Nothing happens if the client is not started, for example after stopLocation.
        if (client.isStarted()) {
            client.requestLocation();
        }
    }

    /**
     * 请求定位
     */
    public final void requestLocation() {
        option.setScanSpan(60000); // 设置发起定位请求的间隔为60秒
        if (client.isStarted()) {
            client.requestLocation();
        }
    }

    /**
     * 百度地理围栏, 添加一个围栏Fence
     * 
     * @param lat
     * @param lon
     * @param radius
     * @param busline_id
     */
    public final void addNotifyFence(double lat, double lon, float radius, String busline_id) {
        // An existing id keeps its listener, which gets the new centre and radius and is
        // registered again. A new id gets a new listener that is stored first and then registered.
        if (fenceListeners.containsKey(busline_id)) {
            FenceNotifyListener fenceListener = (FenceNotifyListener) fenceListeners.get(busline_id);
            fenceListener.SetNotifyLocation(lat, lon, radius, "bd09ll");
            client.registerNotify(fenceListener);
        } else {
            FenceNotifyListener fenceListener = new FenceNotifyListener(this);
            fenceListeners.put(busline_id, fenceListener);
            fenceListener.SetNotifyLocation(lat, lon, radius, "bd09ll");
            client.registerNotify(fenceListener);
        }
        Log.i("radius:", new StringBuilder(String.valueOf(radius)).toString());
    }

    /**
     * 销毁围栏
     * @param busline_id
     */
    public final void removeNotifyFence(String busline_id) {
        // An unknown id is ignored. A known id is unregistered from the client but stays in
        // fenceListeners.
        if (fenceListeners.containsKey(busline_id)) {
            FenceNotifyListener fenceListener = (FenceNotifyListener) fenceListeners.get(busline_id);
            client.removeNotifyEvent(fenceListener);
        }
    }

    /**
     * 停止定位
     */
    public final void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * 检查GPS是否开启
     * @return
     */
    public final boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so this can return false while network positioning
        // still works.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 添加定位结果监听器
     * @param listener
     */
    public final void addLocationListener(LocationCallback listener) {
        synchronized (locationListeners) {
            // Location listeners are never added twice. By contrast, addNotifyListener does no
            // such check, so a NotifyCallback added twice is called twice per notification, and
            // one remove drops only one copy.
            if (!locationListeners.contains(listener)) {
                locationListeners.add(listener);
            }
        }
    }
    
    /**
     * 移除定位结果监听器
     * @param listener
     */
    public final void removeLocationListener(LocationCallback listener) {
        synchronized (locationListeners) {
            locationListeners.remove(listener);
        }
    }
    
    /**
     * 添加围栏提醒监听器
     * @param listener
     */
    public final void addNotifyListener(NotifyCallback listener) {
        synchronized (notifyListeners) {
            notifyListeners.add(listener);
        }
    }

    public final void removeNotifyListener(NotifyCallback listener) {
        synchronized (notifyListeners) {
            notifyListeners.remove(listener);
        }
    }
    
    /**
     * 获取最后一次的定位结果
     * @return
     */
    public final GisCoord getLastLocation() {
        // Returns the live object that later fixes keep overwriting, not a snapshot. It is null
        // before the first accepted fix.
        return this.location;
    }

}
