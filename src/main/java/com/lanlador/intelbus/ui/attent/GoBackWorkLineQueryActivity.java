/*
 * Search screen for bus lines. onCreate reads fromAttenAct from the extras, styles the search
 * button and attaches a RouteNameAdapter to the result list with an empty view. The search button
 * runs StationSearchTask with the typed keyword. Typing, the clear icon and taps on a result are
 * handled by LineQueryTextWatcher, ClearTextClickListener and LineQueryItemClickListener, each
 * given this activity. searchTimer lives from onCreate to onDestroy.
 */
package com.lanlador.intelbus.ui.attent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.RouteNameAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.ExActivity;
import com.lanlador.intelbus.cache.PinyinUtil;

import java.util.Timer;

public class GoBackWorkLineQueryActivity extends ExActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView searchButton;
	EditText searchInput;
	ImageView clearButton;
	private ListView resultListView;
	RouteNameAdapter lineAdapter;
	com.lanlador.intelbus.net.ApiClient netClient;
	Timer searchTimer;
	/**
	 * Stays -1 if the extra is missing; GoBackWorkFragment sends 0 for the up card and 1 for the
	 * down card.
	 */
	int fromAttenAct = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.onBackPressed();
			break;
		case R.id.bt_right_menu_icon:
			String keyword = this.searchInput.getText().toString();
			// An empty or null keyword only shows a toast, and no search task is started.
			if (TextUtils.isEmpty(keyword)) {
				UiEnvService.getInstance().showToast(this, "请输入线路名先");
				break;
			}
			new StationSearchTask(this, this, keyword).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extra = this.getIntent().getExtras();
		if (extra.containsKey("fromAttenAct")) {
			this.fromAttenAct = extra.getInt("fromAttenAct");
		}

		// The timer exists before the text watcher is attached, and it is cancelled in onDestroy.
		// Cancelling ends its thread and drops any tasks still scheduled.
		searchTimer = new Timer();

		setContentView(R.layout.home_attent_line_query);

		netClient = AppEnvService.getInstance().netClient;

		backButton = (ImageView) findViewById(R.id.back);
		searchInput = (EditText) findViewById(R.id.search_edit);
		searchInput.setHint("输入线路名");

		searchButton = (TextView) findViewById(R.id.bt_right_menu_icon);
		searchButton.setText("搜索");
		searchButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.backtowork_button));
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setTextColor(Color.WHITE);

		LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The dp values are converted with PinyinUtil.dpToPx and truncated by the int cast. At a
		// density of 1.5, 3 dp gives 4.5, which becomes 4 px.
		paramsButton.setMargins((int) PinyinUtil.dpToPx(this, 3),
				(int) PinyinUtil.dpToPx(this, 3),
				(int) PinyinUtil.dpToPx(this, 3),
				(int) PinyinUtil.dpToPx(this, 3));
		searchButton.setLayoutParams(paramsButton);

		searchButton.setPadding((int) PinyinUtil.dpToPx(this, 6),
				(int) PinyinUtil.dpToPx(this, 6),
				(int) PinyinUtil.dpToPx(this, 6),
				(int) PinyinUtil.dpToPx(this, 6));

		searchButton.setVisibility(View.VISIBLE);

		resultListView = (ListView) findViewById(R.id.result);

		lineAdapter = new RouteNameAdapter(this, this.getLayoutInflater());
		resultListView.setAdapter(lineAdapter);
		UiEnvService.getInstance().setEmptyView(this, resultListView);

		searchInput.addTextChangedListener(this.textWatcher);
		clearButton = (ImageView) findViewById(R.id.clear_text_icon);
		clearButton.setOnClickListener(new ClearTextClickListener(this));

		backButton.setOnClickListener(this);
		resultListView.setOnItemClickListener(itemClickListener);
		searchButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		searchTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Field initializers run while the activity is constructed, before onCreate, so both listeners
	 * exist by the time onCreate attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new LineQueryItemClickListener(
			this);

	private TextWatcher textWatcher = new LineQueryTextWatcher(this);

}
