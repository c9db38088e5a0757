/*
 * Shows the label screen. onCreate fills the grid from MineLabelAdapter and registers this
 * activity as the click listener for the back and add icons. onClick routes those two ids, either
 * going back or opening MineLabelAddActivity.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class MineLabelActivity extends ExActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView titleText;
	private ImageView addButton;
	
	private GridView labelGrid;
	
	
	@Override
	public void onClick(View v) {
	// Any other view id falls to default and is ignored, so a view registered here without its own
	// case does nothing.
	switch(v.getId()){	
	case R.id.top_back_iv:
	{
		onBackPressed();
		break;
	}
	case R.id.top_mngmt_iv:
	{
		startActivity(new Intent(this, MineLabelAddActivity.class));
		break;
	}
	    default:break;
	}
		
	}
	/************************************************************
	 * #5 Lifecycle Overrides
	 ************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_label_main);
		
		backButton = (ImageView) findViewById(R.id.top_back_iv);
		
		titleText = (TextView) findViewById(R.id.top_title_text_tv);
		titleText.setText("标签");
		titleText.setTextColor(Color.parseColor("#777777"));
		
		addButton = (ImageView) findViewById(R.id.top_mngmt_iv);
		// The top management icon is given the add drawable; its clicks reach the top_mngmt_iv
		// case in onClick.
		addButton.setBackgroundResource(R.drawable.ic_add);
		
		labelGrid = (GridView) findViewById(R.id.label_gridview);
		labelGrid.setAdapter(new MineLabelAdapter(this));
		
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
}
