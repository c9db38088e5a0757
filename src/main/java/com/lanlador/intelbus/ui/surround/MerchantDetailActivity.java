/*
 * Merchant detail screen. onCreate takes the shared api client, reads the "id" extra into
 * merchantId and binds the title, address, phone and hours views. It then starts
 * MerchantDetailLoadTask, which fetches the merchant off the main thread and fills those views.
 * The close icon finishes the screen through MerchantDetailCloseListener.
 */
package com.lanlador.intelbus.ui.surround;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class MerchantDetailActivity extends ExActivity {

	/**
	 * Is 0 when the extras lack "id", and -1 when the key exists but holds no long.
	 */
	long merchantId;

	TextView titleView;

	private ImageView logoView;

	TextView addressView;

	TextView phoneView;

	TextView hoursView;

	ApiClient api;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		api = AppEnvService.getInstance().netClient;

		setContentView(R.layout.activity_merchant_detail);

		Bundle b = this.getIntent().getExtras();

		if (b.containsKey("id")) {
			merchantId = b.getLong("id", -1);
		}

		titleView = (TextView) findViewById(R.id.titlebar_text);
		ImageView closeView = (ImageView) findViewById(R.id.titlebar_close);
		closeView.setOnClickListener(new MerchantDetailCloseListener(this));

		logoView = (ImageView) findViewById(R.id.SuroundDetail_Logo);
		addressView = (TextView) findViewById(R.id.SuroundDetail_Address);
		phoneView = (TextView) findViewById(R.id.SuroundDetail_Phone);
		hoursView = (TextView) findViewById(R.id.SuroundDetail_Time);

		// Must run last, because the task reads api, merchantId and the four text views bound
		// above.
		new MerchantDetailLoadTask(this, this).execute();
	}
}
