/*
 * Pairs one Listable item with an int retType; the item is stored and returned by reference, and
 * retType is 0 until set.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.model2.BaseResponse;

public final class ItemResult extends BaseResponse {

	private static final long serialVersionUID = 7932157287736313700L;
	// 返回类型，返回数据的类型
	private int retType;

	/**
	 * Typed only as Listable, so readers cast to the concrete class they expect.
	 */
	private Listable item;

	public int getRetType() {
		return retType;
	}

	public void setRetType(int retType) {
		this.retType = retType;
	}

	public void setItem(Listable item) {
		this.item = item;
	}

	public Listable getItem() {
		return this.item;
	}
}
