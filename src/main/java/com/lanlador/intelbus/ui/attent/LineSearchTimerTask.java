/*
 * Delayed search step run on searchTimer's thread: it rereads the input, strips spaces and starts
 * a StationSearchTask with the result.
 */
package com.lanlador.intelbus.ui.attent;

import java.util.TimerTask;

final class LineSearchTimerTask extends TimerTask {
	final LineQueryTextWatcher watcher;

	LineSearchTimerTask(LineQueryTextWatcher watcher) {
		super();
		this.watcher = watcher;
	}

	public final void run() {
		// An input of only spaces passes this length check and searches with an empty keyword.
		if (this.watcher.activity.searchInput.getText().toString().length() != 0) {
			String str = this.watcher.activity.searchInput.getText().toString().trim();
			if (str.contains(" "))
				str = this.watcher.activity.searchInput.getText().toString().trim().replace(" ", "");
			
			new StationSearchTask(this.watcher.activity, this.watcher.activity, str).execute();
		}

	}
}
