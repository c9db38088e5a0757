/*
 * Merchant search screen. onCreate inflates its layout, gives the search input a transparent
 * background, sets the label beside it to grey text and keeps the input and result list in fields.
 */
package com.lanlador.intelbus.ui.surround;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class MerchantQuerryActivity extends ExActivity {
	
	private EditText searchInput;

	private ListView resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_querry);

		searchInput = (EditText) findViewById(R.id.actionbar_contact_search_search_et);
		searchInput.setBackgroundResource(R.drawable.et_transparent);
		
		TextView searchView = ((TextView) findViewById(R.id.actionbar_contact_search_search_tv));
		searchView.setText("搜索");
		// Color.parseColor reads #RRGGBB here and throws IllegalArgumentException on a malformed
		// string.
		searchView.setTextColor(Color.parseColor("#767676"));
		
		resultList = (ListView) findViewById(R.id.tencent_avatar_gridGallery);

	}
}
