/*
 * Looks up a member by the phone string passed to execute and, on a successful reply, opens screen
 * 42 with the found user; a failed reply goes to the shared error handler instead. The lookup runs
 * in doInBackground through the owning AddFriendsActivity's API client, and onSuccess receives its
 * result.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;
import android.os.Bundle;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.types.SearchType;

final class AddFriendsTask extends LoadingTask {
  final AddFriendsActivity addFriendsActivity ; 

  public AddFriendsTask(AddFriendsActivity activity, Activity arg1) {
    super(arg1);
    this.addFriendsActivity = activity;
  }

  @Override
  public final void onSuccess(Object paramObject) {
    UserInfo userInfo = (UserInfo) paramObject;

    if (userInfo.isSuccess()) {
      Bundle bundle = new Bundle();
      // Type 1 and the key "user" are what FriendsInfoActivity.onCreate reads to show a searched
      // member; add_type carries SearchType.TYPE_FILTER, which FriendRequestTask later sends as
      // the request's add type.
      bundle.putInt("type", 1);
      bundle.putInt("add_type", SearchType.TYPE_FILTER.getCode());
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
    return addFriendsActivity.apiClient.queryMemberByPhone(strArr[0]);
  }
}
