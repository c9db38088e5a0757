/*
 * Opens the gender dialog. It inflates a wheel view, sizes it from the screen, fills it with
 * GenderWheelAdapter's three entries and selects the account's current sex code. The wheel is kept
 * on the activity so that GenderSaveClick can read its index when save is pressed.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.widget.AlertDialogBuilder;
import com.lanlador.intelbus.widget.wheelview.ScreenHelper;
import com.lanlador.intelbus.widget.wheelview.WheelView;

final class GenderPickClick implements View.OnClickListener {
	final MineInfoEditActivity activity;

	GenderPickClick(MineInfoEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		View pickerView = LayoutInflater.from(activity).inflate(R.layout.gender_picker, null);
		ScreenHelper sHelper = new ScreenHelper(activity);
		activity.wheelView = (WheelView)pickerView.findViewById(R.id.wheel_view_wv);
		// The minimum height is a fifth of the screen height; for example, 1920 px gives a 384 px
		// minimum.
		activity.wheelView.setMinimumHeight(sHelper.getScreenHeight() / 5);
		activity.wheelView.itemHeight = (int) ScreenHelper.spToPx(22.0F, activity);
		activity.wheelView.setAdapter(new GenderWheelAdapter(this));
		// This is set after the adapter so the index picks one of the three items; the wheel index
		// and the stored sex code are the same number.
		activity.wheelView.setCurrentIndex(AppEnvService.getInstance().accountInfo.getSex());
		
		AlertDialogBuilder dialogBuilder = (new AlertDialogBuilder(activity)).init()
				.setTitle("性别").setView(pickerView)
				.setNegativeButton("取消", new GenderCancelClick(this));
		dialogBuilder.setPositiveButton("保存", new GenderSaveClick(this));
		dialogBuilder.show();
	}
}
