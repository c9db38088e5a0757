/*
 * Polling thread that runs while the fragment's threadStarted flag is true, sleeping
 * refreshIntervalMs between passes. On each pass, when the network is available and the fragment
 * is not loading, it formats the current time.
 */
package com.lanlador.intelbus.ui.attent;

import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.cache.PinyinUtil;

import java.util.Date;

final class NormalAttentRefreshThread extends Thread {
    final NormalAttentFragment fragment;

    NormalAttentRefreshThread(NormalAttentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        // Clearing threadStarted stops the loop only after the current sleep has finished.
        while (fragment.threadStarted) {
            try {
                if (PinyinUtil.isNetworkAvailable(AppEnvService.getInstance().context)
                        && !fragment.loading) {
                    String.valueOf(TimeFormatUtil.format(new Date()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(fragment.refreshIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
