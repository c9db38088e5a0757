/*
 * Lists members near the device's last saved location and opens a member's profile when a row is
 * tapped. onCreate sets up the list with an empty view and starts NearMemberTask only when a
 * location exists, so without one the list stays empty.
 */
package com.lanlador.intelbus.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.InfoListAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.SearchType;
import com.lanlador.intelbus.ui.ExActivity;

import java.io.Serializable;

public class NearMemberActivity extends ExActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backButton;
	private ListView nearList;// 附近的用户

	InfoListAdapter adapter;

	ApiClient api;

	int pageSize = 20;

	int limit;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_back_image_btn) {
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = AppEnvService.getInstance().netClient;
		setContentView(R.layout.near_member_layout);

		backButton = (ImageView) findViewById(R.id.header_back_image_btn);
		backButton.setOnClickListener(this);
		nearList = (ListView) findViewById(R.id.near_list);
		nearList.setOnItemClickListener(this);

		adapter = new InfoListAdapter(this);
		nearList.setAdapter(adapter);
		UiEnvService.getInstance().setEmptyView(NearMemberActivity.this,
				nearList);
		// The radius comes from a string resource and must parse as an integer, or
		// Integer.parseInt throws and onCreate fails.
		limit = Integer.parseInt(getString(R.string.near_user_radius_str));
		GisCoord coord = AppEnvService.getInstance().database.getLastLocation();
		if(coord != null) {
			new NearMemberTask(NearMemberActivity.this,NearMemberActivity.this).execute(new GisCoord[] { coord });
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();

		bundle.putInt("type", 1);
		bundle.putInt("add_type", SearchType.TYPE_NEAR_FRIENDS.getCode());
		// The tap position is used as the adapter index directly; the bundle asks for type 1 with
		// add_type TYPE_NEAR_FRIENDS, so a friend request sent from that profile carries this add
		// type.
		bundle.putSerializable("user", (Serializable) adapter.getItem(position));

		UiEnvService.getInstance().startActivity(42, bundle);
	}
}
