/*
 * Clears the direct search history in LocalRecordDao when clicked. It refreshes the
 * QuerryStuffActivity history list only if the clear reports success.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;

final class LoginCheckClickListener implements View.OnClickListener {

	LoginCheckClickListener(QuerryStuffActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		LocalRecordDao dao = AppEnvService.getInstance().messageStore;
		int type = activity.mode;
		if(dao.clearDirectSearchHistory())
			activity.refreshHistory();
	}

	final QuerryStuffActivity activity;
}
