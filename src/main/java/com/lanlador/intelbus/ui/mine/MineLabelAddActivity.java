package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.lanlador.framework.ui.ExActivity;
import com.lanlador.intelbus.R;

/**
 * Extends the framework ExActivity from com.lanlador.framework.ui, not the intelbus one that the
 * sibling screens extend.
 */
public class MineLabelAddActivity extends ExActivity{
	private EditText labelEdit;
	private GridView labelGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_label_main);
		
		labelEdit = (EditText) findViewById(R.id.label_txt);
		
		labelGrid = (GridView) findViewById(R.id.label_gridview);
		
		labelGrid.setAdapter(new MineLabelAddAdapter (this));
		
	}
}
