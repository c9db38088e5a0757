package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

import java.util.List;

/**
 * Adverts for the banner of the reminder screen. items holds the picture addresses as strings,
 * shown one per page.
 */
public final class AdResult extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private List items;

	public final List getItems() {
		return items;
	}

	public final void setItems(List items) {
		this.items = items;
	}
}
