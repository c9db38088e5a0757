/*
 * Deletes one chat session when its delete control is clicked, removing it from storage and from
 * the fragment's session list, then closing the fragment's loading dialog.
 */
package com.lanlador.intelbus.ui.chat;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.ServiceMessage;

final class ChatItemDeleteListener implements View.OnClickListener {

  final ChatMsgFragment fragment;

  private final int position;

  ChatItemDeleteListener(ChatMsgFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    // The stored position is one past the adapter index: position 3 reads adapter item 2.
    ServiceMessage serviceMessage = (ServiceMessage) fragment.sessionAdapter
        .getItem(position - 1);
    AppEnvService.getInstance().messageStore.deleteChatSession(serviceMessage
        .getId());
    fragment.sessionAdapter.getList().remove(serviceMessage);
    fragment.sessionAdapter.notifyDataSetChanged();
    fragment.loadingDialog.dismiss();
  }
}
