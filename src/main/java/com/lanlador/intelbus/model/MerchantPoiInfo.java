package com.lanlador.intelbus.model;

import java.util.List;

/**
 * Merchant point of interest, as the merchant parsers fill it and the merchant map overlay reads
 * it. Its type, address and pictures are PoiInfo3's; it adds the address for its red packets.
 */
public class MerchantPoiInfo extends PoiInfo3 {

	private static final long serialVersionUID = 1L;

	private String redAddress;

	/**
	 * The merchant type (a MerchantType code) is the point's type.
	 */
	public final void setType(int type) {
		setPoiType(type);
	}

	public final String getAddress() {
		return getPoiAddr();
	}

	public final void setAddress(String address) {
		setPoiAddr(address);
	}

	public final void setImages(List<String> images) {
		setPicUrls(images);
	}

	public final void setRedAddress(String redAddress) {
		this.redAddress = redAddress;
	}
}
