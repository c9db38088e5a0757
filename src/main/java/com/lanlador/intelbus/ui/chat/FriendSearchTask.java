/*
 * Looks up a member by the phone string passed to execute from the chat fragment and opens screen
 * 42 with the found user on success, otherwise reports the error code.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;
import android.os.Bundle;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

final class FriendSearchTask extends LoadingTask {

  final ChatMsgFragment fragment;

  public FriendSearchTask(ChatMsgFragment fragment, Activity arg1) {
    super(arg1);
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    UserInfo userInfo = (UserInfo) paramObject;
    if (userInfo.isSuccess()) {
      Bundle bundle = new Bundle();
      // Unlike AddFriendsTask, no add_type is put, so FriendsInfoActivity keeps its default
      // addType of 0.
      bundle.putInt("type", 1);
      bundle.putSerializable("user", userInfo);
      UiEnvService.getInstance().startActivity(42, bundle);
    } else {
      UiEnvService.getInstance().handleErrorCode(activity,
          userInfo.getResultCode(), userInfo.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    String[] strArr = (String[]) paramArrayOfObject;
    return fragment.apiClient.queryMemberByPhone(strArr[0]);
  }
}
