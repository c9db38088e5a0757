// Stand-in for the Baidu Map SDK's GeoCoder (a geocoding server): answers reverse geocodes from the
// small place list places.txt beside this class, with the nearest place's address and city and the
// places within 1 km; the result reaches the listener on the main looper, as the SDK's does.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {

    private static final double NEARBY_METRES = 1000;
    private static List<String[]> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        // The lookup, including the first read of places.txt, runs on the calling thread before
        // this method returns, whereas the SDK sends the query to Baidu's server and does not wait
        // for the answer.
        final ReverseGeoCodeResult result = lookUp(option.location);
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Only the listener is cleared, so a result already posted is dropped by the null check in the
     * runnable, and this instance still answers later queries.
     */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(final LatLng point) {
        List<String[]> sorted = new ArrayList<String[]>(places());
        Collections.sort(sorted, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return Double.compare(distance(point, a), distance(point, b));
            }
        });
        List<PoiInfo> poiList = new ArrayList<PoiInfo>();
        for (String[] place : sorted) {
            if (distance(point, place) <= NEARBY_METRES) {
                PoiInfo poi = new PoiInfo();
                poi.name = place[3];
                poi.location = new LatLng(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
                poiList.add(poi);
            }
        }
        String[] nearest = sorted.get(0);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = nearest[2];
        return new ReverseGeoCodeResult(nearest[4], detail, poiList);
    }

    private static double distance(LatLng point, String[] place) {
        return DistanceUtil.getDistance(point, new LatLng(Double.parseDouble(place[0]), Double.parseDouble(place[1])));
    }

    /** Lines "lat|lon|city|name|address"; blank lines and lines starting with # are skipped. */
    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> list = new ArrayList<String[]>();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        GeoCoder.class.getResourceAsStream("places.txt"), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.length() > 0 && !line.startsWith("#")) {
                            list.add(line.split("\\|"));
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = list;
        }
        return places;
    }
}
