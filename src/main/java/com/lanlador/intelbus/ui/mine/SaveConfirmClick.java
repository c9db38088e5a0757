/*
 * Asks before saving profile edits. It shows a dialog whose cancel button does nothing and whose
 * save button goes to SaveConfirmOkClick, which starts MineInfoSaveTask.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.widget.AlertDialogBuilder;

final class SaveConfirmClick implements View.OnClickListener {
	
	final MineInfoEditActivity activity;

	SaveConfirmClick(MineInfoEditActivity activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		AlertDialogBuilder dialogBuilder = (new AlertDialogBuilder(activity)).init()
				.setTitle("提示").setMessage("是否保存修改的数据?")
				.setNegativeButton("取消", new SaveConfirmCancelClick(this));
		dialogBuilder.setPositiveButton("保存", new SaveConfirmOkClick(this));
		dialogBuilder.show();
	}
}
