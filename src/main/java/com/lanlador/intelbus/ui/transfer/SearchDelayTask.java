/*
 * Timer job that runs a place search for the watcher's filter screen, passing the activity as both
 * owner and context.
 */
package com.lanlador.intelbus.ui.transfer;

import java.util.TimerTask;

final class SearchDelayTask extends TimerTask {
    final SearchTextWatcher watcher;

    SearchDelayTask(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        new SearchTask(this.watcher.activity, this.watcher.activity).execute(new Void[0]);
    }
}
