/*
 * Point of interest with merchant details, built on PopularItem: a phone number, an address, a
 * GisCoord location and a merchant URL. setName sends the merchant name into the base item's
 * popular-name field instead of a field of its own.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.model2.PopularItem;

public final class PoiInfo2 extends PopularItem {

	private static final long serialVersionUID = 6764820819561487013L;

	/**
	 * Kept as text, which preserves leading zeros and separators that a numeric type would drop.
	 */
	private String telNum;
	private String address;
	private GisCoord gisCoord;
	private String merchantUrl;

	public final String getAddress() {
		return address;
	}

	public final void setGisCoord(GisCoord gisCoord) {
		this.gisCoord = gisCoord;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getTelNum() {
		return telNum;
	}

	public final void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public final void setMerchantUrl(String merchantUrl) {
		this.merchantUrl = merchantUrl;
	}

	public final String getMerchantUrl() {
		return merchantUrl;
	}

	/**
	 * The merchant name is the item's title.
	 */
	public final void setName(String name) {
		setPopularName(name);
	}

}
