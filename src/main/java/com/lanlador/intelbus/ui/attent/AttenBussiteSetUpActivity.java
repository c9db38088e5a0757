/*
 * Shows the line and station chosen for a commute care and sends the user on to the next settings
 * screen, carrying the same station, line and source extras it received.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.ui.ExActivity;

/*
 * 上下班设置页面，点击设置项时跳转到下一个设置页面
 */
public class AttenBussiteSetUpActivity extends ExActivity implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_attenAct_back:// 返回button
			onBackPressed();
			break;
		case R.id.rl_weekcareDay:
		// Both the week-day row and the alarm text open screen 124 with the unchanged extras, so
		// the next screen sees the same source value.
		case R.id.tv_setalarm:
			 Bundle bundle = new Bundle();
		     bundle.putSerializable("bussite", station);
		     bundle.putSerializable("busline", line);
		     bundle.putInt("fromAttenAct", source);
		     UiEnvService.startActivity(124, bundle);			
			break;
		default:
			break;
		}
	}

	private StationDetail station;
	private BusLineInfo line;
	private int source = -1;//源头->上下班提醒页面(0、1)，到站提醒页面（2）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attenbussite_setup);
		// Station and line are read once here and kept for onClick to pass along.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			station = (StationDetail) bundle.getSerializable("bussite");
			line = (BusLineInfo) bundle.getSerializable("busline");
			// getInt yields 0 when fromAttenAct is absent, while a missing bundle leaves source at
			// -1.
			source = bundle.getInt("fromAttenAct");
		}

		((TextView) findViewById(R.id.tv_title)).setText("上下班设置");
		((ImageView) findViewById(R.id.iv_attenAct_back))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_setalarm)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_attent_fromTo)).setText(line
				.getLineName());
		((TextView) findViewById(R.id.tv_attent_bussite)).setText(station
				.getName());
		((RelativeLayout) findViewById(R.id.rl_weekcareDay))
				.setOnClickListener(this);
	}

}
