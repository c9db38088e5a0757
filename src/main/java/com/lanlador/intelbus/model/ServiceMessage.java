/*
 * Models one service message: an int id, message id, business id and title, picture url, an extra
 * JSON string, a date, an int session type and a read flag. Every field but isRead has a getter
 * and setter.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class ServiceMessage extends BaseResponse {

	private static final long serialVersionUID = 6440944668757371214L;

	private int id;

	private String msgId;

	private String busiId;

	private String busiTitle;

	private String picUrl;

	/**
	 * Raw JSON text; nothing here parses it, so each reader decodes it.
	 */
	private String extJson;

	private String date;

	/**
	 * Int session type, 0 until set; no constants for it are defined here.
	 */
	private int sessionType;

	/**
	 * Starts false.
	 */
	private boolean isRead;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public void setBusiId(String busiId) {
		this.busiId = busiId;
	}

	public String getBusiId() {
		return busiId;
	}

	public void setBusiTitle(String busiTitle) {
		this.busiTitle = busiTitle;
	}

	public String getBusiTitle() {
		return busiTitle;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}

	public String getExtJson() {
		return extJson;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public int getSessionType() {
		return sessionType;
	}

}
