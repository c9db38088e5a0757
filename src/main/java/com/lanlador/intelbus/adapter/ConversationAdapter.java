/*
 * Binds conversation rows from ServiceMessage items: the title is the message's title and the
 * subtitle is built from its JSON extra data according to the session type. Plain messages show
 * the stored last message. Friend requests show the request type's description and memo, and
 * friend replies show the result's description and memo.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.types.AgreeType;
import com.lanlador.intelbus.types.MessageType;
import com.lanlador.intelbus.types.SearchType;

public final class ConversationAdapter extends ActivityListAdapter {
	private LayoutInflater inflater;

	public ConversationAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		ConversationRowHolder holder;

        if (view == null) {
            holder = new ConversationRowHolder();
            view = inflater.inflate(R.layout.conversation_row, null);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar_image_view);
            holder.title = (TextView) view.findViewById(R.id.title_text_view);
            holder.lastMessage = (TextView) view.findViewById(R.id.subtitle_text_view);
            view.setTag(holder);
        } else {
            holder = (ConversationRowHolder) view.getTag();
        }

        ServiceMessage serviceMessage = (ServiceMessage)list.get(position);

        holder.avatar.setBackgroundResource(R.drawable.profile_icon);

        holder.title.setText(serviceMessage.getBusiTitle());
        // Session types are compared against MessageType codes; for any other type the subtitle
        // text is left unchanged.
        if(serviceMessage.getSessionType()== MessageType.TYPE_MSG.getCode()){
            JSONObject lineInfo = JSONObject.parseObject(
                    serviceMessage.getExtJson());
           holder.lastMessage.setText(lineInfo.getString("lastMsg"));
        }
        //好友申请
        else if(serviceMessage.getSessionType()== MessageType.TYPE_FRIENDS_APPLY.getCode()){
        JSONObject json =JSONObject.parseObject(
                serviceMessage.getExtJson()
        );
        // Reads addType as an int and addMemo as a string and joins them with a colon, giving
        // "description:memo".
        holder.lastMessage.setText(SearchType.getDescription(json.getIntValue("addType")) +
                ":" + json.getString("addMemo"));
    }
    //好友回复 addMemo:  result
        else if(serviceMessage.getSessionType()== MessageType.TYPE_FRIENDS_ALLOW.getCode()){
        JSONObject json = JSONObject.parseObject(
                serviceMessage.getExtJson()
        );
        // Prefixes a fixed friend-request phrase, then the description for the result code, a
        // colon and the memo.
        holder.lastMessage.setText("请求添加好友" +
                AgreeType.getDescription(json.getIntValue("result")) + ":" + json.getString("addMemo"));
    }

		return view;
	}
}
