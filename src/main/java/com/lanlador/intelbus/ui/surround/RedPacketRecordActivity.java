/*
 * Screen that only sets activity_ticketroll as its content and keeps no state or listeners of its
 * own.
 */
package com.lanlador.intelbus.ui.surround;

import android.os.Bundle;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 电子红包
 */
public class RedPacketRecordActivity extends ExActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticketroll);
		
	}

}
