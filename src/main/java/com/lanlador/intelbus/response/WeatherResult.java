/*
 * Wraps a raw List of weather entries beside the inherited status fields, and it stays null until
 * setWeathers is called.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 天气查询结果
 * 
 */
public final class WeatherResult extends BaseResponse{
	private static final long serialVersionUID = 2051492681710925139L;
	private List weathers;

	public final List getWeathers() {
		return weathers;
	}

	public final void setWeathers(List weathers) {
		this.weathers = weathers;
	}

	
	
}
