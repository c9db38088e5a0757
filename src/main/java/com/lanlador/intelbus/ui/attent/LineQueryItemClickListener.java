/*
 * Item click handler for the line query list: it reads the tapped BusLineInfo from lineAdapter and
 * calls startActivity with id 115, passing the line id under busid and the whole line under
 * busLine.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;

final class LineQueryItemClickListener implements AdapterView.OnItemClickListener {
	final GoBackWorkLineQueryActivity activity;

	LineQueryItemClickListener(GoBackWorkLineQueryActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
								  int paramInt, long paramLong) {

		BusLineInfo busline = (BusLineInfo) this.activity.lineAdapter.getItem(paramInt);
		Bundle localBundle = new Bundle();
		String id = busline.getLineId();
		localBundle.putString("busid", id);
		localBundle.putSerializable("busLine", busline);
		// fromAttenAct is forwarded only when it is not -1, so in the -1 case the key is absent
		// from the bundle.
		if (this.activity.fromAttenAct != -1) {
			localBundle.putInt("fromAttenAct", this.activity.fromAttenAct);
		}
		UiEnvService.getInstance().startActivity(115, localBundle);
		System.out.println(new StringBuilder(String.valueOf(id)).append("id/bussiteId............").toString());
	}
}
