/*
 * Holds one popular entry: a numeric id, a picture address, a title, a remark and an HTML text.
 * Two pairs of accessors alias the same fields: getTitle/setTitle read and write popularName, and
 * getImageUrl/setImageUrl read and write picUrl.
 */
package com.lanlador.intelbus.model2;

/**
 * 所谓流行条目
 * 
 */
public class PopularItem extends BaseResponse {
	private static final long serialVersionUID = -1241044926818185214L;
	private int popularId;
	private String picUrl;
	private String popularName;
	private String popularRemark;
	private String html;
	

	/**
	 * 流行条目的标题
	 */
	public final String getPopularName() {
		return popularName;
	}

	/**
	 * 流行条目的标题
	 */
	public final void setPopularName(String popularName) {
		this.popularName = popularName;
	}

	
	/**
	 * 图片地址
	 */
	public final String getPicUrl() {
		return picUrl;
	}

	/**
	 * 图片地址
	 */
	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public final void setHtml(String html) {
		this.html = html;
	}

	public final String getHtml() {
		return html;
	}

	/**
	 * 标题 (the same field as popularName)
	 */
	public final String getTitle() {
		return popularName;
	}

	public final void setTitle(String title) {
		// Writing through setTitle replaces what setPopularName stored, and the reverse, so
		// whichever is called last wins.
		this.popularName = title;
	}

	/**
	 * 图片地址 (the same field as picUrl)
	 */
	public final String getImageUrl() {
		return picUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.picUrl = imageUrl;
	}

}
