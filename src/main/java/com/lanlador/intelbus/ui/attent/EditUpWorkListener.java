package com.lanlador.intelbus.ui.attent;

import android.content.DialogInterface;

/**
 * Edit action for the up-work card; the work itself is done by GoBackWorkFragment.cancelUpCare.
 */
final class EditUpWorkListener implements DialogInterface.OnClickListener {
	
	final WorkItemLongClickListener parent;
	
	EditUpWorkListener(WorkItemLongClickListener workitemlongclicklistener) {
		parent = workitemlongclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface,
			int which) {
		
		parent.fragment.cancelUpCare();
	}
}
