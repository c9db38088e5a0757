/*
 * Sets up the my-messages screen: a grey 我的信息 title, a back icon bound to MineNewsBackClick, and a
 * ChatMsgFragment placed into mine_news_content.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExFragmentActivity;
import com.lanlador.intelbus.ui.chat.ChatMsgFragment;

/**
 * "My messages" page: hosts the chat tab (sessions, contacts, social services) under a back icon
 * handled by MineNewsBackClick.
 */
public class MineNewsActivity extends ExFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_news);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("我的信息");
		titleText.setTextColor(Color.parseColor("#757575"));
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(new MineNewsBackClick(this));
		// Adds the fragment only on a fresh start. After recreation the fragment manager restores
		// the earlier ChatMsgFragment, and adding again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.mine_news_content, new ChatMsgFragment()).commit();
		}
	}

}
