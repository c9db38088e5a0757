// Stand-in for the Baidu Location SDK's LocationClient (a position device): reports the position set in
// the Java system property bus.location ("lat,lon" in bd09ll; default a point in Hefei) when started
// and on each requestLocation, with the address from the geocoder stand-in when asked for, to its
// listeners on the main looper; its geofences fire when a fix comes within their radius.
// Tests move the device with setTestLocation, which every started client reports at once.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    public static final String LOCATION_PROPERTY = "bus.location";
    private static final String DEFAULT_LOCATION = "31.8206,117.2272";
    private static final List<LocationClient> startedClients = new ArrayList<LocationClient>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final List<BDNotifyListener> notifies = new CopyOnWriteArrayList<BDNotifyListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    /** For tests: moves the device; every started client reports the new fix. */
    public static void setTestLocation(double latitude, double longitude) {
        System.setProperty(LOCATION_PROPERTY, latitude + "," + longitude);
        List<LocationClient> clients;
        synchronized (startedClients) {
            clients = new ArrayList<LocationClient>(startedClients);
        }
        for (LocationClient client : clients) {
            client.requestLocation();
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerNotify(BDNotifyListener listener) {
        if (!notifies.contains(listener)) {
            notifies.add(listener);
        }
    }

    public void removeNotifyEvent(BDNotifyListener listener) {
        notifies.remove(listener);
    }

    public void start() {
        started = true;
        synchronized (startedClients) {
            startedClients.add(this);
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        synchronized (startedClients) {
            startedClients.remove(this);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), 30f, 161);
        handler.post(new Runnable() {
            public void run() {
                if (option.isNeedAddress) {
                    addAddressAndDeliver(location);
                } else {
                    deliver(location);
                }
            }
        });
    }

    private void addAddressAndDeliver(final BDLocation location) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                location.addrStr = result.getAddress();
                deliver(location);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.latitude, location.longitude)));
    }

    private void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        for (BDNotifyListener notify : notifies) {
            notify.check(location);
        }
    }
}
