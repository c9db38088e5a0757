/*
 * Countdown reply carrying a text num and an int time; time reads 0 until setTime is called.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class Countdown extends BaseResponse
{
	private String num;
	private int time;
	public final int getTime() {
		return time;
	}
	public final void setTime(int time) {
		this.time = time;
	}
	
	public final void setNum(String num) {
		this.num = num;
	}
}
