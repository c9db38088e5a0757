/*
 * One step of a displayed route: a type code taken from the TYPE_ constants, plus title and
 * content text.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class RouteStep extends BaseResponse
{
	/**
	 * The type codes run from 0 to 4. An unset type field reads 0, so a step whose type was never
	 * set counts as TYPE_BUSLINE.
	 */
	public static final int TYPE_BUSLINE = 0;
	public static final int TYPE_WALK = 1;
	public static final int TYPE_TRANSFER = 2;
	public static final int TYPE_START = 3;	//起点
	public static final int TYPE_END = 4;	//终点
	
	private int type;
	private String title;
	private String content;
	
	public final int getType() {
		return type;
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final void setContent(String content) {
		this.content = content;
	}
	
	public final String getContent() {
		return content;
	}
	
}
