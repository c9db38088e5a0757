// Stand-in for the Baidu Map SDK's MapPoi: a base-map place; the stand-in map shows none.
package com.baidu.mapapi.map;

public final class MapPoi {
}
