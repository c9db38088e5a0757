/*
 * Shows the red packet page by inflating activity_mine_red_packet; no listeners or state are set
 * up here.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 我的红包
 */
public class MineRedPacketActivity extends ExActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_red_packet);
	}

}
