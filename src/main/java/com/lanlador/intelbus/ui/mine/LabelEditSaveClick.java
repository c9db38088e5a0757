/*
 * Checks the nickname before saving. A non-empty field starts LabelSaveTask, with the activity as
 * both editor and host; an empty one only shows a prompt.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class LabelEditSaveClick implements View.OnClickListener {
	
	final MineLaberEditActivity activity;

	LabelEditSaveClick(MineLaberEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		if(activity.nicknameEdit.getText().toString().length() > 0) {
			(new LabelSaveTask(activity, activity)).execute(new Void[0]);
			return;
		} else {
			UiEnvService.getInstance().showMessage(activity, "请先填写新昵称");
			return;
		}
	}
}
