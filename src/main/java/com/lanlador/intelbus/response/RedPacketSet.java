/*
 * Holds a page of red packets: the total count in items, the page count in total_page and the raw
 * List of entries, along with the inherited status fields.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

public final class RedPacketSet extends BaseResponse{
	private static final long serialVersionUID = -3722010137580364765L;
	private int items;// 红包总数
	private int total_page; // 总页数
	private List  list;
	
	public final int getItems() {
		return items;
	}
	public final void setItems(int items) {
		this.items = items;
	}
	public final void setList(List list) {
		this.list = list;
	}
	public final List getList() {
		return list;
	}
	public final void setTotalPage(int total_page) {
		this.total_page = total_page;
	}
	
	/**
	 * This overrides the base text, so it prints the count, the page count and the list, but none
	 * of the BaseResponse status fields.
	 */
	@Override
	public final String toString() {
		return "RedPacketSet [items=" + items + ", total_page="
				+ total_page + ", list=" + list + "]";
	}
	
	
}
