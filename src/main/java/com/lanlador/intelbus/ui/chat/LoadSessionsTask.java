/*
 * Fetches the friend list from the server and hands it to the chat fragment's contact adapter, or
 * passes a failed reply's code to the shared error handler.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.response.UsersResult;

import java.util.ArrayList;
import java.util.List;

final class LoadSessionsTask extends LoadingTask {

  final ChatMsgFragment fragment;

  public LoadSessionsTask(ChatMsgFragment fragment, Activity arg1) {
    super(arg1);
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    UsersResult usersResult = (UsersResult) paramObject;

    if (usersResult.isSuccess()) {
      // The users are copied in order into a new list, so the adapter holds its own list rather
      // than the response's.
      List<UserInfo> friendList = new ArrayList<UserInfo>();
      List<UserInfo> userList = usersResult.getUsers();
      for (UserInfo userInfo : userList) {
        friendList.add(userInfo);
      }
      fragment.contactAdapter.setList(friendList);
    } else {
      UiEnvService.getInstance().handleErrorCode(activity,
          usersResult.getResultCode(), usersResult.getResultCodeMsg());
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject) {
    return fragment.apiClient.getFriendList();
  }
}
