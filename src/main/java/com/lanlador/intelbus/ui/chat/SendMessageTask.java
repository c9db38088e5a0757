/*
 * Sends one chat text to the friend shown in ChatActivity and, after the server accepts it, stores
 * the message locally and writes a session summary for the chat list. The text sent is the first
 * string passed to execute, while the message stored is the ChatMessage given to the constructor.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ChatMessage;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.types.MessageType;

import java.util.Date;

final class SendMessageTask extends LoadingTask {

  final ChatActivity chatActivity;

  /**
   * 消息初始data
   */
  private ChatMessage chatSession;

  public SendMessageTask(ChatActivity activity, Activity arg1,
      ChatMessage chatMessage) {
    super(arg1, false);
    chatActivity = activity;
    this.chatSession = chatMessage;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    BaseResponse baseResponse = (BaseResponse) paramObject;
    if (baseResponse.isSuccess()) {
      // The message is saved only on a successful reply, keyed by the recipient's member id.
      AppEnvService.getInstance().messageStore.saveChatMessage(chatSession,
          chatSession.getToMemberId());

      // The summary carries the friend's id, name and avatar, the current time and the message
      // session type, with the text as "lastMsg" in its JSON extras, e.g. {"lastMsg":"hi"}.
      ServiceMessage serviceMessage = new ServiceMessage();
      serviceMessage.setBusiId(chatActivity.friend.getMemberId());
      serviceMessage.setBusiTitle(chatActivity.friend.getNickname());
      serviceMessage.setPicUrl(chatActivity.friend.getHeadPicUrl());
      serviceMessage.setDate(TimeFormatUtil.format(new Date()));
      serviceMessage.setSessionType(MessageType.TYPE_MSG.getCode());

      JSONObject jsonHelper = new JSONObject();
      jsonHelper.put("lastMsg", chatSession.getMessage());
      serviceMessage.setExtJson(jsonHelper.toJSONString());
      AppEnvService.getInstance().messageStore.saveChatSession(serviceMessage);

    } else {
      UiEnvService.getInstance().handleErrorCode(activity,
          baseResponse.getResultCode(), baseResponse.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    String[] strArr = (String[]) paramArrayOfObject;
    return chatActivity.apiClient.sendChat(chatActivity.friend.getMemberId(),
        strArr[0]);
  }
}
