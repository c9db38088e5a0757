/*
 * Shows a member's profile in one of two modes chosen by the "type" extra: type 1 shows a user
 * found by search or a nearby listing and lets the viewer send a friend request, type 2 shows a
 * pending friend request from a chat session and lets the viewer agree or refuse. onCreate reads
 * the extras, builds only the dialogs its mode needs and starts the avatar download plus, in type
 * 1, a friendship check. View clicks open those dialogs, and each dialog's confirm button starts
 * FriendRequestTask or FriendApplyTask, which read the fields user, chatSession, addType,
 * messageInput and disagreeInput set here.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.AgreeType;
import com.lanlador.intelbus.ui.ExActivity;

public class FriendsInfoActivity extends ExActivity implements
		DialogInterface.OnClickListener, View.OnClickListener {

	/**
	 * Stays 0 when the extras lack "type"; with 0 neither mode's dialogs nor texts are set up.
	 */
	private int type = 0;

	/**
	 * Filled only in type 1 from the "user" extra, and passed on again when opening the chat
	 * screen.
	 */
	UserInfo user;
	/**
	 * Filled only in type 2 from the "chat_session" extra; its message id identifies the request
	 * answered by FriendApplyTask.
	 */
	ServiceMessage chatSession;

	private ImageView backButton;
	ImageView avatarView;
	private TextView nameText, subtitleText, signatureText;
	TextView addFriendButton;// 加好友

	TextView sendMessageButton;

	private LinearLayout actionLayout;
	private TextView agreeButton;
	private TextView disagreeButton;

	private TextView memoText;// 好友申请留言

	/**
	 * Sent unchanged by FriendRequestTask; NearMemberActivity passes SearchType.TYPE_NEAR_FRIENDS,
	 * while FriendSearchTask passes nothing, leaving 0.
	 */
	int addType = 0;// 请求加好友的type

	EditText messageInput, disagreeInput;

	private AlertDialog addDialog, agreeDialog, disagreeDialog;

	private final String confirmText = "确定";// 确定按钮
	private final String cancelText = "取消";// 取消按钮

	ApiClient api;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dialogs are told apart by identity; only BUTTON2, the button given confirmText by
		// setButton2, starts work, and the cancel button just lets the dialog close.
		if (dialog == addDialog) {
			messageInput.getParent().recomputeViewAttributes(messageInput);
			if (which == DialogInterface.BUTTON2) {
				new FriendRequestTask(FriendsInfoActivity.this,
						FriendsInfoActivity.this).execute();
			}
		} else if (dialog == agreeDialog) {
			if (which == DialogInterface.BUTTON2) {
				// The agree and disagree paths share FriendApplyTask and differ only in the code
				// passed, which also decides whether the refusal note is sent.
				new FriendApplyTask(FriendsInfoActivity.this,
						FriendsInfoActivity.this)
						.execute(new Integer[] { AgreeType.TYPE_AGREE.getCode() });
			}
		} else if (dialog == disagreeDialog) {
			if (which == DialogInterface.BUTTON2) {
				new FriendApplyTask(FriendsInfoActivity.this,
						FriendsInfoActivity.this)
						.execute(new Integer[] { AgreeType.TYPE_DIS_AGREE.getCode() });
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_back_image_btn) {
			finish();
		} else if (v.getId() == R.id.add_friends) {
			addDialog.show();
		} else if (v.getId() == R.id.agree_button) {
			agreeDialog.show();
		} else if (v.getId() == R.id.disagree_button) {
			disagreeDialog.show();
		} else if (v.getId() == R.id.send_message) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", user);
			// Hands the user to screen 45 and finishes this activity, so going back does not
			// return to the profile.
			UiEnvService.getInstance().startActivity(45, bundle);
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = AppEnvService.getInstance().netClient;
		setContentView(R.layout.friend_info_layout);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("type")) {
				type = bundle.getInt("type");
			}
			if (type == 1) {
				if (bundle.containsKey("user")) {
					user = (UserInfo) bundle.getSerializable("user");
				}
			} else if (type == 2) {
				if (bundle.containsKey("chat_session")) {
					chatSession = (ServiceMessage) bundle
							.getSerializable("chat_session");
				}
			}
			if (bundle.containsKey("add_type")) {
				addType = bundle.getInt("add_type");
			}
		}

		TextView headerTitle = (TextView) findViewById(R.id.header_title_text);
		headerTitle.setText("详细资料");
		backButton = (ImageView) findViewById(R.id.header_back_image_btn);
		backButton.setOnClickListener(this);

		avatarView = (ImageView) findViewById(R.id.avatar);
		nameText = (TextView) findViewById(R.id.name);
		subtitleText = (TextView) findViewById(R.id.subtitle);
		signatureText = (TextView) findViewById(R.id.signature);
		addFriendButton = (TextView) findViewById(R.id.add_friends);
		addFriendButton.setOnClickListener(this);
		sendMessageButton = (TextView) findViewById(R.id.send_message);
		sendMessageButton.setOnClickListener(this);

		actionLayout = (LinearLayout) findViewById(R.id.action_layout);
		agreeButton = (TextView) findViewById(R.id.agree_button);
		agreeButton.setOnClickListener(this);
		disagreeButton = (TextView) findViewById(R.id.disagree_button);
		disagreeButton.setOnClickListener(this);
		memoText = (TextView) findViewById(R.id.memo_message);

		// addDialog exists only in type 1, and agreeDialog and disagreeDialog only in type 2; the
		// EditTexts placed in them are the inputs the friend tasks read later.
		if (type == 1) {
			messageInput = new EditText(FriendsInfoActivity.this);
			addDialog = new AlertDialog.Builder(FriendsInfoActivity.this)
					.create();
			addDialog.setView(messageInput);
			addDialog.setTitle("好友申请留言");
			addDialog.setButton(cancelText, this);
			addDialog.setButton2(confirmText, this);
		} else if (type == 2) {
			agreeDialog = new AlertDialog.Builder(FriendsInfoActivity.this)
					.create();
			agreeDialog.setTitle("好友申请审核");
			agreeDialog.setButton(cancelText, this);
			agreeDialog.setButton2(confirmText, this);

			disagreeInput = new EditText(FriendsInfoActivity.this);
			disagreeDialog = new AlertDialog.Builder(FriendsInfoActivity.this)
					.create();
			disagreeDialog.setView(disagreeInput);
			disagreeDialog.setTitle("拒绝好友留言");
			disagreeDialog.setButton(cancelText, this);
			disagreeDialog.setButton2(confirmText, this);
		}

		// The friendship check may later hide the add button and show the send button; until it
		// returns, the current visibility applies.
		if (type == 1) {
			nameText.setText(user.getNickname());
			subtitleText.setText(user.getMemberId());
			signatureText.setText(user.getRemark());
			new AvatarLoadTask(FriendsInfoActivity.this)
					.execute(new String[] { user.getHeadPicUrl() });
			new FriendCheckTask(FriendsInfoActivity.this,
					FriendsInfoActivity.this)
					.execute(new String[] { user.getMemberId() });
		} else if (type == 2) {
			nameText.setText(chatSession.getBusiTitle());
			subtitleText.setText(chatSession.getBusiId());
			// extJson is parsed as a JSON object and its "addMemo" string is shown in memoText.
			JSONObject json = JSONObject.parseObject(chatSession.getExtJson());
			memoText.setText(json.getString("addMemo"));
			new AvatarLoadTask(FriendsInfoActivity.this)
					.execute(new String[] { chatSession.getPicUrl() });
			// A pending request replaces the add-friend button with the agree/refuse action row.
			addFriendButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.VISIBLE);
		}
	}
}
