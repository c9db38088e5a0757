/*
 * Red-packet detail screen. onCreate titles the layout, wires the close icon to
 * GetRedPacketDetailCloseListener and binds the avatar, name and amount views plus two text
 * buttons. Both buttons share onClick, which opens another screen through UiEnvService with no
 * extras.
 */
package com.lanlador.intelbus.ui.surround;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.CircleImageView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.ExActivity;

public class GetRedPacketDetailActivity extends ExActivity implements
		View.OnClickListener {

	private CircleImageView avatarView;

	private TextView nameView;

	private TextView amountView;

	private TextView leftButton;

	private TextView rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpacket_detail);

		((TextView) findViewById(R.id.redpacket_title)).setText("红包详情");
		((ImageView) findViewById(R.id.titlebar_close))
				.setOnClickListener(new GetRedPacketDetailCloseListener(this));

		avatarView = (CircleImageView) findViewById(R.id.redpacket_avatar);
		nameView = (TextView) findViewById(R.id.redpacket_name);
		amountView = (TextView) findViewById(R.id.redpacket_amount);
		leftButton = (TextView) findViewById(R.id.GetRedPacket_left);
		rightButton = (TextView) findViewById(R.id.GetRedPacket_right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Only the two buttons register this listener, so any id other than the left button's, which
	 * in practice is the right button, falls to 140.
	 */
	@Override
	public void onClick(View v) {
		// Left: the red-packet record (130); right: the merchant query (140).
		UiEnvService.getInstance().startActivity(
				v.getId() == R.id.GetRedPacket_left ? 130 : 140, null);
	}

}
