/*
 * Describes one vehicle: a numeric id, a carNo string, a driver name and a GisCoord position, plus
 * the BaseResponse status fields it inherits.
 */
package com.lanlador.intelbus.model2;

/**
 * 车辆信息
 * 
 */
public class CarLocation extends BaseResponse {
	private static final long serialVersionUID = 5222418329301646681L;
	private int carId;
	private String driver;
	private String carNo;
	private GisCoord gisCoord;

	public final String getCarNo() {
		return carNo;
	}

	public final void setCarId(int carId) {
		this.carId = carId;
	}

	public final void setGisCoord(GisCoord gisCoord) {
		this.gisCoord = gisCoord;
	}

	public final void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public final GisCoord getGisCoord() {
		return gisCoord;
	}
}
