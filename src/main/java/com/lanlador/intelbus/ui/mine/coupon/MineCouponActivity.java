/*
 * Inflates one layout on top of ExActivity's creation steps and adds no behaviour of its own.
 */
package com.lanlador.intelbus.ui.mine.coupon;

import android.os.Bundle;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class MineCouponActivity extends ExActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_coupon);
	}

}
