// Stand-in for the Baidu Map SDK's OverlayOptions: the common type of marker, polyline and circle options.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
