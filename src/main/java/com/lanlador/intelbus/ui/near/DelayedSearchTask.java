/*
 * Runs once the delay set by SearchTextWatcher ends and starts a StationQueryTask. It uses the
 * search box text as it is at that moment, trimmed and with every space removed, so " a b "
 * becomes "ab".
 */
package com.lanlador.intelbus.ui.near;

import java.util.TimerTask;

final class DelayedSearchTask extends TimerTask {

	@Override
	public final void run()
	{
		(new StationQueryTask(watcher.activity, watcher.activity, 
				watcher.activity.searchInput.getText().toString().trim().contains(" ")? 
						watcher.activity.searchInput.getText().toString().trim().replace(" ", "") 
						: watcher.activity.searchInput.getText().toString().trim()))
		.execute(new Void[0]);
	}

	DelayedSearchTask(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}

	final SearchTextWatcher watcher;
}
