/*
 * Models one chat message between two members: message id, sender id, nickname and picture url,
 * recipient id and nickname, the text and a date. Each string field has a getter and setter; the
 * numeric id can only be set.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class ChatMessage extends BaseResponse {

	private static final long serialVersionUID = -2395770376174530310L;

	/**
	 * Int row id, separate from the string msgId; it stays 0 until setId is called.
	 */
	private int id;

	private String msgId;

	private String fromMemberId;

	private String fromMemberNickName;

	private String fromMemberPicUrl;

	private String toMemberId;

	private String toMemberNickName;

	private String message;

	/**
	 * Date is kept as a string; nothing here parses or checks its format, so ordering messages by
	 * it depends on the sender's format.
	 */
	private String date;

	public String getMsgId() {
		return msgId;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getFromMemberId() {
		return fromMemberId;
	}

	public void setFromMemberId(String fromMemberId) {
		this.fromMemberId = fromMemberId;
	}

	public String getFromMemberNickName() {
		return fromMemberNickName;
	}

	public void setFromMemberNickName(String fromMemberNickName) {
		this.fromMemberNickName = fromMemberNickName;
	}

	public String getFromMemberPicUrl() {
		return fromMemberPicUrl;
	}

	public void setFromMemberPicUrl(String fromMemberPicUrl) {
		this.fromMemberPicUrl = fromMemberPicUrl;
	}

	public String getToMemberId() {
		return toMemberId;
	}

	public void setToMemberId(String toMemberId) {
		this.toMemberId = toMemberId;
	}

	public String getToMemberNickName() {
		return toMemberNickName;
	}

	public void setToMemberNickName(String toMemberNickName) {
		this.toMemberNickName = toMemberNickName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
