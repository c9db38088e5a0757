package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 我的钱包
 */
public class MineWalletActivity extends ExActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the activity_mine_items layout: a title bar with the page name and a back button.
		setContentView(R.layout.activity_mine_items);

		((TextView) findViewById(R.id.msTextInfo)).setText("我的钱包");
		((TextView) findViewById(R.id.msTextInfo)).setTextColor(Color.parseColor("#757575"));
		((ImageView) findViewById(R.id.msRIm_back)).setOnClickListener(new WalletBackListener(this));
	}
}
