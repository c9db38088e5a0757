/*
 * Sends the user's answer to a pending friend request shown in FriendsInfoActivity, then on
 * success deletes that request's chat session locally and closes the screen. The answer code is
 * the first Integer passed to execute, and the request is identified by the session's message id.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.types.AgreeType;

final class FriendApplyTask extends LoadingTask {
  final FriendsInfoActivity friendsInfoActivity;

  public FriendApplyTask(FriendsInfoActivity activity, Activity arg1) {
    super(arg1);
    this.friendsInfoActivity = activity;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    BaseResponse baseResponse = (BaseResponse) paramObject;
    if (baseResponse.isSuccess()) {
      AppEnvService.getInstance().messageStore.deleteChatSession(friendsInfoActivity.chatSession.getId());
      friendsInfoActivity.finish();
    } else {
      UiEnvService.getInstance().handleErrorCode(activity,
          baseResponse.getResultCode(), baseResponse.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    Integer[] integers = (Integer[]) paramArrayOfObject;
    // Agreeing sends an empty note and never reads disagreeInput, which exists only on the type 2
    // screen; any other code sends the refusal text typed in the disagree dialog.
    String desc = (integers[0].intValue() == AgreeType.TYPE_AGREE.getCode() ? "" : this.friendsInfoActivity.disagreeInput.getText()
        .toString());
    return this.friendsInfoActivity.api.validateFriendRequest(this.friendsInfoActivity.chatSession.getMsgId(),
        integers[0].intValue(), desc);
  }
}
