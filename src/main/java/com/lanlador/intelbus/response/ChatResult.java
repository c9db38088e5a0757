/*
 * Carries two independent lists, chat sessions and chat messages, with the inherited status
 * fields. Each is set separately and stays null until its own setter is called.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 聊天结果
 * 
 */
public final class ChatResult extends BaseResponse{
	private static final long serialVersionUID = 8760739265084975811L;
	private List chatSessionList;
	private List chatMsgList;

	public final List getChatSessionList() {
		return chatSessionList;
	}

	public final void setChatSessionList(List chatSessionList) {
		this.chatSessionList = chatSessionList;
	}

	public final List getChatMsgList() {
		return chatMsgList;
	}

	public final void setChatMsgList(List chatMsgList) {
		this.chatMsgList = chatMsgList;
	}


	
	
}
