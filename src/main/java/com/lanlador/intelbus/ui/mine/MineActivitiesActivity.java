/*
 * Shows the activity-area page: it loads the shared items layout, sets the title bar text and
 * colour, and wires the back image to ActivitiesBackListener. Nothing else is loaded or listened
 * for here.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 活动专区
 * 
 *
 */
public class MineActivitiesActivity extends ExActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_items);
		
		((TextView)findViewById(R.id.msTextInfo)).setText("活动专区");
    	((TextView)findViewById(R.id.msTextInfo)).setTextColor(Color.parseColor("#757575"));
		((ImageView)findViewById(R.id.msRIm_back)).setOnClickListener(new ActivitiesBackListener(this));
	}

	
}
