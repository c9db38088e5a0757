/*
 * Action-sheet item that opens the SMS composer with no recipient and a message body prefilled
 * with a share note and the packet id.
 */
package com.lanlador.intelbus.ui.wallet;

import android.content.Intent;
import android.net.Uri;

import com.lanlador.intelbus.model.PacketOrderDetail;
import com.lanlador.intelbus.widget.ActionSheetListener;

final class RedPacketShareAction implements ActionSheetListener
{
  final RedPacketOptionsClickListener optionsListener;
  private final PacketOrderDetail redPacket;

  RedPacketShareAction(RedPacketOptionsClickListener optionsListener, PacketOrderDetail packetOrderDetail)
  {
    this.optionsListener = optionsListener;
    this.redPacket = packetOrderDetail;
  }

  @Override
	public final void onItemClick()
  {
	  MyRedPacketActivity activity = this.optionsListener.adapter.activity;
    // The smsto: URI with a VIEW action asks the system for an SMS app; the text goes in the
    // "sms_body" extra.
    Uri uri = Uri.parse("smsto:");
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    intent.putExtra("sms_body", "分享红包，红包编号：" + this.redPacket.getRedId());
    activity.startActivity(intent);
  }
}
