/*
 * One-to-one chat screen for the member passed as a serialized "user" extra. Without that extra it
 * shows a message and closes before any view is set up. Messages for that member are read from the
 * shared message store at start, and again on each onUpdate from the notify service. The activity
 * registers for those calls in onCreate and unregisters in onDestroy. Sending adds the message to
 * the list at once, clears the input and hands the message to SendMessageTask.
 */
package com.lanlador.intelbus.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.ChatAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ServiceListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ChatMessage;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.List;

public class ChatActivity extends ExActivity implements
		android.view.View.OnClickListener, ServiceListener {

	private ImageView backButton;
	private TextView sendButton;
	private EditText inputEdit;
	private ListView messageList;
	private ChatAdapter messageAdapter;

	UserInfo friend;
	private InputMethodManager inputManager;

	ApiClient apiClient;

	private void loadMessages() {
		
		// The adapter's whole list is replaced with the store's copy for this member, so rows
		// added locally but not yet in the store disappear on reload.
		List list = AppEnvService.getInstance().messageStore.findChatMessages(friend.getMemberId());
		messageAdapter.setList(list);
		// An empty list has no last row, so the scroll is skipped instead of targeting position
		// -1.
		if (list.size() > 0) {
			messageList.smoothScrollToPosition(list.size() - 1);
		}
		
	}

	@Override
	public final void onUpdate() {
		loadMessages();
	}

	/**
	 * Alerts are ignored here; only onUpdate reloads the conversation.
	 */
	@Override
	public final void onAlert() {
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.chat_back)
			finish();
		else if (view.getId() == R.id.chat_send && inputEdit.getText().length() > 0) {
			// Reached only with non-empty input, so a tap on send with an empty field does
			// nothing.
			ChatMessage chatmessage = new ChatMessage();
			chatmessage.setFromMemberId(AppEnvService.getInstance().accountInfo
					.getMemberId());
			chatmessage
					.setFromMemberNickName(AppEnvService.getInstance().accountInfo
							.getNickname());
			chatmessage
					.setFromMemberPicUrl(AppEnvService.getInstance().accountInfo
							.getHeadPicUrl());
			chatmessage.setToMemberId(friend.getMemberId());
			chatmessage.setToMemberNickName(friend.getNickname());
			chatmessage.setMessage(inputEdit.getText().toString());
			// The message is shown before SendMessageTask runs, so it appears even if sending
			// fails, until the next reload replaces the list with the store's contents.
			messageAdapter.getList().add(chatmessage);
			messageAdapter.notifyDataSetChanged();
			messageList.smoothScrollToPosition(messageAdapter.getList()
					.size() - 1);
			inputEdit.setText("");
			(new SendMessageTask(this, this, chatmessage)).execute(new String[] { chatmessage
					.getMessage() });
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		apiClient = AppEnvService.getInstance().netClient;
		setContentView(R.layout.activity_chat);
		Bundle bundle1 = getIntent().getExtras();
		if (bundle1 != null && bundle1.containsKey("user")) {
			friend = (UserInfo) bundle1.getSerializable("user");
		} else {
			UiEnvService.showMessage(ChatActivity.this, "未知会员");
			finish();
			// The return keeps the rest of onCreate from dereferencing the null friend.
			return;
		}
		inputManager = (InputMethodManager) getApplication()
				.getSystemService("input_method");
		((TextView) findViewById(R.id.tv_title)).setText(friend.getNickname());
		backButton = (ImageView) findViewById(R.id.chat_back);
		backButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.chat_send);
		sendButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.chat_input);
		inputEdit.setOnFocusChangeListener(new ChatFocusListener(this));
		messageList = (ListView) findViewById(R.id.chat_list);
		messageAdapter = new ChatAdapter(this);
		messageList.setAdapter(messageAdapter);
		loadMessages();
		// The listener is registered only after the adapter exists, since onUpdate calls
		// loadMessages, which uses it.
		AppEnvService.getInstance().notifyService.addServiceListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppEnvService.getInstance().notifyService.removeServiceListener(this);
	}
}
