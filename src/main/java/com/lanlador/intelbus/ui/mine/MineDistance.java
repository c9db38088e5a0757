/*
 * Displays the distance layout and nothing more; no title, listeners or data are set up in
 * onCreate.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class MineDistance extends ExActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_distance);
	}
}
