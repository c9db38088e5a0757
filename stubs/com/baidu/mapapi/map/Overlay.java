// Stand-in for the Baidu Map SDK's Overlay: one thing added to a BaiduMap, remembering its options.
package com.baidu.mapapi.map;

public class Overlay {

    final BaiduMap map;
    final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
