/*
 * Detail of one order at a merchant: order_id and red_id, a consume state code, and create,
 * consume and grad_time strings. It also holds the address, description, merchant id and name, a
 * prefer amount, a type code, coordinates and a logo. Accessors use camel-case names while the
 * fields keep underscore names.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class PacketOrderDetail extends BaseResponse
{
	private static final long serialVersionUID = 3239192969679594285L;
	
	private String order_id;
	/**
	 * Int code that defaults to 0 until setConsumeState runs; the class attaches no meaning to
	 * particular values.
	 */
	private int consume_state;
	private String consume_time;
	private String create_time;
	private String grad_time;
	private String address;
	private String describe;
	private String merchant_id;
	private String merchant_name;
	/**
	 * Stored as a double, so amounts can pick up binary rounding, for example 0.1 + 0.2 gives
	 * 0.30000000000000004; format the value before display.
	 */
	private double prefer;
	private String red_id;
	private int type;
	/**
	 * Coordinates default to 0.0 when unset.
	 */
	private double lon;
	private double lat;
	private String logo;
	
	public final void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	public final int getConsumeState() {
		return consume_state;
	}
	
	public final void setConsumeState(int consume_state) {
		this.consume_state = consume_state;
	}
	
	public final void setConsumeTime(String consume_time) {
		this.consume_time = consume_time;
	}
	
	public final void setCreateTime(String create_time) {
		this.create_time = create_time;
	}
	
	public final void setGradTime(String grad_time) {
		this.grad_time = grad_time;
	}
	
	public final String getGradTime() {
		return grad_time;
	}
	
	
	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return address;
	}
	
	public final void setDescribe(String describe) {
		this.describe = describe;
	}

	public final String getDescribe() {
		return describe;
	}
	
	public final void setMerchantId(String merchant_id) {
		this.merchant_id = merchant_id;
	}
	
	public final String getMerchantId() {
		return merchant_id;
	}
	
	public final void setMerchantName(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public final String getMerchantName() {
		return merchant_name;
	}

	public final void setPrefer(double prefer) {
		this.prefer = prefer;
	}

	public final double getPrefer() {
		return prefer;
	}
	
	public final void setRedId(String red_id) {
		this.red_id = red_id;
	}
	
	public final String getRedId() {
		return red_id;
	}
	
	public final void setType(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}
	
	
	public final void setLon(double lon) {
		this.lon = lon;
	}

	public final double getLon() {
		return lon;
	}
	
	public final void setLat(double lat) {
		this.lat = lat;
	}

	public final double getLat() {
		return lat;
	}
	

	/**
	 * Builds the text by string concatenation, so null fields print as "null". Every field except
	 * order_id is listed, under the PacketOrderDetailBean label.
	 */
	@Override
	public final String toString() {
		return "PacketOrderDetailBean [consume_state=" + consume_state
				+ ", consume_time=" + consume_time + ", create_time="
				+ create_time + ", grad_time=" + grad_time + ", address="
				+ address + ", describe=" + describe + ", merchant_id="
				+ merchant_id + ", merchant_name=" + merchant_name
				+ ", prefer=" + prefer + ", red_id=" + red_id + ", type="
				+ type + ", lon=" + lon + ", lat=" + lat + ", logo=" + logo
				+ "]";
	}

}
