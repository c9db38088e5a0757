/*
 * Shows a centered toast whose whole content is the inflated activity_more_dialog_layout. Being a
 * Runnable, it can be posted to a Handler so it runs on that Handler's thread.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lanlador.intelbus.R;

final class  MoreToastRunnable  implements Runnable {

	MoreToastRunnable(MoreActivity activity) {
		this.activity = activity;
	}

	final MoreActivity activity;

	@Override
	public final void run() {
		Toast toast = new Toast(activity);
		View view = LayoutInflater.from(this.activity).inflate(
                      R.layout.activity_more_dialog_layout,null);
		// A duration of 0 equals Toast.LENGTH_SHORT.
		toast.setDuration(0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();

	}

}
