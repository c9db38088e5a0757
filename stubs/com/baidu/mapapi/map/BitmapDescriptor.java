// Stand-in for the Baidu Map SDK's BitmapDescriptor: a marker icon; the stand-in map draws every
// marker as a dot, so it holds nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
