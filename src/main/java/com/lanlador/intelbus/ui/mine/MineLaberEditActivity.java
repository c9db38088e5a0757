/*
 * Nickname editing screen. onCreate loads the nickname layout, takes the shared network client
 * from AppEnvService, and hands the save text and the back icon to LabelEditSaveClick and
 * LabelEditBackClick, each given this activity.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class MineLaberEditActivity extends ExActivity {
	//昵称输入框
	EditText nicknameEdit;
	
	/**
	 * Assigned in onCreate from the shared AppEnvService client, so it is null before onCreate
	 * runs.
	 */
	ApiClient netClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_info_nickname_edit);
		
		netClient = AppEnvService.getInstance().netClient;
		
		((TextView) findViewById(R.id.top_title_text_tv)).setText("昵称");
		((TextView) findViewById(R.id.top_title_text_tv)).setTextColor(Color.parseColor("#7E7E7E"));
		
		nicknameEdit=(EditText) findViewById(R.id.mine_info_nickname_edit_et);
		
		((TextView) findViewById(R.id.top_mngmt_tv)).setOnClickListener(new LabelEditSaveClick(this));
    	((ImageView) findViewById(R.id.top_back_iv)).setOnClickListener(new LabelEditBackClick(this));
	}
}
