/*
 * Handles taps on a contact row's icon. It reads the Friend stored as the view's tag and either
 * starts a LineQueryTask with the contact's phone or opens an SMS compose screen holding an
 * invitation. PhoneContactAdapter picks the branch by setting the friend status and the otherInfo
 * marker before tagging the icon, so both classes must agree on those markers.
 */
package com.lanlador.intelbus.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.Friend;
import com.lanlador.intelbus.types.FriendType;

final class ContactClickListener implements View.OnClickListener {

	/**
	 * The adapter's activity fields supply the context for the task and for starting the SMS
	 * screen.
	 */
	final PhoneContactAdapter owner;

	ContactClickListener(final PhoneContactAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View view) {
		// Existing friends open their profile, like members still to be added.
		if (((Friend) view.getTag()).getFriendStatus() == FriendType.TYPE_FRIENDS.getCode()) {
			new LineQueryTask(owner, owner.activity)
					.execute(new String[] { ((Friend) view.getTag()).getPhone() });
			System.out
					.println("MatchPhoneContactAdapter : null == arg0.getTag()");
		} else if (((Friend) view.getTag()).getOtherInfo().equals("0x001")) {
			new LineQueryTask(owner, owner.activity)
					.execute(new String[] { ((Friend) view.getTag()).getPhone() });
			System.out
					.println("MatchPhoneContactAdapter : ((PhoneContact) arg0.getTag()).getOtherInfo().equals(\"0x001\")");
		} else {

			// Every other contact, including those marked 0x002, gets a text invitation; the
			// literal 名字 is stripped from the phone before it goes into the smsto: URI.
			final String phone = ((Friend) view
					.getTag()).getPhone().replace(
					"名字", "");
			System.out.println("MatchPhoneContactAdapter : " + phone);
			Uri uri = Uri.parse((new StringBuilder("smsto:")).append(phone)
					.toString());
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			String Nikename = AppEnvService.getInstance().accountInfo.getNickname();
			String Phone = AppEnvService.getInstance().accountInfo.getPhone();
			// Phone is reused for the invitation body: the nickname, the account's own phone in
			// brackets, then fixed text. That body, not a number, becomes sms_body.
			Phone = (new StringBuilder(String.valueOf(Nikename))).append("[")
					.append(Phone).append("]邀请您一起使用东莞市智能公交").toString();
			System.out.println((new StringBuilder(
					"MatchPhoneContactAdapter : Nikename=")).append(Nikename)
					.append("  Phone=").append(Phone).toString());
			System.out
					.println("MatchPhoneContactAdapter : ((PhoneContact) arg0.getTag()).getOtherInfo().equals(\"0x002\")");
			intent.putExtra("sms_body", Phone);
			// Starts from activity7, the Activity passed to the adapter's constructor.
			owner.activity7.startActivity(intent);
			Log.e("MatchPhoneContactAdapter",
					"startActivity  to web explorer/browser!");
		}

	}

}
