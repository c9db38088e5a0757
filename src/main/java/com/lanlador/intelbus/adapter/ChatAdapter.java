/*
 * Binds chat messages in two layouts: messages sent by the signed-in member use the mine layout,
 * and all others use the other layout. getItemViewType decides by comparing the account's member
 * id with the sender id. getView uses the same result to pick which layout to inflate.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.ChatMessage;

/**
 * Chat message adapter.
 *
 */

public final class ChatAdapter extends ActivityListAdapter {
    private Activity activity6;
	private LayoutInflater inflater;
	/**
	 * Type values must stay between 0 and getViewTypeCount()-1, so the list only hands back a
	 * recycled view of the same layout.
	 */
	private final int typeMine = 0;
	private final int typeOther = 1;

    public ChatAdapter(Activity activity) {
		super(activity);
        this.activity6 = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage listItem = (ChatMessage) list.get(position);
		return AppEnvService.getInstance().accountInfo.getMemberId().equals(listItem.getFromMemberId()) ? typeMine : typeOther;
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = view2;
		ChatRowHolder holder;

		ChatMessage chatmessage = (ChatMessage) list.get(position);

		if (view == null) {
			holder = new ChatRowHolder();

			if (type == typeMine)
				view = inflater.inflate(R.layout.chat_mine_row, null);
			else if(type == typeOther)
				view = inflater.inflate(R.layout.chat_other_row, null);

			holder.avatar = (ImageView) view.findViewById(R.id.avatar_image_view);
			holder.messageText = (TextView) view.findViewById(R.id.text_view);


			view.setTag(holder);
		} else {
			holder = (ChatRowHolder) view.getTag();
		}


		holder.avatar.setBackgroundResource(R.drawable.profile_icon);
		holder.messageText.setText(chatmessage.getMessage());

        // Caps bubbles at two thirds of the screen width; the integer division runs first, so 1080
        // gives 720 and 1000 gives 666.
        holder.messageText.setMaxWidth(AppEnvService.getInstance().widthPixels/3*2);

        System.out.println("AppEnvService.getInstance().widthPixels/3*2 = " + AppEnvService.getInstance().widthPixels / 3 * 2);
		return view;
	}
}
