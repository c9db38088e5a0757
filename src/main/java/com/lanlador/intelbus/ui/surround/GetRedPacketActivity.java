/*
 * Screen for a received red packet. onCreate reads an optional "id" extra into packetId, binds the
 * title bar, icon, content and amount views, then starts GetRedPacketLoadTask, which fetches a
 * record by packetId and writes its name into amountView. Taps on the close icon, the icon and the
 * amount view all come to onClick, which finishes the screen or opens another one through
 * UiEnvService.
 */
package com.lanlador.intelbus.ui.surround;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 领取红包
 */
public class GetRedPacketActivity extends ExActivity implements
		View.OnClickListener {

	private ImageView backButton;
	
	private ImageView redPacketIcon;

	private TextView titleView;

	ApiClient api;

	/**
	 * GetRedPacketPollRunnable checks this before and after each sleep, and while it is true the
	 * runnable bumps pollCount and posts a message.
	 */
	boolean polling = true;

	int pollCount = 0;

	/**
	 * Stays -1 when the extras lack "id", and getLong also falls back to -1 when the key holds no
	 * long. The load task sends the value as text, so that case queries "-1".
	 */
	long packetId = -1;

	private int[] iconIds = { R.drawable.bag1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_getredpacket);

		api = AppEnvService.getInstance().netClient;

		Bundle b=this.getIntent().getExtras();
		
		if (b.containsKey("id")) {
			packetId = b.getLong("id", -1);
		}

		backButton = (ImageView) findViewById(R.id.titlebar_close);
		((TextView) findViewById(R.id.titlebar_text)).setText("领取红包");

		redPacketIcon = (ImageView) findViewById(R.id.GetRedPacket_pic);

		titleView = (TextView) findViewById(R.id.GetRedPacket_Content);

		amountView = (TextView) findViewById(R.id.GetRedPacket_price);

		// Close, the packet (its details, 129) and the merchant's name (its details, 113).
		backButton.setOnClickListener(this);
		redPacketIcon.setOnClickListener(this);
		amountView.setOnClickListener(this);

		// Must come last, because the task reads api, packetId and amountView, which are all set
		// above.
		new GetRedPacketLoadTask(this, this).execute();
	}

	/**
	 * The runnable is bound to this instance and reads its polling and pollCount fields directly.
	 */
	private Thread pollThread = new Thread(new GetRedPacketPollRunnable(this));

	/**
	 * Package-private because GetRedPacketLoadTask writes the loaded name into it.
	 */
	TextView amountView;

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == redPacketIcon) {
			UiEnvService.getInstance().startActivity(129, null);
		} else {
			// Only three views register this listener, so this branch is the amount view. It
			// passes this intent's extras on, so the next screen gets the same "id".
			UiEnvService.getInstance().startActivity(113, getIntent().getExtras());
		}
	}
	
}
