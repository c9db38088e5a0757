/*
 * Action-sheet item that shows the packet's QR code in a full-screen popup, with the packet id as
 * its caption and "packets_id?" followed by the id as the encoded content. Touching the QR image
 * closes the popup.
 */
package com.lanlador.intelbus.ui.wallet;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.PacketOrderDetail;
import com.lanlador.intelbus.widget.ActionSheetListener;

final class RedPacketQrPopupListener implements ActionSheetListener {
	final RedPacketOptionsClickListener optionsListener;
	private final PacketOrderDetail redPacket;

	RedPacketQrPopupListener(
			RedPacketOptionsClickListener optionsListener,
			PacketOrderDetail packetOrderDetail) {
		this.optionsListener = optionsListener;
		this.redPacket = packetOrderDetail;
	}

	@Override
	public final void onItemClick() {
		View popupView = LayoutInflater.from(
				this.optionsListener.adapter.activity).inflate(
				R.layout.red_packet_qr, null);
		// Width and height -1 are MATCH_PARENT; true makes the popup focusable.
		PopupWindow popupWindow = new PopupWindow(popupView, -1, -1,
				true);
		// Gravity 17 is Gravity.CENTER.
		popupWindow.showAtLocation(popupView, 17, 0, 0);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		((TextView) popupView.findViewById(R.id.txt_notice))
				.setText(this.redPacket.getRedId());
		ImageView qrImageView = (ImageView) popupView
				.findViewById(R.id.img_qr);
		MyRedPacketActivity activity = this.optionsListener.adapter.activity;
		Bitmap qrBitmap = MyRedPacketActivity
				.createQrBitmap("packets_id?" + this.redPacket.getRedId());// 二维码
		qrImageView.setImageBitmap(qrBitmap);
		qrImageView
				.setOnTouchListener(new PopupDismissTouchListener(this,
						popupWindow));
		// update() pushes the outside-touch and focus settings made after showAtLocation to the
		// shown window.
		popupWindow.update();
	}
}
