/*
 * A focus-change listener tied to a ChatActivity; its callback reads neither the view nor the
 * focus flag.
 */
package com.lanlador.intelbus.ui.chat;

import android.view.View;

final class ChatFocusListener implements View.OnFocusChangeListener {

  final ChatActivity chatActivity;

  ChatFocusListener(ChatActivity activity) {
    this.chatActivity = activity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean) {

  }
}
