/*
 * Renders MyRedPacketActivity's items list as red-packet rows, reading the list live from the
 * activity so that appends by RedPacketListTask show after notifyDataSetChanged. Rows reuse views
 * through a RedPacketViewHolder stored as the row's tag, and unused packets get a click handler
 * that opens the QR and SMS options.
 */
package com.lanlador.intelbus.ui.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.PacketOrderDetail;

/**
 * 红包列表适配器
 * 
 */
public final class RedPacketAdapter extends BaseAdapter {
	final MyRedPacketActivity activity;

	public RedPacketAdapter(MyRedPacketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		if (this.activity.items != null) {
			return this.activity.items.size();
		}
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		if (this.activity.items == null) {
			return null;
		}
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		RedPacketViewHolder redPacketViewHolder = null;
		// A new row is inflated and its seven text views cached once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = View
					.inflate(this.activity, R.layout.red_packet_list, null);
			redPacketViewHolder = new RedPacketViewHolder(this);
			redPacketViewHolder.timeText = ((TextView) convertView
					.findViewById(R.id.txt_get_time));
			redPacketViewHolder.codeText = ((TextView) convertView
					.findViewById(R.id.txt_packet_code));
			redPacketViewHolder.amountText = ((TextView) convertView
					.findViewById(R.id.txt_packet_amount));
			redPacketViewHolder.infoText = ((TextView) convertView
					.findViewById(R.id.txt_packet_info));
			redPacketViewHolder.addressText = ((TextView) convertView
					.findViewById(R.id.txt_packet_address));
			redPacketViewHolder.typeText = ((TextView) convertView
					.findViewById(R.id.txt_redpacket_type));
			redPacketViewHolder.statusText = ((TextView) convertView
					.findViewById(R.id.txt_packet_status));
			convertView.setTag(redPacketViewHolder);
		} else {
			redPacketViewHolder = (RedPacketViewHolder) convertView.getTag();
		}
		PacketOrderDetail packet = (PacketOrderDetail) this.activity.items
				.get(position);
		System.out.println(packet.toString());
		// Type 0 shows cash, 1 voucher, any other value coupon.
		if (packet.getType() == 0) {
			redPacketViewHolder.typeText.setText("现金");
		} else {
			if (packet.getType() == 1) {
				redPacketViewHolder.typeText.setText("代金券");
			} else {
				redPacketViewHolder.typeText.setText("优惠券");
			}
		}
		redPacketViewHolder.codeText.setText("编号：" + packet.getRedId());
		// Type 2 labels the value as a discount, every other type as an amount.
		redPacketViewHolder.amountText
				.setText(packet.getType() != 2 ? "金额：" + packet.getPrefer()
						: "折扣：" + packet.getPrefer());
		redPacketViewHolder.infoText.setText("信息：" + packet.getMerchantName());
		redPacketViewHolder.addressText.setText("地址："
				+ packet.getAddress());
		// Only unused packets (consume state 0) are clickable and get a listener; a recycled row
		// may keep an old listener, but with clickable false a tap does nothing.
		redPacketViewHolder.statusText.setClickable(packet.getConsumeState() == 0);
		redPacketViewHolder.statusText.setText(packet
				.getConsumeState() == 0 ? "未使用" : "已使用");
		if (redPacketViewHolder.statusText.isClickable())
			redPacketViewHolder.statusText.setOnClickListener(new RedPacketOptionsClickListener(
					this, packet));
		redPacketViewHolder.timeText
				.setText("领取时间：" + packet.getGradTime());

		return convertView;
	}
}
