// Stand-in for the Baidu Location SDK's BDLocation: one position fix (bd09ll) as the device reports it.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    float direction;
    int locType;
    String addrStr;

    BDLocation(double latitude, double longitude, float radius, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
    }

    /** 61 is a GPS fix, 161 a network fix; the stand-in reports 161. */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
