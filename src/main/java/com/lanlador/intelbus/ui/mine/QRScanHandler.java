/*
 * Handler bound to the looper of the thread that creates it, which delivers scan outcomes to
 * QRScanActivity. Message 300 carries a decoded string for handleScanResult, and message 303
 * carries text shown as a long toast.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class QRScanHandler extends Handler {
	QRScanHandler(QRScanActivity activity) {
		this.activity = activity;
	}

	final QRScanActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress dialog is dismissed for every message, including any with a what code not
		// handled below.
		activity.progressDialog.dismiss();

		switch (msg.what) {

		case 300:
			QRScanActivity.handleScanResult(activity, (String) msg.obj);
			break;
		case 303:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}
}
