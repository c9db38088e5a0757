/*
 * Sends a friend request for the member shown in FriendsInfoActivity and closes that screen once
 * the server accepts it; errors go to the shared error handler.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class FriendRequestTask extends LoadingTask{
  final FriendsInfoActivity friendsInfoActivity;

  public FriendRequestTask(FriendsInfoActivity arg0, Activity arg1) {
    super(arg1);
    this.friendsInfoActivity = arg0;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    BaseResponse baseResponse = (BaseResponse) paramObject;
    if (baseResponse.isSuccess()) {
      this.friendsInfoActivity.finish();
    } else {
      UiEnvService.getInstance().handleErrorCode(activity, baseResponse.getResultCode(),
          baseResponse.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    // Takes no execute arguments: the member id, the add type from the launching bundle and the
    // typed note are all read from the activity.
    return this.friendsInfoActivity.api.addFriend(friendsInfoActivity.user.getMemberId(), friendsInfoActivity.addType,
        friendsInfoActivity.messageInput.getText().toString());
  }
}
