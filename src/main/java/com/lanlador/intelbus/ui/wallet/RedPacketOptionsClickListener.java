/*
 * Click handler for an unused packet's status text. It opens an action sheet, dismissable by
 * cancel or by touching outside, with a QR code item handled by RedPacketQrPopupListener and an
 * SMS item handled by RedPacketShareAction, both bound to the clicked packet.
 */
package com.lanlador.intelbus.ui.wallet;

import android.view.View;

import com.lanlador.intelbus.model.PacketOrderDetail;
import com.lanlador.intelbus.widget.ActionSheetBuilder;
import com.lanlador.intelbus.widget.SheetItemColor;

final class RedPacketOptionsClickListener implements View.OnClickListener {
	final RedPacketAdapter adapter;
	private final PacketOrderDetail redPacket;

	RedPacketOptionsClickListener(RedPacketAdapter baseAdapter,
			PacketOrderDetail packetOrderDetail) {
		this.adapter = baseAdapter;
		this.redPacket = packetOrderDetail;
	}

	@Override
	public final void onClick(View view) {
		new ActionSheetBuilder(this.adapter.activity).create().setCancelable().setCanceledOnTouchOutside()
				.addSheetItem("二维码", SheetItemColor.Blue, new RedPacketQrPopupListener(this, redPacket))
				.addSheetItem("短信", SheetItemColor.Blue, new RedPacketShareAction(this, redPacket)).show();
	}
}
