package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

/**
 * A stored reminder record. status 1 marks a record that is still active.
 */
public final class AlarmRecord extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private int status;

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}
}
