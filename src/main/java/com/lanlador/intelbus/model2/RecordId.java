/*
 * Carries a single int record id next to the inherited status fields, and it reads 0 until set.
 */
package com.lanlador.intelbus.model2;

/**
 * 返回的记录id
 * 
 */
public class RecordId extends BaseResponse{

	private static final long serialVersionUID = -1857321881057921073L;
	private int id;
	public final void setId(int id) {
		this.id = id;
	}
	public final int getId() {
		return id;
	}
	
	
}
