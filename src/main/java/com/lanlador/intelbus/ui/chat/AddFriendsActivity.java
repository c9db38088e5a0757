/*
 * Screen for finding a member by phone number. onCreate wires the back button and the title action
 * button to the same click handler; the action button is relabelled as a search button and made
 * visible. On back the screen finishes; on search it starts AddFriendsTask with the typed text.
 * The ApiClient is taken from the shared AppEnvService when the screen is created.
 */
package com.lanlador.intelbus.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class AddFriendsActivity extends ExActivity implements
		android.view.View.OnClickListener {

	private ImageView backButton;
	private TextView searchButton;
	private EditText phoneEdit;

	ApiClient apiClient;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		apiClient = AppEnvService.getInstance().netClient;
		setContentView(R.layout.activity_addfriends);
		backButton = (ImageView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.btnAction);
		searchButton.setText("搜索");
		searchButton.setOnClickListener(this);
		searchButton.setVisibility(View.VISIBLE);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnBack) {
			finish();
		} else if (view.getId() == R.id.btnAction) {
			String s = phoneEdit.getText().toString();
			// The text is not trimmed, so input made only of spaces passes this check and is sent.
			if (s.length() <= 0) {
				UiEnvService.showMessage(AddFriendsActivity.this, "请输入对方手机号");
			} else {
				(new AddFriendsTask(this, this)).execute(new String[] { s });
			}
		}
	}
}
