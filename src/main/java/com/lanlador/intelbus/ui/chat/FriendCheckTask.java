/*
 * Asks the server whether the member id passed to execute is already a friend and, if so, swaps
 * FriendsInfoActivity's add-friend button for the send-message button.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.FriendRelation;

final class FriendCheckTask extends LoadingTask {

  final FriendsInfoActivity friendsInfoActivity;

  public FriendCheckTask(FriendsInfoActivity arg0, Activity arg1) {
    super(arg1);
    this.friendsInfoActivity = arg0;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    FriendRelation friendRelation = (FriendRelation) paramObject;
    if (friendRelation.isSuccess()) {
      // When the relation is false the buttons keep the visibility they already had, so the
      // add-friend button stays as it was.
      if (friendRelation.getFriendsRelation()) {
        friendsInfoActivity.addFriendButton.setVisibility(View.GONE);
        friendsInfoActivity.sendMessageButton.setVisibility(View.VISIBLE);
      }
    } else {
      UiEnvService.getInstance().handleErrorCode(activity,
          friendRelation.getResultCode(), friendRelation.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    String[] strArr = (String[]) paramArrayOfObject;
    return friendsInfoActivity.api.friendExists(strArr[0]);
  }
}
