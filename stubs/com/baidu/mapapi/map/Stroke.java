// Stand-in for the Baidu Map SDK's Stroke: an outline's width and colour, which the stand-in map
// does not draw.
package com.baidu.mapapi.map;

public final class Stroke {

    public Stroke(int width, int color) {
    }
}
