/*
 * Adds a radius, a direction and an address text to GisCoord's longitude and latitude, so it can
 * stand wherever a GisCoord is expected; being final, it cannot be extended further.
 */
package com.lanlador.intelbus.model2;

/**
 * 带方向的GIS坐标
 * 
 */
public final class DirectedGisCoord extends GisCoord {

	private static final long serialVersionUID = 4660504596031059858L;
	private float radius;// 半径
	private float direction;// 方向
	private String addr;// 地址描述

	public final void setRadius(float radius) {
		this.radius = radius;
	}

	public final void setAddr(String addr) {
		this.addr = addr;
	}

	
	public final void setDirection(float direction) {
		this.direction = direction;
	}

	/**
	 * 半径
	 */
	public final float getRadius() {
		return radius;
	}

	/**
	 * 方向
	 */
	public final float getDirection() {
		return direction;
	}

	/**
	 * 地址描述
	 */
	public final String getAddr() {
		return addr;
	}

}
