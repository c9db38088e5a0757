/*
 * Advertisement entry on top of BaseResponse: an image type code, the image URL and the ad's
 * target URL, exposed through getters only.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public class AdInfo extends BaseResponse {

	private static final long serialVersionUID = -5422071479066718203L;
	
	private int id;
	private int imageType;
	private String imageUrl;
	private String adUrl;

	public final int getImageType() {
		return imageType;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getAdUrl() {
		return adUrl;
	}
}
