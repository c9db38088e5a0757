/*
 * Response wrapper carrying one resultUrl string, written through setResultUrl.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class UrlResult extends BaseResponse{


	private String resultUrl;

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}
}
